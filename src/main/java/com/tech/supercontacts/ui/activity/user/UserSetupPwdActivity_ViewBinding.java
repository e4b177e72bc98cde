/*
 * Binds three views from a UserSetupPwdActivity layout to that activity's fields, and sends clicks
 * on the finish button to its onViewClicked. The constructor looks up the views, and unbind clears
 * the fields and the click listener. unbind may run only once, because a second call throws.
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

public class UserSetupPwdActivity_ViewBinding implements Unbinder {
  private UserSetupPwdActivity target;

  /**
   * Kept apart from target.btnFinish so unbind can still remove the click listener after the
   * activity's field has been nulled.
   */
  private View btnFinishView;

  @UiThread
  public UserSetupPwdActivity_ViewBinding(UserSetupPwdActivity target) {
    // Searches from the window's decor view, so the activity must have set its content view before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserSetupPwdActivity_ViewBinding(final UserSetupPwdActivity target, View source) {
    this.target = target;

    View view;
    target.setupPwdTitlebar = Utils.findRequiredViewAsType(source, R.id.setup_pwd_titlebar, "field 'setupPwdTitlebar'", TitleBar.class);
    target.edtPwd = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'edtPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'btnFinish' and method 'onViewClicked'");
    target.btnFinish = Utils.castView(view, R.id.btn_finish, "field 'btnFinish'", Button.class);
    btnFinishView = view;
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
    UserSetupPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later unbind call fails at the check above.
    this.target = null;

    target.setupPwdTitlebar = null;
    target.edtPwd = null;
    target.btnFinish = null;

    btnFinishView.setOnClickListener(null);
    btnFinishView = null;
  }
}
