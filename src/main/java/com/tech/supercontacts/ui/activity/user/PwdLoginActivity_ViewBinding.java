/*
 * Wires PwdLoginActivity's title bar, two text fields and three buttons from the given view tree
 * into its fields. Each button click goes to the activity's single onViewClicked, which switches
 * on the view id. The button views are also kept here so unbind can detach their listeners. unbind
 * nulls every field and may run only once.
 */
package com.tech.supercontacts.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tech.supercontacts.R;
import com.tech.supercontacts.ui.widget.TitleBar;

/** 密码登录Activity的视图绑定 */
public class PwdLoginActivity_ViewBinding implements Unbinder {
  private PwdLoginActivity target;

  /**
   * Kept only so unbind can remove the click listeners; the activity's own button fields are
   * cleared separately.
   */
  private View btnLoginView;
  private View btnVerifyCodeLoginView;
  private View btnForgetPwdView;

  @UiThread
  public PwdLoginActivity_ViewBinding(PwdLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PwdLoginActivity_ViewBinding(final PwdLoginActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.pwdlogin_titlebar, "field 'titleBar'", TitleBar.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    target.edtPwd = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'edtPwd'", EditText.class);

    // If the layout lacks this id, findRequiredView throws an exception that names this field and
    // method, instead of leaving a null field.
    View btnLoginView = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(btnLoginView, R.id.btn_login, "field 'btnLogin'", Button.class);
    this.btnLoginView = btnLoginView;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so one tap cannot
    // submit the login twice.
    btnLoginView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    View btnVerifyCodeLoginView = Utils.findRequiredView(source, R.id.btn_verify_code_login, "field 'btnVerifyCodeLogin' and method 'onViewClicked'");
    target.btnVerifyCodeLogin = Utils.castView(btnVerifyCodeLoginView, R.id.btn_verify_code_login, "field 'btnVerifyCodeLogin'", Button.class);
    this.btnVerifyCodeLoginView = btnVerifyCodeLoginView;
    btnVerifyCodeLoginView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    View btnForgetPwdView = Utils.findRequiredView(source, R.id.btn_forget_pwd, "field 'btnForgetPwd' and method 'onViewClicked'");
    target.btnForgetPwd = Utils.castView(btnForgetPwdView, R.id.btn_forget_pwd, "field 'btnForgetPwd'", Button.class);
    this.btnForgetPwdView = btnForgetPwdView;
    btnForgetPwdView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PwdLoginActivity target = this.target;
    // Calling unbind a second time throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.edtPhone = null;
    target.edtPwd = null;
    target.btnLogin = null;
    target.btnVerifyCodeLogin = null;
    target.btnForgetPwd = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which capture
    // the activity.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    btnVerifyCodeLoginView.setOnClickListener(null);
    btnVerifyCodeLoginView = null;
    btnForgetPwdView.setOnClickListener(null);
    btnForgetPwdView = null;
  }
}
