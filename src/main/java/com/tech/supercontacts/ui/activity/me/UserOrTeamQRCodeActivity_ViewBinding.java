/*
 * Binds the five view fields of UserOrTeamQRCodeActivity to views looked up by id under a root
 * view, and sets them back to null in unbind.
 */
package com.tech.supercontacts.ui.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tech.supercontacts.R;
import com.tech.supercontacts.ui.widget.TitleBar;

import org.raphets.roundimageview.RoundImageView;

public class UserOrTeamQRCodeActivity_ViewBinding implements Unbinder {
  private UserOrTeamQRCodeActivity target;

  @UiThread
  public UserOrTeamQRCodeActivity_ViewBinding(UserOrTeamQRCodeActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set,
    // or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserOrTeamQRCodeActivity_ViewBinding(UserOrTeamQRCodeActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, using the quoted field description in its message,
    // when the id is missing or the view has another type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", TitleBar.class);
    target.imgQrCode = Utils.findRequiredViewAsType(source, R.id.img_qr_code, "field 'imgQrCode'", ImageView.class);
    target.roundImageView = Utils.findRequiredViewAsType(source, R.id.image_user, "field 'roundImageView'", RoundImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserOrTeamQRCodeActivity target = this.target;
    // Setting target to null first makes any second unbind call throw instead of silently running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.imgQrCode = null;
    target.roundImageView = null;
    target.tvName = null;
    target.tvTips = null;
  }
}
