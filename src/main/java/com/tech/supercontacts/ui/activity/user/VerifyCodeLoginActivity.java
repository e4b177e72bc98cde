/*
 * Logs a user in with a phone number and SMS code in two stages. First the presenter checks the
 * code with the app server. Then onLoginSuccess logs into NIM with the account and token from
 * UserHelper, saves them, applies notification settings and opens CardSlideActivity. A text
 * watcher enables the send-code button only while the phone field holds 11 characters, and a
 * countdown starts each time a code is requested. loginRequest holds the pending NIM login so that
 * cancelling the progress dialog can abort it.
 */
package com.tech.supercontacts.ui.activity.user;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.tech.supercontacts.R;
import com.tech.supercontacts.base.BaseActivity;
import com.tech.supercontacts.net.exception.ApiException;
import com.tech.supercontacts.presenter.user.VerifyCodeLoginPresenter;
import com.tech.supercontacts.ui.activity.nearby.CardSlideActivity;
import com.tech.supercontacts.ui.widget.TitleBar;
import com.tech.supercontacts.utils.TimeCountUtils;
import com.tech.supercontacts.utils.ToastUtils;
import com.tech.supercontacts.utils.UserHelper;
import com.tech.supercontacts.utils.Validator;
import com.tech.supercontacts.views.user.VerifyCodeLoginView;
import com.tech.supercontacts.yx.SuperConCache;
import com.tech.supercontacts.yx.config.preference.Preferences;
import com.tech.supercontacts.yx.config.preference.UserPreferences;

public class VerifyCodeLoginActivity extends BaseActivity<VerifyCodeLoginPresenter> implements VerifyCodeLoginView {
    private static final String TAG = "VerifyCodeLoginActivity";
    @BindView(R.id.codelogin_titlebar)
    TitleBar titlebar;

