/*
 * Binds a UserAttentionFansActivity to its layout by finding the tab indicator and the view pager
 * under the given root and storing both in the activity's fields; unbind nulls them again. The
 * one-argument constructor searches the window's decor view, so the content view must already be
 * set. A missing view fails at bind time rather than later as a null field.
 */
package com.tech.supercontacts.ui.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tech.supercontacts.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds the attention/fans tab titles and their pager.
 */
public class UserAttentionFansActivity_ViewBinding implements Unbinder {
  private UserAttentionFansActivity target;

  @UiThread
  public UserAttentionFansActivity_ViewBinding(UserAttentionFansActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserAttentionFansActivity_ViewBinding(UserAttentionFansActivity target, View source) {
    this.target = target;

    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserAttentionFansActivity target = this.target;
    // target was cleared by the first unbind, so a second one throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMagicIndicator = null;
    target.mViewPager = null;
  }
}
