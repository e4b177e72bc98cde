/*
 * Signs a user in with phone and password in two stages. The login button validates the input and
 * asks the presenter to log in to the app server. onLoinSuccess then starts the IM login through
 * NimUIKit with the accid and token held by UserHelper, behind a cancellable progress dialog. Once
 * the IM login succeeds, the account is cached and saved, notification settings are applied, and
 * the user is sent to CardSlideActivity while this screen finishes. The other two buttons switch
 * to verify-code login or to the password reset flow.
 */
package com.tech.supercontacts.ui.activity.user;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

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
import com.tech.supercontacts.presenter.user.PwdLoginPresenter;
import com.tech.supercontacts.ui.activity.nearby.CardSlideActivity;
import com.tech.supercontacts.ui.widget.TitleBar;
import com.tech.supercontacts.utils.ToastUtils;
import com.tech.supercontacts.utils.UserHelper;
import com.tech.supercontacts.utils.Validator;
import com.tech.supercontacts.views.user.PwdLoginView;
import com.tech.supercontacts.yx.SuperConCache;
import com.tech.supercontacts.yx.config.preference.Preferences;
import com.tech.supercontacts.yx.config.preference.UserPreferences;

/** 密码登录Activity */
public class PwdLoginActivity extends BaseActivity<PwdLoginPresenter> implements PwdLoginView {

  private static final String TAG = "PwdLoginActivity";

  @BindView(R.id.edt_phone)
  EditText edtPhone;
  @BindView(R.id.edt_pwd)
  EditText edtPwd;
  @BindView(R.id.btn_login)
  Button btnLogin;
  @BindView(R.id.btn_verify_code_login)
  Button btnVerifyCodeLogin;
  @BindView(R.id.btn_forget_pwd)
  Button btnForgetPwd;
  @BindView(R.id.pwdlogin_titlebar)
  TitleBar titleBar;

  /**
   * Pending IM login, kept so that cancelling the progress dialog can abort it. onLoginDone sets
   * it back to null on success, failure, exception and cancel.
   */
  private AbortableFuture<LoginInfo> loginRequest;

  @Override
  protected void initData() {
      titleBar.setOnBackClickListener((View v) -> finish());
  }

  @Override
  public PwdLoginPresenter onCreatePresenter() {
    return new PwdLoginPresenter(this);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_pwd_login;
  }

  @Override
  public void onLoinSuccess() {
    hideLoading();
    // The server login alone does not lead into the app; navigation waits for the IM login to
    // succeed as well.
    yxLogin();
  }

  private void onYxLoginSuccess () {
    Intent intent = new Intent(this, CardSlideActivity.class);
    // If a CardSlideActivity is already in the task, these flags clear the screens above it and
    // reuse it instead of stacking a second copy.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    startActivity(intent);
    finish();
  }

    @Override
    public void onLoginFail(ApiException e) {
        hideLoading();
        ToastUtils.showShortToast(PwdLoginActivity.this, "登录失败：" + e.getMessage());
    }

    @OnClick({R.id.btn_login, R.id.btn_verify_code_login, R.id.btn_forget_pwd})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.btn_login:
                String phone = edtPhone.getText().toString().trim();
                if(!Validator.isMobile(phone)){
                    ToastUtils.showShortToast(PwdLoginActivity.this, getString(R.string.input_correct_phone));
                    return;
                }

                String pwd = edtPwd.getText().toString().trim();
                // The password must have at least 6 characters after trimming. "12345" is rejected
                // with the reminder toast and no request is sent.
                if(TextUtils.isEmpty(pwd) || pwd.length()<6){
                    ToastUtils.showShortToast(PwdLoginActivity.this, getString(R.string.reminder_pwd));
                    return;
                }
                // This loading indicator is hidden again in onLoinSuccess or onLoginFail.
                showLoading();
                getPresenter().pwdLogin(phone, pwd);
                break;
            case R.id.btn_verify_code_login:
                startActivity(new Intent(PwdLoginActivity.this, VerifyCodeLoginActivity.class));
                break;
            case R.id.btn_forget_pwd:
                intent = new Intent();
                // RegisterActivity is opened in reset mode through the verifyType extra, and this
                // screen closes. ReSetPwdActivity starts a new PwdLoginActivity once a reset
                // succeeds.
                intent.putExtra("verifyType", "typeReSetPwd");
                intent.setClass(PwdLoginActivity.this, RegisterActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }

    private void yxLogin () {
        DialogMaker.showProgressDialog(this, null,
                getString(R.string.logining), true,
                new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Cancelling while a request is pending aborts it and dismisses the
                        // dialog. With nothing pending, the cancel does nothing further.
                        if (loginRequest != null) {
                            loginRequest.abort();
                            onLoginDone();
                        }
                    }
                }).setCanceledOnTouchOutside(false);

        // The IM credentials come from UserHelper, not from the typed phone and password.
        final String account = UserHelper.getYxAccid();
        final String token = UserHelper.getYxToken();
        LoginInfo loginInfo = new LoginInfo(account, token);
        loginRequest = NimUIKit.login(loginInfo, new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                LogUtil.i(TAG, "login success");

                // The dialog is dismissed and loginRequest cleared before navigating, so a late
                // cancel cannot abort a finished request.
                onLoginDone();
                SuperConCache.setAccount(account);
                saveLoginInfo(account, token);
                // 初始化消息提醒配置
                initNotificationConfig();

                // 进入主界面
                onYxLoginSuccess();
            }

            @Override
            public void onFailed(int code) {
                onLoginDone();
                // Codes 302 and 404 show the generic login_failed text. Any other code is shown as
                // a number; for example, 408 yields "IM登录失败: 408".
                if (code == 302 || code == 404) {
                    ToastHelper.showToast(PwdLoginActivity.this, R.string.login_failed);
                } else {
                    ToastHelper.showToast(PwdLoginActivity.this, "IM登录失败: " + code);
                }
            }

            @Override
            public void onException(Throwable exception) {
                ToastHelper.showToast(PwdLoginActivity.this, R.string.login_exception);
                onLoginDone();
            }
        });
    }

    private void onLoginDone() {
        loginRequest = null;
        DialogMaker.dismissProgressDialog();
    }

    private void initNotificationConfig() {
        // 初始化消息提醒
        NIMClient.toggleNotification(UserPreferences.getNotificationToggle());

        // 加载状态栏配置
        StatusBarNotificationConfig statusBarNotificationConfig = UserPreferences.getStatusConfig();
        // With no saved status-bar config, the default from SuperConCache is used and saved, so
        // later logins find it in UserPreferences.
        if (statusBarNotificationConfig == null) {
            statusBarNotificationConfig = SuperConCache.getNotificationConfig();
            UserPreferences.setStatusConfig(statusBarNotificationConfig);
        }
        // 更新配置
        NIMClient.updateStatusBarNotificationConfig(statusBarNotificationConfig);
    }

    private void saveLoginInfo(final String account, final String token) {
        // Account and token are stored in Preferences for later sessions, separately from the
        // in-memory SuperConCache account set just before.
        Preferences.saveUserAccount(account);
        Preferences.saveUserToken(token);
    }
}
