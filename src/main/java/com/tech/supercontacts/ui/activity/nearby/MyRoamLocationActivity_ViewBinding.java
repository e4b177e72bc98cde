/*
 * Connects MyRoamLocationActivity's annotated fields and its onClick method to the views of its
 * layout, and later disconnects them. The constructor looks up each required view under the given
 * root, casts it to the field's type and assigns it. On the three clickable views it sets a
 * debounced listener that forwards to target.onClick. References to those three views are kept so
 * unbind can clear their listeners; unbind nulls every bound field and works only once.
 */
package com.tech.supercontacts.ui.activity.nearby;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tech.supercontacts.R;
import com.tech.supercontacts.ui.widget.TitleBar;
import com.wang.avi.AVLoadingIndicatorView;

public class MyRoamLocationActivity_ViewBinding implements Unbinder {
  private MyRoamLocationActivity target;

  /**
   * Clickable views are held only so unbind can remove their listeners after the activity's fields
   * are nulled.
   */
  private View viewLayoutRoamLocation;

  private View viewTxtRoamLocation;

  private View viewLayoutCurrentLocation;

  @UiThread
  public MyRoamLocationActivity_ViewBinding(MyRoamLocationActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyRoamLocationActivity_ViewBinding(final MyRoamLocationActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    // One lookup serves both the field and the click binding; the description names both for the
    // error raised if the view is missing.
    view = Utils.findRequiredView(source, R.id.layout_roam_location, "field 'mLayoutRoamLocation' and method 'onClick'");
    target.mLayoutRoamLocation = Utils.castView(view, R.id.layout_roam_location, "field 'mLayoutRoamLocation'", LinearLayout.class);
    viewLayoutRoamLocation = view;
    // DebouncingOnClickListener drops a click that follows too soon after another, so a double tap
    // does not run onClick twice, for example finishing the screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTxtRoamLocationTitle = Utils.findRequiredViewAsType(source, R.id.txt_roam_location_title, "field 'mTxtRoamLocationTitle'", TextView.class);
    target.mTxtRoamLocationDistance = Utils.findRequiredViewAsType(source, R.id.txt_roam_location_distance, "field 'mTxtRoamLocationDistance'", TextView.class);
    target.mImageCurrentSelected = Utils.findRequiredViewAsType(source, R.id.img_current_selected, "field 'mImageCurrentSelected'", ImageView.class);
    target.mImageRoamSelected = Utils.findRequiredViewAsType(source, R.id.img_roam_selected, "field 'mImageRoamSelected'", ImageView.class);
    target.mTxtCurrentLocation = Utils.findRequiredViewAsType(source, R.id.txt_current_location, "field 'mTxtCurrentLocation'", TextView.class);
    target.mAVLoadingIndicatorView = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'mAVLoadingIndicatorView'", AVLoadingIndicatorView.class);
    // This id and layout_current_location are bound only for clicks; no field receives them.
    view = Utils.findRequiredView(source, R.id.txt_roam_location, "method 'onClick'");
    viewTxtRoamLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_current_location, "method 'onClick'");
    viewLayoutCurrentLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRoamLocationActivity target = this.target;
    // A second call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mLayoutRoamLocation = null;
    target.mTxtRoamLocationTitle = null;
    target.mTxtRoamLocationDistance = null;
    target.mImageCurrentSelected = null;
    target.mImageRoamSelected = null;
    target.mTxtCurrentLocation = null;
    target.mAVLoadingIndicatorView = null;

    // Listeners are removed so these views no longer reach the activity through the anonymous
    // listener classes.
    viewLayoutRoamLocation.setOnClickListener(null);
    viewLayoutRoamLocation = null;
    viewTxtRoamLocation.setOnClickListener(null);
    viewTxtRoamLocation = null;
    viewLayoutCurrentLocation.setOnClickListener(null);
    viewLayoutCurrentLocation = null;
  }
}
