/*
 * Sends a friend request. The title bar's right action shows the loading indicator and passes the
 * target id from the intent, with the trimmed message, to the presenter. On success a toast
 * appears and the screen closes. On failure the indicator is hidden and the server's message is
 * shown, and the typed text stays for another try.
 */
package com.tech.supercontacts.ui.activity.me;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.tech.supercontacts.R;
import com.tech.supercontacts.base.BaseActivity;
import com.tech.supercontacts.net.exception.ApiException;
import com.tech.supercontacts.presenter.me.FriendRequestPresenter;
import com.tech.supercontacts.ui.widget.TitleBar;
import com.tech.supercontacts.utils.ToastUtils;
import com.tech.supercontacts.views.me.FriendRequestView;

/**
 * 好友申请: sends a friend request with a short message to the user given as "key_user_id".
 */
public class FriendRequestActivity extends BaseActivity<FriendRequestPresenter> implements FriendRequestView {

    /**
     * The id travels as the key_user_id extra, which initData's tap handler reads back when
     * sending.
     */
    public static void startFriendRequestActivity(Context context, String userId) {
        context.startActivity(new Intent(context, FriendRequestActivity.class).putExtra("key_user_id", userId));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_friend_request;
    }

    @Override
    protected void initData() {
        EditText edtMsg = findViewById(R.id.edt_request_msg);
        TitleBar titleBar = findViewById(R.id.titleBar);
        titleBar.setOnRightClickListener(v -> {
            showLoading();
            // The message is trimmed but not checked, so an empty message is still sent.
            getPresenter().sendRequest(getIntent().getStringExtra("key_user_id"), edtMsg.getText().toString().trim());
        });
    }

    @Override
    public void onRequestSuccess() {
        hideLoading();
        ToastUtils.showShortToast(this, "好友申请已发送");
        // finish returns to the screen that opened this one, such as AddFriendDetailActivity.
        finish();
    }

    @Override
    public void onRequestFail(ApiException e) {
        hideLoading();
        ToastUtils.showShortToast(this, e.getMessage());
    }

    @Override
    public FriendRequestPresenter onCreatePresenter() {
        return new FriendRequestPresenter(this);
    }
}
