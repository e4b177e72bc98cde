/*
 * Binds the views of UserAllPublishActivity. The back and publish image views are looked up,
 * stored into the activity's fields, and their clicks are sent through debouncing listeners to the
 * activity's single onViewClicked. The indicator and pager fields are filled by lookup only.
 * Because each lookup is "required", the constructor must run after the activity's layout is set.
 * unbind reverses the work: it nulls the fields, detaches both listeners, and throws if called a
 * second time.
 */
package com.tech.supercontacts.ui.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tech.supercontacts.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/** ViewBinding for {@link UserAllPublishActivity}. */
public class UserAllPublishActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value marks the binding as already cleared.
   */
  private UserAllPublishActivity target;

  /**
   * Kept only so unbind can detach the click listener, without depending on the activity's own
   * field still holding the view.
   */
  private View imgBackClickView;

  private View imgPublishClickView;

  @UiThread
  public UserAllPublishActivity_ViewBinding(UserAllPublishActivity target) {
    // Searches from the window's decor view, so any view in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserAllPublishActivity_ViewBinding(final UserAllPublishActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackClickView = view;
    // The debouncing wrapper keeps rapid repeated taps from each reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Both image views share this handler; the clicked view is passed through so the activity
        // can tell which one fired.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_publish, "field 'imgPublish' and method 'onViewClicked'");
    target.imgPublish = Utils.castView(view, R.id.img_publish, "field 'imgPublish'", ImageView.class);
    imgPublishClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These two views get no click handler, so no extra reference to them is kept for unbind.
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserAllPublishActivity target = this.target;
    // Makes unbind one-shot: a second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.imgPublish = null;
    target.mMagicIndicator = null;
    target.mViewPager = null;

    // Removing the listeners drops the anonymous classes, which hold the activity as target.
    imgBackClickView.setOnClickListener(null);
    imgBackClickView = null;
    imgPublishClickView.setOnClickListener(null);
    imgPublishClickView = null;
  }
}
