/*
 * Wires VerifyCodeLoginActivity's code-login form. It finds eight views by id and stores them in
 * the activity's fields. Clicks on four buttons (send code, password login, forgot password,
 * login) all go to the activity's single onViewClicked, which tells them apart by the clicked
 * view. The four button views are also kept here so unbind can remove their listeners after
 * clearing the activity's fields. Each listener is a ButterKnife DebouncingOnClickListener, so a
 * second tap coming right after the first is dropped.
 */
package com.tech.supercontacts.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tech.supercontacts.R;
import com.tech.supercontacts.ui.widget.TitleBar;

/**
 * Binds the code-login form and routes taps on its four buttons to onViewClicked.
 */
public class VerifyCodeLoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as released.
   */
  private VerifyCodeLoginActivity target;

  /**
   * Kept only so unbind can detach the click listeners set on these buttons.
   */
  private View btnSendVerifyCodeView;
  private View btnPwdLoginView;
  private View btnForgetPwdView;
  private View btnLoginView;

  @UiThread
  public VerifyCodeLoginActivity_ViewBinding(VerifyCodeLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyCodeLoginActivity_ViewBinding(final VerifyCodeLoginActivity target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.codelogin_titlebar, "field 'titlebar'", TitleBar.class);
    target.tvPhonePrefix = Utils.findRequiredViewAsType(source, R.id.tv_phone_prefix, "field 'tvPhonePrefix'", TextView.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    // findRequiredView and then castView: the plain view is kept for listener removal, and the
    // typed one goes into the field.
    view = Utils.findRequiredView(source, R.id.btn_send_verify_Code, "field 'btnSendVerifyCode' and method 'onViewClicked'");
    target.btnSendVerifyCode = Utils.castView(view, R.id.btn_send_verify_Code, "field 'btnSendVerifyCode'", Button.class);
    btnSendVerifyCodeView = view;
    // clicked is the tapped view itself, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.edtVerifyCode = Utils.findRequiredViewAsType(source, R.id.edt_verify_code, "field 'edtVerifyCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_pwd_login, "field 'btnPwdLogin' and method 'onViewClicked'");
    target.btnPwdLogin = Utils.castView(view, R.id.btn_pwd_login, "field 'btnPwdLogin'", Button.class);
    btnPwdLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_forget_pwd, "field 'btnForgetPwd' and method 'onViewClicked'");
    target.btnForgetPwd = Utils.castView(view, R.id.btn_forget_pwd, "field 'btnForgetPwd'", Button.class);
    btnForgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyCodeLoginActivity target = this.target;
    // Calling unbind twice throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.tvPhonePrefix = null;
    target.edtPhone = null;
    target.btnSendVerifyCode = null;
    target.edtVerifyCode = null;
    target.btnPwdLogin = null;
    target.btnForgetPwd = null;
    target.btnLogin = null;

    // Each listener holds the activity through target, so removing them drops that reference from
    // the views.
    btnSendVerifyCodeView.setOnClickListener(null);
    btnSendVerifyCodeView = null;
    btnPwdLoginView.setOnClickListener(null);
    btnPwdLoginView = null;
    btnForgetPwdView.setOnClickListener(null);
    btnForgetPwdView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
  }
}
