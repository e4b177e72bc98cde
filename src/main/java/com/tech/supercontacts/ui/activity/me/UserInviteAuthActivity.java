/*
 * Lets the user pick work friends and send them a message inviting professional certification. A
 * static starter packs the user's avatar, name, home town and company into one nested bundle.
 * initData shows these values, asks the presenter for friends, and wires the send button and the
 * select-all checkbox. The list adapter's selection count is reflected by setSelectNum. Each
 * presenter callback hides the loading indicator and shows a toast, and a successful send closes
 * the screen.
 */
package com.tech.supercontacts.ui.activity.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.tech.supercontacts.R;
import com.tech.supercontacts.adapters.InviteUserAuthAdapter;
import com.tech.supercontacts.base.BaseActivity;
import com.tech.supercontacts.model.ChatContactsBean;
import com.tech.supercontacts.net.exception.ApiException;
import com.tech.supercontacts.presenter.me.UserInviteAuthPresenter;
import com.tech.supercontacts.ui.widget.TitleBar;
import com.tech.supercontacts.utils.ToastUtils;
import com.tech.supercontacts.views.me.UserInviteAuthViews;

import java.util.List;

import org.raphets.roundimageview.RoundImageView;

/**
 * 邀请好友认证
 */
public class UserInviteAuthActivity extends BaseActivity<UserInviteAuthPresenter> implements UserInviteAuthViews {

    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.image_avatar)
    RoundImageView imageAvatar;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_home_town)
    TextView tvHomeTown;
    @BindView(R.id.layout_user)
    RelativeLayout layoutUser;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.layout_head)
    RelativeLayout layoutHead;
    @BindView(R.id.list_view_contacts)
    ListView listViewContacts;
    @BindView(R.id.edt_invite_msg)
    EditText edtSendMsg;
    @BindView(R.id.ck_all_select)
    CheckBox ckAllSelect;
    @BindView(R.id.tv_select_num)
    TextView tvSelectNum;
    @BindView(R.id.ll_select_state)
    LinearLayout llSelectState;
    @BindView(R.id.tv_send_invite)
    TextView tvSendInvite;
    @BindView(R.id.rl_invite_send)
    RelativeLayout rlInviteSend;
    /**
     * True when every friend is selected. It is flipped by the checkbox click and recomputed in
     * setSelectNum, so both paths keep it matched to ckAllSelect.
     */
    private boolean isSelectAll;
    private InviteUserAuthAdapter authAdapter;


    /**
     * 跳转到邀请好友认证页面
     *
     * @param activity
     * @param avatarUrl 用户的头像地址
     * @param name      用户名字
     * @param homeTown  用户的故乡
     * @param company   用户的公司
     */
    public static void startUserInviteAuthActivity(Activity activity, String avatarUrl, String name, String homeTown, String company) {
        Intent intent = new Intent();
        intent.setClass(activity, UserInviteAuthActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("key_avatar_url", avatarUrl);
        bundle.putString("key_user_name", name);
        bundle.putString("key_home_town", homeTown);
        bundle.putString("key_company", company);
        // All four values sit in one bundle under "key_data"; initData reads it back with the same
        // key, so the keys on both sides must match.
        intent.putExtra("key_data", bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void initData() {
        // The bundle can be null if the activity was started without the starter; initViews then
        // leaves the header as laid out.
        Bundle bundle = getIntent().getBundleExtra("key_data");
        initViews(bundle);
        authAdapter = new InviteUserAuthAdapter(this);
        listViewContacts.setAdapter(authAdapter);
        // The request is sent before the spinner is shown; loadFriendsSuccess and loadFriendsFail
        // both hide it again.
        getPresenter().loadWorkFriends();
        showLoading();
        tvSendInvite.setOnClickListener(view -> UserInviteAuthActivity.this.sendInvitedInfo());
        ckAllSelect.setOnClickListener(v -> {
            // With no friends, the tick that the CheckBox applied on click is undone and nothing
            // is selected.
            if (authAdapter.getListData().size() == 0) {
                ToastUtils.showShortToast(UserInviteAuthActivity.this, "暂无好友可以选择");
                ckAllSelect.setChecked(false);
                return;
            }
            // The direction is decided by isSelectAll rather than by the checkbox's own checked
            // state.
            if (isSelectAll) {
                authAdapter.setSelectAll(false);
                isSelectAll = false;
                llSelectState.setVisibility(View.GONE);
            } else {
                authAdapter.setSelectAll(true);
                isSelectAll = true;
                llSelectState.setVisibility(View.VISIBLE);
                // When every friend is selected the count equals the total, so 5 friends show
                // "5/5".
                tvSelectNum.setText(authAdapter.getListData().size() + "/" + authAdapter.getListData().size());
            }
        });
    }

    /**
     * 初始化资料
     */
    private void initViews(Bundle bundle) {
        if (bundle != null) {
            String avatarUrl = bundle.getString("key_avatar_url");
            String userName = bundle.getString("key_user_name");
            String homeTown = bundle.getString("key_home_town");
            String company = bundle.getString("key_company");
            // Each value is applied only when non-empty, so missing values keep the layout's
            // defaults.
            if (!TextUtils.isEmpty(avatarUrl)) {
                Glide.with(this).load(avatarUrl).into(imageAvatar);
            }
            if (!TextUtils.isEmpty(userName)) {
                tvUserName.setText(userName);
            }
            if (!TextUtils.isEmpty(homeTown)) {
                tvHomeTown.setText(homeTown);
            }
            if (!TextUtils.isEmpty(company)) {
                tvCompany.setText(company);
            }
        }
    }

    @Override
    public UserInviteAuthPresenter onCreatePresenter() {
        return new UserInviteAuthPresenter(this);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_user_invite_auth;
    }


    /**
     * 发送邀请职业认证消息，selectedContacts，1,3,4,5
     */
    private void sendInvitedInfo() {
        // The checks run in order: no friends, no selection, then an empty message. The first that
        // fails shows a toast and returns without sending.
        String content = edtSendMsg.getText().toString();
        //判断是否有好友可以邀请
        if (authAdapter.getListData().size() == 0) {
            ToastUtils.showShortToast(UserInviteAuthActivity.this, "暂无可以邀请的好友，赶快去添加吧");
            return;
        }
        if (authAdapter.getSelectedContacts().length == 0) {
            ToastUtils.showShortToast(UserInviteAuthActivity.this, "请选择需要邀请的好友");
            return;
        }

        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShortToast(UserInviteAuthActivity.this, "请填写邀请认证信息");
            return;
        }

        // Joins the selected Hyid values with commas, then cuts the trailing comma. For ids 1, 3
        // and 4 this builds "1,3,4," and sends "1,3,4". The earlier check guarantees at least one
        // selection, so the string is never empty here.
        StringBuffer ids = new StringBuffer();
        for (int i = 0; i < authAdapter.getSelectedContacts().length; i++) {
            // Each selected element is cast to ChatContactsBean; an element of any other type
            // would throw ClassCastException.
            ids.append(((ChatContactsBean) authAdapter.getSelectedContacts()[i]).getHyid());
            ids.append(",");
        }
        String idString = ids.toString();
        String resultIds = idString.substring(0, idString.length() - 1);
        LogUtil.d("WYY", "select ids" + resultIds);
        getPresenter().sendInviteAuth(content, resultIds);
        // The spinner is hidden by onSendInviteSuccess or onSendInviteFail.
        showLoading();
    }

    @Override
    public void loadFriendsSuccess(List<ChatContactsBean> beans) {
        hideLoading();
        // A null or empty result hides the list and shows a toast; the adapter's existing data is
        // left untouched.
        if (beans != null && beans.size() > 0) {
            listViewContacts.setVisibility(View.VISIBLE);
            if (authAdapter != null) {
                authAdapter.setListData(beans);
            }
        } else {
            ToastUtils.showShortToast(UserInviteAuthActivity.this, "暂无可以邀请的好友哦");
            listViewContacts.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadFriendsFail() {
        hideLoading();
        ToastUtils.showShortToast(UserInviteAuthActivity.this, "获取好友失败，请重试");
    }

    @Override
    public void onSendInviteSuccess() {
        hideLoading();
        ToastUtils.showShortToast(UserInviteAuthActivity.this, "恭喜您，邀请好友进行职业认证已发送");
        // Closes the screen once the invitation has been sent.
        finish();
    }

    @Override
    public void onSendInviteFail(ApiException e) {
        hideLoading();
        // The message from the ApiException is shown as the toast text.
        ToastUtils.showShortToast(this, e.getMessage());
    }


    /**
     * 选择的好友数量
     *
     * @param selectNum
     */
    public void setSelectNum(int selectNum) {
        // The selection summary row is visible only while at least one friend is selected.
        if (selectNum > 0) {
            llSelectState.setVisibility(View.VISIBLE);
        } else {
            llSelectState.setVisibility(View.GONE);
        }

        // The select-all box follows the count. For example, with 3 friends, a count of 3 ticks it
        // and a count of 2 clears it.
        if (selectNum == authAdapter.getListData().size()) {
            ckAllSelect.setChecked(true);
            isSelectAll = true;
        } else {
            ckAllSelect.setChecked(false);
            isSelectAll = false;
        }
        // The summary shows selected over total, for example "2/3".
        tvSelectNum.setText(selectNum + "/" + authAdapter.getListData().size());
    }
}
