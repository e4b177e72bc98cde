/*
 * Connects UserEntraceActivity's title bar and two buttons to its layout, and forwards clicks on
 * both buttons to the activity's onViewClicked. The constructor binds the views and keeps the
 * clickable ones. unbind, which is allowed once, clears the fields and detaches the listeners.
 */
package com.tech.supercontacts.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tech.supercontacts.R;
import com.tech.supercontacts.ui.widget.TitleBar;

public class UserEntraceActivity_ViewBinding implements Unbinder {
  private UserEntraceActivity target;

  private View registerClickView;

  private View loginClickView;

  @UiThread
  public UserEntraceActivity_ViewBinding(UserEntraceActivity target) {
    // The decor view is the lookup root, covering the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserEntraceActivity_ViewBinding(final UserEntraceActivity target, View source) {
    this.target = target;

    View view;
    // The title bar is bound without a click listener; its back action is set in the activity's
    // initData.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar_entrace, "field 'titleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onViewClicked'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
    registerClickView = view;
    // Both listeners call the same method, which tells the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    loginClickView = view;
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
    UserEntraceActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.btnRegister = null;
    target.btnLogin = null;

    // Clearing the listeners removes the anonymous objects that keep a reference to the activity.
    registerClickView.setOnClickListener(null);
    registerClickView = null;
    loginClickView.setOnClickListener(null);
    loginClickView = null;
  }
}
