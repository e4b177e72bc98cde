/*
 * Finds nearby people for a location filter and shows them as horizontally paged cards. Every load
 * goes through loadCards: the scan layout is shown, its scan runs, and its callback asks the
 * presenter for cards. The presenter answers with onCardSlideDataSuccess or
 * onCardSlideDataFailure. The filter comes from the database when it is a roaming one, from a
 * fresh location fix otherwise, or from the filter screen's result. Whenever the pager settles,
 * every card up to the first fully visible one is written to the history table.
 */
package com.tech.supercontacts.ui.activity.nearby;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tech.supercontacts.R;
import com.tech.supercontacts.adapters.CardSlideAdapter;
import com.tech.supercontacts.base.BaseActivity;
import com.tech.supercontacts.model.CardSlideBean;
import com.tech.supercontacts.ormlite.databaseEntry.HistorySlideCard;
import com.tech.supercontacts.ormlite.databaseEntry.SelectLocationBean;
import com.tech.supercontacts.ormlite.databaseOperate.DbHistorySlideCardOperate;
import com.tech.supercontacts.ormlite.databaseOperate.DbSelectLocationOperate;
import com.tech.supercontacts.presenter.nearby.CardSlidePresenter;
import com.tech.supercontacts.ui.activity.MainActivity;
import com.tech.supercontacts.ui.activity.search.SearchPeopleActivity;
import com.tech.supercontacts.ui.widget.ScanCardLayout;
import com.tech.supercontacts.ui.widget.TitleBar;
import com.tech.supercontacts.utils.LocationHelper;
import com.tech.supercontacts.utils.ToastUtils;
import com.tech.supercontacts.utils.UserHelper;
import com.tech.supercontacts.views.nearby.CardSlideView;

import java.util.List;

/**
 * Home screen: the nearby people's cards, one per page. The filter comes back under request 0x13
 * (from the title bar or ScanCardLayout's "expand range"); each card swiped past is kept as
 * history, which the next load sends as look_userid.
 */
