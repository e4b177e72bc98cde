/*
 * Shows the profile of the user whose id UserHelper returns. Setup registers the activity on the
 * EventBus, gives the list a vertical layout and adapter, then asks the presenter to load that
 * user. The presenter answers through onLoadDataSuccess or onLoadDataFail. Any
 * RefreshUserInfoEvent repeats the same load, and the edit icon opens UserInfoDetailEditActivity.
 */
package com.tech.supercontacts.ui.activity.user;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tech.supercontacts.R;
import com.tech.supercontacts.adapters.UserInfoDetailAdapter;
import com.tech.supercontacts.base.BaseActivity;
import com.tech.supercontacts.events.RefreshUserInfoEvent;
import com.tech.supercontacts.model.UserInfoDetailBean;
import com.tech.supercontacts.presenter.user.UserDetailPresenter;
import com.tech.supercontacts.utils.ToastUtils;
import com.tech.supercontacts.utils.UserHelper;
import com.tech.supercontacts.views.user.UserDetailView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人信息详情页面
 */

public class UserInfoDetailActivity extends BaseActivity <UserDetailPresenter> implements UserDetailView{

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.img_edit)
    ImageView imgEdit;
    @BindView(R.id.recycler_user_info)
    RecyclerView recyclerUserInfo;

    /**
     * Read once in initData and reused by the refresh handler, so every reload asks for the same
     * user.
     */
    private String userId;
    private UserInfoDetailAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info_detail;
    }

    @Override
    protected void initData() {
        // Must be paired with the unregister in onDestroy, or the bus keeps delivering events to a
        // destroyed activity.
        EventBus.getDefault().register(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(UserInfoDetailActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerUserInfo.setLayoutManager(linearLayoutManager);
        // The adapter exists before any load starts, so the success callback has a list to fill.
        adapter = new UserInfoDetailAdapter(this);
        recyclerUserInfo.setAdapter(adapter);

        userId = UserHelper.getUserId();
        // With a null or empty id nothing is requested, so neither callback runs and the screen
        // stays blank with no error toast.
        if (!TextUtils.isEmpty(userId)){
            getPresenter().loadUserData(userId);
        }
    }

    /**
     * MAIN thread mode makes the handler run on the UI thread, which the success callback needs
     * because it writes to views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadUserInfo(RefreshUserInfoEvent event){
        if (!TextUtils.isEmpty(userId)){
            getPresenter().loadUserData(userId);
        }
    }

    @Override
    public UserDetailPresenter onCreatePresenter() {
        return new UserDetailPresenter(this);
    }


    @Override
    public void onLoadDataSuccess(UserInfoDetailBean detailBeans) {
        // Data is applied only when the bean is non-null and getXm is non-empty. Otherwise the
        // name and the list keep whatever they showed before.
        if (detailBeans != null && !TextUtils.isEmpty(detailBeans.getXm())){
            tvName.setText(detailBeans.getXm());
            if (adapter != null){
                adapter.setDetailBeanList(detailBeans);
            }
        }
    }

    @Override
    public void onLoadDataFail() {
        // The toast text asks the user to retry after a failed fetch of user info.
        ToastUtils.showShortToast(UserInfoDetailActivity.this, "获取用户信息出错，请重试");
    }

    @OnClick({R.id.img_back, R.id.img_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_edit:
                startActivity(new Intent(UserInfoDetailActivity.this, UserInfoDetailEditActivity.class));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the registration in initData.
        EventBus.getDefault().unregister(this);
    }

}