    @BindView(R.id.tv_phone_prefix)
    TextView tvPhonePrefix;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.btn_send_verify_Code)
    Button btnSendVerifyCode;

    @BindView(R.id.edt_verify_code)
    EditText edtVerifyCode;
    @BindView(R.id.btn_pwd_login)
    Button btnPwdLogin;
    @BindView(R.id.btn_forget_pwd)
    Button btnForgetPwd;
    @BindView(R.id.btn_login)
    Button btnLogin;

    /**
     * A new countdown is created on every send tap; onDestroy ends the latest one.
     */
    private TimeCountUtils timeCountUtils;
    private String phone, verfiyCode;

    /**
     * Non-null only while a NIM login is pending; onLoginDone resets it.
     */
    private AbortableFuture<LoginInfo> loginRequest;


    @Override
    protected void initData() {
        titlebar.setOnBackClickListener(view -> finish());
        // The watcher is the only code here that changes whether the send button is clickable.
        edtPhone.addTextChangedListener(textWatcher);
    }

    @Override
    public VerifyCodeLoginPresenter onCreatePresenter() {
        return new VerifyCodeLoginPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_verify_code_login;
    }

    @OnClick({R.id.btn_send_verify_Code, R.id.btn_pwd_login, R.id.btn_forget_pwd, R.id.btn_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_send_verify_Code:// 发送验证码
                phone = edtPhone.getText().toString().trim();
                // The countdown is built with 60,000 ms in total and a 1,000 ms step, and it
                // starts together with the request rather than after the server answers.
                if (!TextUtils.isEmpty(phone) && Validator.isMobile(phone)) {
                    showLoading();
                    getPresenter().sendVerifyCode(phone);
                    btnSendVerifyCode.setTextColor(getResources().getColor(R.color.gray_color_99));
                    timeCountUtils = new TimeCountUtils(60 * 1000, 1 * 1000, this, btnSendVerifyCode);
                    timeCountUtils.start();
                } else
                    ToastUtils.showShortToast(VerifyCodeLoginActivity.this, getString(R.string.input_correct_phone));
                break;
            case R.id.btn_pwd_login:// 密码登录
                // Password login simply closes this screen and returns to the activity below it.
                finish();
                break;
            case R.id.btn_forget_pwd:// 忘记密码
                Intent intent = new Intent();
                // Opens RegisterActivity with verifyType set to typeReSetPwd, then closes this
                // screen.
                intent.putExtra("verifyType", "typeReSetPwd");
                intent.setClass(this, RegisterActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.btn_login:// 验证码登录
                phone = edtPhone.getText().toString().trim();
                verfiyCode = edtVerifyCode.getText().toString().trim();

                // Only lengths are checked here: the phone must have 11 characters and the code 6,
                // so a 10-character number stops here. Unlike the send branch, Validator.isMobile
                // is not applied.
                if (phone.length() != 11) {
                    ToastUtils.showShortToast(this, getString(R.string.input_correct_phone));
                    return;
                }

                if (verfiyCode.length() != 6) {
                    ToastUtils.showShortToast(this, getString(R.string.input_correct_verify_code));
                    return;
                }

                getPresenter().verifyCodeLogin(phone, verfiyCode);
                showLoading();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // If a countdown was ever started, its onFinish step runs when the screen is destroyed.
        super.onDestroy();
        if (timeCountUtils != null)
            timeCountUtils.onFinish();
    }

    @Override
    public void onSendCodeSuccess(String result) {
        ToastUtils.showShortToast(this, "验证码已发送，请注意查收");
        hideLoading();
    }

    @Override
    public void onSendCodeFail(ApiException e) {
        hideLoading();
        ToastUtils.showShortToast(this, "验证码发送失败：" + e.getMessage());
    }

    @Override
    public void onLoginSuccess() {
        // The loading indicator is hidden first because the NIM stage shows its own progress
        // dialog.
        hideLoading();
        yxLogin();
    }

    private void onYXLoginSuccess() {
        Intent intent = new Intent(this, CardSlideActivity.class);
        // CLEAR_TOP with SINGLE_TOP: if CardSlideActivity is already in the task, the activities
        // above it are closed and that instance receives the intent instead of a new one being
        // created.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void onLoginFail() {
        hideLoading();
        ToastUtils.showShortToast(this, R.string.login_fail);
    }

    /**
     * 登陆云信
     */
    private void yxLogin() {
        // Cancelling the dialog (back, not an outside touch) aborts any pending login and
        // dismisses the dialog through onLoginDone.
        DialogMaker.showProgressDialog(VerifyCodeLoginActivity.this, null, getString(R.string.logining), true, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (loginRequest != null) {
                    loginRequest.abort();
                    onLoginDone();
                }
            }
        }).setCanceledOnTouchOutside(false);

        // 云信登录
        final String account = UserHelper.getYxAccid();
        final String token = UserHelper.getYxToken();

        LoginInfo loginInfo = new LoginInfo(account, token);
        // NimUIKit.login returns an AbortableFuture, which is kept for the cancel handler. Each of
        // the three callback outcomes calls onLoginDone.
        loginRequest = NimUIKit.login(loginInfo, new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                LogUtil.i(TAG, "login success");
                // The dialog is dismissed first. The account is then cached and saved, and
                // notifications are configured before navigation, so the next screen starts with
                // them in place.
                onLoginDone();
                SuperConCache.setAccount(account);
                saveLoginInfo(account, token);
                // 初始化消息提醒
                initNotificationConfig();
                onYXLoginSuccess();
            }

            @Override
            public void onFailed(int code) {
                onLoginDone();
                // Codes 302 and 404 show the login_failed string. Any other code is shown as a
                // number, for example "登录失败: 500".
                if (code == 302 || code == 404) {
                    ToastHelper.showToast(VerifyCodeLoginActivity.this, R.string.login_failed);
                } else {
                    ToastHelper.showToast(VerifyCodeLoginActivity.this, "登录失败: " + code);
                }
            }

            @Override
            public void onException(Throwable exception) {
                ToastHelper.showToast(VerifyCodeLoginActivity.this, R.string.login_exception);
                onLoginDone();
            }
        });
    }

    private void onLoginDone() {
        loginRequest = null;
        DialogMaker.dismissProgressDialog();
    }


    /**
     * 初始化消息提醒配置
     */
    private void initNotificationConfig() {
        // 初始化消息提醒
        NIMClient.toggleNotification(UserPreferences.getNotificationToggle());

        // 加载状态栏配置
        StatusBarNotificationConfig statusBarNotificationConfig = UserPreferences.getStatusConfig();
        // When no status bar config has been saved yet, the default from SuperConCache is used and
        // saved, so later logins read it from preferences.
        if (statusBarNotificationConfig == null) {
            statusBarNotificationConfig = SuperConCache.getNotificationConfig();
            UserPreferences.setStatusConfig(statusBarNotificationConfig);
        }
        // 更新配置
        NIMClient.updateStatusBarNotificationConfig(statusBarNotificationConfig);
    }

    /**
     * 保存用户云信功能账号相关信息到本地
     *
     * @param account 用户账号
     * @param token   验证token
     */
    private void saveLoginInfo(final String account, final String token) {
        Preferences.saveUserAccount(account);
        Preferences.saveUserToken(token);
    }

    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Only the length is tested: 11 characters make the button clickable and colour it
            // with main_color; any other length, for example 10, greys it out.
            if (s != null && s.length() == 11) {
                btnSendVerifyCode.setClickable(true);
                btnSendVerifyCode.setTextColor(getResources().getColor(R.color.main_color));
            } else {
                btnSendVerifyCode.setClickable(false);
                btnSendVerifyCode.setTextColor(getResources().getColor(R.color.gray_color_99));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
}
