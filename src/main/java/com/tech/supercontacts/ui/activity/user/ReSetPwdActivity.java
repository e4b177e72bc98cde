/*
 * Lets a user choose a new password for the phone number passed in the intent. The finish button
 * checks the trimmed password, shows loading, and hands phone and password to the presenter. On
 * success it shows a toast, opens the password login screen and closes itself; on failure it shows
 * the server message.
 */
package com.tech.supercontacts.ui.activity.user;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.tech.supercontacts.R;
import com.tech.supercontacts.base.BaseActivity;
import com.tech.supercontacts.net.exception.ApiException;
import com.tech.supercontacts.presenter.user.ReSetPwdPresenter;
import com.tech.supercontacts.ui.widget.TitleBar;
import com.tech.supercontacts.utils.CommonUtils;
import com.tech.supercontacts.utils.ToastUtils;
import com.tech.supercontacts.views.user.ReSetPwdView;

/** 重置密码Activity */
public class ReSetPwdActivity extends BaseActivity<ReSetPwdPresenter> implements ReSetPwdView{

    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.edt_pwd)
    EditText edtPwd;
    @BindView(R.id.btn_finish)
    Button btnFinish;

    private String phone; //手机号

    @Override
    protected void initData() {
        titlebar.setOnBackClickListener((View v) -> finish());

        // Read once here and sent unchanged with the reset request; if the extra is missing, it
        // stays null.
        phone = getIntent().getStringExtra("phone");
    }

    @Override
    public ReSetPwdPresenter onCreatePresenter() {
        return new ReSetPwdPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_reset_pwd;
    }

    @OnClick(R.id.btn_finish)
    public void onViewClicked() {
        String pwd = edtPwd.getText().toString().trim();
        // A valid password has at least 6 characters after trimming and passes
        // CommonUtils.isLetterDigit. Both failures show the same toast; for example, "abc" fails
        // on length before the character check runs.
        if (!TextUtils.isEmpty(pwd) && pwd.length() >= 6) {
            if (CommonUtils.isLetterDigit(pwd)) {
                showLoading();
                getPresenter().reSetPwd(phone, pwd);

            } else {
                ToastUtils.showShortToast(ReSetPwdActivity.this, "请输入符合规范的登录密码");
            }
        } else {
            ToastUtils.showShortToast(ReSetPwdActivity.this, "请输入符合规范的登录密码");
        }
    }

    @Override
    public void onReSetSuccess() {
        hideLoading();
        ToastUtils.showShortToast(ReSetPwdActivity.this, "重置密码成功，请重新登录");
        startActivity(new Intent(ReSetPwdActivity.this, PwdLoginActivity.class));
        finish();
    }

    @Override
    public void onReSetFail(ApiException e) {
        hideLoading();
        ToastUtils.showShortToast(ReSetPwdActivity.this, "重置密码失败：" + e.getMessage());
    }
}
