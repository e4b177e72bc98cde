/*
 * Shows the user's published posts as two swipeable pages with a tab indicator above them, and the
 * tab labels show per-page counts. initData registers for EventBus events, builds the tabs and
 * navigator, binds the indicator to the ViewPager and fills the pager with two
 * HistoryDynamicFragment instances in the same order as the tabs. Each
 * RefreshPublishNavigatorTabEvent updates one stored count and rebuilds both labels, and onDestroy
 * unregisters.
 */
package com.tech.supercontacts.ui.activity.me;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tech.supercontacts.R;
import com.tech.supercontacts.adapters.SuperCommonNavigatorAdapter;
import com.tech.supercontacts.base.BaseActivity;
import com.tech.supercontacts.events.RefreshPublishNavigatorTabEvent;
import com.tech.supercontacts.presenter.me.UserAllPublishPresenter;
import com.tech.supercontacts.ui.fragment.HistoryDynamicFragment;
import com.tech.supercontacts.views.me.UserAllPublishView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 所有发布的动态
 */
public class UserAllPublishActivity extends BaseActivity<UserAllPublishPresenter>
        implements UserAllPublishView {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.img_publish)
    ImageView imgPublish;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * Pager position i shows mFragments entry i under tab i of mTabs, and both lists are filled
     * with the friend page first and the broadcast page second.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> mTabs;
    private CommonNavigator commonNavigator;
    private SuperCommonNavigatorAdapter navigatorAdapter;
    /**
     * These are the last counts received for each tab; they are kept here because each event
     * carries only one of them.
     */
    private int friendDynamicCount;
    private int nearDynamicCount;

    @Override
    protected void initData() {
        // This registration pairs with the unregister in onDestroy; without it updateTabCount
        // would never be called.
        EventBus.getDefault().register(this);
        mTabs = new ArrayList<>();

        mTabs.add("朋友圈");
        mTabs.add("小广播");

        commonNavigator = new CommonNavigator(this);
        //标签平分宽度
        commonNavigator.setAdjustMode(true);

        navigatorAdapter = new SuperCommonNavigatorAdapter(mViewPager, mTabs);
        commonNavigator.setAdapter(navigatorAdapter);
        mMagicIndicator.setNavigator(commonNavigator);
        // Binding keeps the indicator's position in step with the pager as it scrolls.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);

        mFragments.add(HistoryDynamicFragment.newInstance(HistoryDynamicFragment.DYNAMIC_PUBLISH_TYPE_FRIEND));// 朋友圈
        mFragments.add(HistoryDynamicFragment.newInstance(HistoryDynamicFragment.DYNAMIC_PUBLISH_TYPE_NEAR));// 小广播
        mViewPager.setAdapter(new AllPublishFragmentAdapter(getSupportFragmentManager()));
    }

    @Override
    public UserAllPublishPresenter onCreatePresenter() {
        return new UserAllPublishPresenter(this);
    }

    @OnClick({R.id.img_back, R.id.img_publish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_publish:
                break;
        }
    }

    @Subscribe
    public void updateTabCount(RefreshPublishNavigatorTabEvent event) {
        // Type 1 updates the friend count, and any other type updates the broadcast count. Both
        // labels are then rebuilt: for example, a friend count of 3 and a broadcast count of 0
        // give "朋友圈(3)" and "小广播".
        if (event.getType() == 1) {
            friendDynamicCount = event.getCount();
        } else {
            nearDynamicCount = event.getCount();
        }
        // Counts are still stored when the adapter does not exist yet; the labels show them after
        // the next event.
        if (navigatorAdapter != null) {
            List<String> newTabs = new ArrayList<>();
            if (friendDynamicCount == 0) {
                newTabs.add("朋友圈");
            } else {
                newTabs.add("朋友圈(" + friendDynamicCount + ")");
            }

            if (nearDynamicCount == 0) {
                newTabs.add("小广播");
            } else {
                newTabs.add("小广播(" + nearDynamicCount + ")");
            }
            // The existing list is refilled in place rather than replaced by newTabs, and then the
            // adapter is told to redraw.
            mTabs.clear();
            mTabs.addAll(newTabs);
            navigatorAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This matches the registration in initData, so no event is delivered to a destroyed
        // screen.
        EventBus.getDefault().unregister(this);
    }

    final class AllPublishFragmentAdapter extends FragmentPagerAdapter {
        public AllPublishFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions map directly onto mFragments, so only indices 0 and 1 exist.
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments == null ? 0 : mFragments.size();
        }
    }

    @Override
    public int getLayoutId() {
        // This layout has to provide the back and publish images, the indicator and the pager
        // bound above.
        return R.layout.activity_all_publish;
    }
}
