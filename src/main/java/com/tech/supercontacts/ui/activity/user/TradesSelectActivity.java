/*
 * Shows a list of trades for the user to pick and returns the chosen one to the caller. Callers
 * start it through intentTradesSelect with request code 6, passing the current trade and whether
 * to include an all option. initData reads those extras, sets up the adapter and asks the
 * presenter to load trades, and the loaded list fills the adapter. A tap on an item comes back
 * through onItemSelect, which returns the trade as a RESULT_OK result and finishes.
 */
package com.tech.supercontacts.ui.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.tech.supercontacts.R;
import com.tech.supercontacts.adapters.TradesAdapter;
import com.tech.supercontacts.base.BaseActivity;
import com.tech.supercontacts.model.TradesBean;
import com.tech.supercontacts.net.exception.ApiException;
import com.tech.supercontacts.presenter.user.TradesSelectPresenter;
import com.tech.supercontacts.ui.widget.TitleBar;
import com.tech.supercontacts.utils.ToastUtils;
import com.tech.supercontacts.views.user.TradesSelectView;

import java.util.List;

/**
 * 功能：行业选择
 */
public class TradesSelectActivity extends BaseActivity<TradesSelectPresenter> implements TradesSelectView, TradesAdapter.TradeItemListener {

    @BindView(R.id.titlebar_trades)
    TitleBar titleBar;
    @BindView(R.id.recycler_trades)
    RecyclerView recyclerView;

    private TradesAdapter adapter;
    /**
     * Comes from the "key_show_all_option" extra, defaulting to false, and is passed to the
     * presenter's loadTrades.
     */
    private boolean isShowAllOption;
    private TradesBean selectTrade;
    /**
     * The caller's current trade from "key_current_trade", handed to the adapter when it is built.
     */
    private String mCurrentTrade;

    @Override
    protected void initData() {
        if (getIntent() != null) {
            isShowAllOption = getIntent().getBooleanExtra("key_show_all_option", false);
            mCurrentTrade = getIntent().getStringExtra("key_current_trade");
        }

        titleBar.setOnBackClickListener(view -> finish());

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new TradesAdapter(this, mCurrentTrade);
        recyclerView.setAdapter(adapter);
        // The adapter reports taps to onItemSelect through this listener.
        adapter.setTradeItemListener(this);
        // The loading indicator shown here is hidden in both the success and failure callbacks.
        showLoading();
        getPresenter().loadTrades(isShowAllOption);


    }

    @Override
    public TradesSelectPresenter onCreatePresenter() {
        return new TradesSelectPresenter(this);
    }

    @Override
    public void onLoadTradesSuccess(List<TradesBean> data) {
        hideLoading();
        // A null or empty list leaves the adapter as constructed, so the list stays blank and no
        // message is shown.
        if (data != null && data.size() > 0) {
            adapter.setData(data);
        }
    }

    @Override
    public void onLoadTradesFail(ApiException message) {
        hideLoading();
        ToastUtils.showShortToast(this, message.getMessage());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_trades_select;
    }

    /**
     * 跳转到行业选择页面
     */
    public static void intentTradesSelect(Activity activity, String currentTrade, boolean isShowAllOption) {
        Intent intent = new Intent(activity, TradesSelectActivity.class);
        intent.putExtra("key_current_trade", currentTrade);
        intent.putExtra("key_show_all_option", isShowAllOption);
        // The result reaches the calling activity's onActivityResult under request code 6.
        activity.startActivityForResult(intent, 6);
    }

    @Override
    public void onItemSelect(TradesBean trade) {
        // A null trade is ignored, and the screen stays open.
        if (trade != null) {
            this.selectTrade = trade;
            saveSelect();
        }
    }

    private void saveSelect() {
        if (selectTrade != null) {
            Intent backIntent = new Intent();
            // The trade is returned under the key "tradesSelect", which the caller must use to
            // read it back.
            backIntent.putExtra("tradesSelect", selectTrade);
            setResult(RESULT_OK, backIntent);
            finish();
        } else {
            ToastUtils.showShortToast(this, "选择相关行业，可以让人更快找到你哦");
        }
    }
}
