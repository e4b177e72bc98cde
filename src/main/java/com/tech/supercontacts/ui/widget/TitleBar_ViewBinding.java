/*
 * Binding class that copies each child of a TitleBar's layout into the matching field and clears
 * those fields again on unbind. Construction looks up every view by id and fails at once if one is
 * missing or of the wrong type; unbind may be called only once per instance.
 */
package com.tech.supercontacts.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tech.supercontacts.R;

public class TitleBar_ViewBinding implements Unbinder {
  private TitleBar target;

  @UiThread
  public TitleBar_ViewBinding(TitleBar target) {
    // The title bar is itself the view hierarchy to search, so it serves as both target and
    // source.
    this(target, target);
  }

  @UiThread
  public TitleBar_ViewBinding(TitleBar target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_tv_title, "field 'tvTitle'", TextView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.titlebar_tv_back, "field 'tvBack'", TextView.class);
    target.rlRight = Utils.findRequiredViewAsType(source, R.id.titlebar_rl_right, "field 'rlRight'", RelativeLayout.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.titlebar_img_right, "field 'imgRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.titlebar_tv_right, "field 'tvRight'", TextView.class);
    target.bottomDivider = Utils.findRequiredView(source, R.id.titlebar_bottom_divider, "field 'bottomDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TitleBar target = this.target;
    // Because target is cleared first, a second unbind throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvBack = null;
    target.rlRight = null;
    target.imgRight = null;
    target.tvRight = null;
    target.bottomDivider = null;
  }
}