public class CardSlideActivity extends BaseActivity<CardSlidePresenter> implements CardSlideView {
    /**
     * Request code for the filter screen; onActivityResult acts on no other code.
     */
    private static final int REQUEST_FILTER = 0x13;
    private RecyclerView mRecyclerView;
    private ScanCardLayout mScanCardLayout;
    private CardSlideAdapter mCardSlideAdapter;
    private LinearLayoutManager mLayoutManager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_card_slide;
    }

    @Override
    protected void initData() {
        TitleBar titleBar = findViewById(R.id.titleBar);
        titleBar.setOnRightClickListener(v -> startActivityForResult(new Intent(this, NearByPositionFilterActivity.class), REQUEST_FILTER));
        // Search and the main screen need a login; the nearby-dynamics screen opens without one.
        findViewById(R.id.txt_search).setOnClickListener(v -> openIfLogin(SearchPeopleActivity.class));
        findViewById(R.id.txt_nearby_dynamic).setOnClickListener(v -> startActivity(new Intent(this, NearByDynamicActivity.class)));
        findViewById(R.id.txt_main).setOnClickListener(v -> openIfLogin(MainActivity.class));
        mScanCardLayout = findViewById(R.id.scan_card_layout);
        mRecyclerView = findViewById(R.id.recycler_view);
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // The snap helper stops each fling on a single card, so the first completely visible item
        // is the card on screen.
        new PagerSnapHelper().attachToRecyclerView(mRecyclerView);
        mCardSlideAdapter = new CardSlideAdapter(this);
        mRecyclerView.setAdapter(mCardSlideAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // History is written only once scrolling stops. Because the save loop starts at 0,
                // cards passed during a fast fling are still recorded.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // This returns -1 (RecyclerView.NO_POSITION) when no card is fully shown, and
                    // then the loop saves nothing.
                    saveSlideHistory(mLayoutManager.findFirstCompletelyVisibleItemPosition());
                }
            }
        });
        getPresenter();
        SelectLocationBean selectLocationBean = DbSelectLocationOperate.getSelectLocationBean();
        // A saved filter with isRoam 1 already names its place, so cards load at once without a
        // location fix.
        if (selectLocationBean != null && selectLocationBean.isRoam == 1) {
            loadCards(selectLocationBean);
        } else {
            // No saved filter yet, or one on the current position: search around a fresh fix, which
            // the saved filter keeps (a new one keeps the default range and is not saved).
            LocationHelper.startLocation(location -> {
                SelectLocationBean current = selectLocationBean != null ? selectLocationBean : new SelectLocationBean();
                // With a null fix the search still runs, either on the saved filter's old
                // coordinates or on an empty new filter.
                if (location != null) {
                    current.latitude = location.getLatitude();
                    current.longitude = location.getLongitude();
                    current.cityName = location.getCity();
                    current.address = location.getAddress();
                    if (selectLocationBean != null) {
                        DbSelectLocationOperate.saveSelectLocationBean(current);
                    }
                }
                loadCards(current);
            });
        }
    }

    /**
     * Without a login this goes to the login flow instead of the target screen.
     */
    private void openIfLogin(Class<? extends Activity> target) {
        if (UserHelper.isLogin()) {
            startActivity(new Intent(this, target));
        } else {
            UserHelper.turnLogin(this);
        }
    }

    private void loadCards(SelectLocationBean selectLocationBean) {
        // The scan layout covers the cards while loading; only a non-empty answer hides it again.
        mScanCardLayout.setVisibility(View.VISIBLE);
        mScanCardLayout.startScan(aLong -> {
            // Checked again because this runs when the scan finishes, by which time the base class
            // may have dropped the presenter in onDestroy.
            if (getPresenter() != null) {
                getPresenter().loadCardSlideData(selectLocationBean);
            }
        });
    }

    /**
     * Cards up to the one now shown count as seen.
     */
    private void saveSlideHistory(int position) {
        // Saves every card from 0 to position inclusive each time. Settling on card 3 writes cards
        // 0, 1, 2 and 3 again, so saveHistorySlideCard receives repeats for cards already seen.
        for (int i = 0; i <= position; i++) {
            CardSlideBean bean = mCardSlideAdapter.getItem(i);
            if (bean != null) {
                DbHistorySlideCardOperate.saveHistorySlideCard(new HistorySlideCard(bean.getUserid()));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled filter screen or a result without data leaves the current cards in place.
        if (requestCode == REQUEST_FILTER && resultCode == RESULT_OK && data != null) {
            SelectLocationBean selectLocationBean = (SelectLocationBean) data.getSerializableExtra("LastSelectLocation");
            if (selectLocationBean != null) {
                // The chosen filter replaces the saved one before loading, so the next start uses
                // it as well.
                DbSelectLocationOperate.saveSelectLocationBean(selectLocationBean);
                loadCards(selectLocationBean);
            }
        }
    }

    @Override
    public void onCardSlideDataSuccess(List<CardSlideBean> cardSlideBeans) {
        if (cardSlideBeans == null || cardSlideBeans.isEmpty()) {
            // An empty answer clears the old cards and keeps the scan layout up in its no-data
            // state.
            mCardSlideAdapter.setCardSlideBeans(null, false);
            mScanCardLayout.showNoCardData();
        } else {
            mScanCardLayout.stopScanViewForHasData();
            mScanCardLayout.setVisibility(View.GONE);
            mCardSlideAdapter.setCardSlideBeans(cardSlideBeans, false);
            // A new list starts at its first card. That card is recorded right away because no
            // scroll event will report it.
            mRecyclerView.scrollToPosition(0);
            saveSlideHistory(0);
        }
    }

    @Override
    public void onCardSlideDataFailure(String msg) {
        // Unlike an empty answer, a failure does not clear the adapter's previous cards; it only
        // switches the scan layout to no-data and shows the message.
        mScanCardLayout.showNoCardData();
        ToastUtils.showShortToast(this, msg);
    }

    @Override
    public CardSlidePresenter onCreatePresenter() {
        return new CardSlidePresenter(this);
    }

    @Override
    protected void onDestroy() {
        // Stops the presenter's periodic location report before the base class drops it.
        if (mBasePresenter != null) {
            mBasePresenter.clearDisposable();
        }
        super.onDestroy();
    }
}
