/*
 * Binds a LeaderBoardActivity to its layout by storing the indicator, pager and city text in the
 * activity's fields. Clicks on the city text and the back image both go to the activity's
 * onViewClick, which tells them apart by id. unbind clears the fields, detaches both listeners,
 * and fails if called twice.
 */
package com.tech.supercontacts.ui.activity.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tech.supercontacts.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LeaderBoardActivity_ViewBinding implements Unbinder {
  private LeaderBoardActivity target;

  /**
   * Kept so unbind can remove the listener after mTxtSelectCity is nulled.
   */
  private View viewTxtSelectCity;

  /**
   * The back image has no field in the activity, so this reference is the only way unbind can
   * reach its listener.
   */
  private View viewImgBack;

  @UiThread
  public LeaderBoardActivity_ViewBinding(LeaderBoardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeaderBoardActivity_ViewBinding(final LeaderBoardActivity target, View source) {
    this.target = target;

    View view;
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.txt_select_city, "field 'mTxtSelectCity' and method 'onViewClick'");
    target.mTxtSelectCity = Utils.castView(view, R.id.txt_select_city, "field 'mTxtSelectCity'", TextView.class);
    viewTxtSelectCity = view;
    // Debounced, so a rapid second tap is dropped and the picker opens once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // Looked up only for its click handler, so no cast or field assignment follows.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClick'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaderBoardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMagicIndicator = null;
    target.mViewPager = null;
    target.mTxtSelectCity = null;

    // Listeners are removed before the references are dropped, because the anonymous listeners
    // hold the activity.
    viewTxtSelectCity.setOnClickListener(null);
    viewTxtSelectCity = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
