/*
 * Binds ReSetPwdActivity's title bar, password field and finish button. Finish clicks reach the
 * activity's no-argument onViewClicked through a debouncing listener. unbind clears the fields and
 * the listener, and it fails if called a second time.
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

/** 重置密码Activity的视图绑定 */
public class ReSetPwdActivity_ViewBinding implements Unbinder {
  private ReSetPwdActivity target;

  /**
   * Held so unbind can detach the click listener after the activity's btnFinish field is nulled.
   */
  private View btnFinishView;

  @UiThread
  public ReSetPwdActivity_ViewBinding(ReSetPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReSetPwdActivity_ViewBinding(final ReSetPwdActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.edtPwd = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'edtPwd'", EditText.class);

    View btnFinishView = Utils.findRequiredView(source, R.id.btn_finish, "field 'btnFinish' and method 'onViewClicked'");
    target.btnFinish = Utils.castView(btnFinishView, R.id.btn_finish, "field 'btnFinish'", Button.class);
    this.btnFinishView = btnFinishView;
    btnFinishView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is not passed on because the target method takes no argument.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReSetPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.edtPwd = null;
    target.btnFinish = null;

    // Detaching the listener drops its reference to the activity, which was captured in the
    // constructor.
    btnFinishView.setOnClickListener(null);
    btnFinishView = null;
  }
}
