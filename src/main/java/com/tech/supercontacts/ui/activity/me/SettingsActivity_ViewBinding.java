/*
 * Connects SettingsActivity's annotated fields to views in its layout and wires the exit button to
 * onViewClicked, then undoes both in unbind. The one-argument constructor uses the window's decor
 * view as the root, and the two-argument one does the lookups. unbind may be called only once, and
 * after it the activity's view fields are null.
 */
package com.tech.supercontacts.ui.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tech.supercontacts.R;
import com.tech.supercontacts.ui.widget.TitleBar;

public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  /**
   * The exit button is kept here so unbind can remove its click listener.
   */
  private View viewBtnExitLogin;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    // The decor view is the lookup root, so the activity's content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, so a layout
    // mismatch fails at bind time rather than on first use.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.btn_exit_login, "field 'btnExitLogin' and method 'onViewClicked'");
    target.btnExitLogin = Utils.castView(view, R.id.btn_exit_login, "field 'btnExitLogin'", Button.class);
    viewBtnExitLogin = view;
    // DebouncingOnClickListener drops clicks that follow in quick succession, so a double tap
    // starts one logout request, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.switchMsgReminder = Utils.findRequiredViewAsType(source, R.id.switch_msg_reminder, "field 'switchMsgReminder'", SwitchCompat.class);
    target.switchMsgSound = Utils.findRequiredViewAsType(source, R.id.switch_msg_sound, "field 'switchMsgSound'", SwitchCompat.class);
    target.switchUserHiding = Utils.findRequiredViewAsType(source, R.id.switch_user_hiding, "field 'switchUserHiding'", SwitchCompat.class);
    target.switchStrangerSilence = Utils.findRequiredViewAsType(source, R.id.switch_stranger_silence, "field 'switchStrangerSilence'", SwitchCompat.class);
    target.switchMsgShield = Utils.findRequiredViewAsType(source, R.id.switch_msg_shield, "field 'switchMsgShield'", SwitchCompat.class);
    target.switchWorkSilence = Utils.findRequiredViewAsType(source, R.id.switch_work_silence, "field 'switchWorkSilence'", SwitchCompat.class);
    target.switchHideMobile = Utils.findRequiredViewAsType(source, R.id.switch_hide_mobile, "field 'switchHideMobile'", SwitchCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.btnExitLogin = null;
    target.switchMsgReminder = null;
    target.switchMsgSound = null;
    target.switchUserHiding = null;
    target.switchStrangerSilence = null;
    target.switchMsgShield = null;
    target.switchWorkSilence = null;
    target.switchHideMobile = null;

    // Removing the listener means the button no longer calls into the activity after unbind.
    viewBtnExitLogin.setOnClickListener(null);
    viewBtnExitLogin = null;
  }
}
