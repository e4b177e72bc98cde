/*
 * Lists a user's shops and lets a signed-in viewer start a chat with that user.
 * startShopListActivity passes the user id and the chat account id as extras. initData reads them,
 * hides the ask button when the list belongs to the current user, sets up the image previewer and
 * the list adapter, and then triggers a refresh. Each refresh asks ShopListPresenter for the shop
 * list, and the presenter reports back through onShopListSuccess or onShopListFailure, both of
 * which end the refresh animation. The image previewer is handed to the adapter and gets first
 * claim on the back key.
 */
package com.tech.supercontacts.ui.activity.nearby;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.ielse.imagewatcher.ImageWatcherHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tech.supercontacts.R;
import com.tech.supercontacts.adapters.ShopListAdapter;
import com.tech.supercontacts.base.BaseActivity;
import com.tech.supercontacts.model.BaseResArrayBean;
import com.tech.supercontacts.model.ShopListBean;
import com.tech.supercontacts.presenter.nearby.ShopListPresenter;
import com.tech.supercontacts.ui.activity.user.UserEntraceActivity;
import com.tech.supercontacts.ui.widget.TitleBar;
import com.tech.supercontacts.ui.widget.dialogs.SaveImageDialog;
import com.tech.supercontacts.utils.PreviewImageLoader;
import com.tech.supercontacts.utils.ToastUtils;
import com.tech.supercontacts.utils.UserHelper;
import com.tech.supercontacts.utils.YxUtils;
import com.tech.supercontacts.views.nearby.ShopListView;

public class ShopListActivity extends BaseActivity<ShopListPresenter> implements ShopListView, OnRefreshListener {

    @BindView(R.id.titleBar)
    TitleBar         mTitleBar;
    @BindView(R.id.recycler_view)
    RecyclerView     mRecyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout  mSmartRefreshLayout;
    @BindView(R.id.txt_immediately_ask)
    TextView        tvImmediatelyAsk;

    private String            mYxAccid;
    private String            mUserId;
    private ShopListAdapter   mShopListAdapter;
    private ImageWatcherHelper mImageWatcherHelper;

    /**
     * Puts both ids under the keys that initData reads.
     */
    public static void startShopListActivity(Context context, String userId, String yxAccid) {
        Intent intent = new Intent();

        intent.setClass(context, ShopListActivity.class);
        intent.putExtra("key_user_id", userId);
        intent.putExtra("key_yx_accid", yxAccid);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_list;
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            mUserId = getIntent().getStringExtra("key_user_id");
            mYxAccid = getIntent().getStringExtra("key_yx_accid");
            // When viewing one's own shops the ask button is hidden, so a user cannot open a chat
            // with themselves from here.
            if (mUserId.equals(UserHelper.getUserId())) {
                tvImmediatelyAsk.setVisibility(View.GONE);
            }
        }

        mImageWatcherHelper = ImageWatcherHelper.with(this, new PreviewImageLoader());
        // Long-pressing a previewed picture opens a dialog offering to save it.
        mImageWatcherHelper.setOnPictureLongPressListener((imageView, path, pos) -> {
            new SaveImageDialog(ShopListActivity.this).saveImage(SaveImageDialog.SaveType.Image, path).show();
        });


        mTitleBar.setOnBackClickListener(view -> finish());

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the same watcher that onBackPressed checks, so a preview opened from
        // the list can be closed with the back key.
        mShopListAdapter = new ShopListAdapter(this, mImageWatcherHelper);
        mRecyclerView.setAdapter(mShopListAdapter);

        mSmartRefreshLayout.setOnRefreshListener(this);
        // The whole list arrives in one request, so only pull-to-refresh is enabled.
        mSmartRefreshLayout.setEnableLoadMore(false);
        // autoRefresh fires onRefresh, so the first load goes through the same path as a manual
        // pull.
        mSmartRefreshLayout.autoRefresh();
    }

    @OnClick({R.id.txt_immediately_ask})
    void onClick(View view) {
        if (view.getId() == R.id.txt_immediately_ask) {
            // An empty current user id means nobody is signed in: show a prompt, open the sign-in
            // screen and stop.
            if (TextUtils.isEmpty(UserHelper.getUserId())) {
                ToastUtils.showShortToast(this, "您还未登录哦，请登录后再操作");
                UserEntraceActivity.intentEntraceActivity(this);
                return;
            }
            // A chat needs the chat account id from the extras; without it, a toast says
            // consulting is unavailable.
            if (!TextUtils.isEmpty(mYxAccid)) {
                YxUtils.startYxP2PSession(this, mYxAccid);
            } else {
                ToastUtils.showShortToast(this, "IM参数错误，暂时无法进行咨询");
            }
        }
    }

    @Override
    public ShopListPresenter onCreatePresenter() {
        return new ShopListPresenter(this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Loads the list for the user id from the extras; the results come back through the
        // ShopListView callbacks below.
        getPresenter().loadShopListData(mUserId);
    }

    @Override
    public void onShopListSuccess(BaseResArrayBean<ShopListBean> shopListBeanBaseResArrayBean) {
        // Ends the refresh animation before touching the data, so it stops even when the response
        // is null.
        mSmartRefreshLayout.finishRefresh(true);
        if (mShopListAdapter != null && shopListBeanBaseResArrayBean != null) {
            // Hands the response's data list to the adapter.
            mShopListAdapter.setShopListBeans(shopListBeanBaseResArrayBean.getData());
        }
    }

    @Override
    public void onShopListFailure() {
        // Passing false marks the refresh as failed; the adapter is not touched, so the current
        // list stays in place.
        mSmartRefreshLayout.finishRefresh(false);
    }

    @Override
    public void onBackPressed() {
        // A back press first closes an open image preview; only when no preview is shown does the
        // activity go back.
        if (!mImageWatcherHelper.handleBackPressed()) {
            super.onBackPressed();
        }
    }
}
