/*
 * Binds NearByPositionFilterActivity's eight view fields and three clickable rows to the layout
 * found under a root view, and undoes that in unbind. All three rows call the activity's onClick,
 * which switches on the view id. The rows have no fields in the activity, so their views are kept
 * here for unbind to detach the listeners. unbind may run only once, because a second call throws.
 */
package com.tech.supercontacts.ui.activity.nearby;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tech.supercontacts.R;
import com.tech.supercontacts.ui.widget.TitleBar;
import com.warkiz.widget.IndicatorSeekBar;

public class NearByPositionFilterActivity_ViewBinding implements Unbinder {
  private NearByPositionFilterActivity target;

  private View viewLayoutLocation;

  private View viewLayoutIndustry;

  private View viewLayoutSex;

  @UiThread
  public NearByPositionFilterActivity_ViewBinding(NearByPositionFilterActivity target) {
    // Searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NearByPositionFilterActivity_ViewBinding(final NearByPositionFilterActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view throws at bind time, naming the field in the message.
    target.mTxtRoamLocation = Utils.findRequiredViewAsType(source, R.id.txt_roam_location, "field 'mTxtRoamLocation'", TextView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.tvSelectDistance = Utils.findRequiredViewAsType(source, R.id.tv_select_distance, "field 'tvSelectDistance'", TextView.class);
    target.mIndicatorSeekBar = Utils.findRequiredViewAsType(source, R.id.indicator_seek_bar, "field 'mIndicatorSeekBar'", IndicatorSeekBar.class);
    target.mSwitchCompat = Utils.findRequiredViewAsType(source, R.id.switch_compat, "field 'mSwitchCompat'", SwitchCompat.class);
    target.mTxtIndustry = Utils.findRequiredViewAsType(source, R.id.txt_industry, "field 'mTxtIndustry'", TextView.class);
    target.mTxtSex = Utils.findRequiredViewAsType(source, R.id.txt_sex, "field 'mTxtSex'", TextView.class);
    target.mTxtLocationDescribe = Utils.findRequiredViewAsType(source, R.id.txt_location_describe, "field 'mTxtLocationDescribe'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_location, "method 'onClick'");
    viewLayoutLocation = view;
    // Debouncing drops quick repeat taps, so a double tap does not open the location picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_industry, "method 'onClick'");
    viewLayoutIndustry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_sex, "method 'onClick'");
    viewLayoutSex = view;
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
    // Clearing target first makes any later call fail the null check.
    NearByPositionFilterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtRoamLocation = null;
    target.mTitleBar = null;
    target.tvSelectDistance = null;
    target.mIndicatorSeekBar = null;
    target.mSwitchCompat = null;
    target.mTxtIndustry = null;
    target.mTxtSex = null;
    target.mTxtLocationDescribe = null;

    // Detaching the listeners removes the views' references to the anonymous listeners, which
    // capture the activity.
    viewLayoutLocation.setOnClickListener(null);
    viewLayoutLocation = null;
    viewLayoutIndustry.setOnClickListener(null);
    viewLayoutIndustry = null;
    viewLayoutSex.setOnClickListener(null);
    viewLayoutSex = null;
  }
}
