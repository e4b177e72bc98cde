/*
 * Binds SearchPeopleActivity's views. The constructor looks up the title bar, indicator, view
 * pager and industry text by id in the source view and stores them in the activity's fields. It
 * also sends clicks on the industry text, search icon and search layout to the activity's
 * onViewClick. unbind reverses this once, nulling the fields and detaching the three listeners it
 * kept references to.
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
import com.tech.supercontacts.ui.widget.TitleBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SearchPeopleActivity_ViewBinding implements Unbinder {
  private SearchPeopleActivity target;

  private View txtSelectIndustryView;
  private View imgSearchView;
  private View layoutSearchView;

  @UiThread
  public SearchPeopleActivity_ViewBinding(SearchPeopleActivity target) {
    // With no source given, lookups run against the window's decor view, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchPeopleActivity_ViewBinding(SearchPeopleActivity target, View source) {
    this.target = target;

    // Each required lookup fails with an exception naming the quoted field or method when the id
    // is missing or the view has the wrong type.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'",
        MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    View view = Utils.findRequiredView(source, R.id.txt_select_industry, "field 'mTxtSelectIndustry' and method 'onViewClick'");
    target.mTxtSelectIndustry = Utils.castView(view, R.id.txt_select_industry, "field 'mTxtSelectIndustry'",
        TextView.class);
    // The clickable views are kept so that unbind can clear their listeners later.
    txtSelectIndustryView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap reaches onViewClick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_search, "method 'onViewClick'");
    imgSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_search, "method 'onViewClick'");
    layoutSearchView = view;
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
    SearchPeopleActivity target = this.target;
    // A second unbind call throws instead of passing silently, because the first call cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mMagicIndicator = null;
    target.mViewPager = null;
    target.mTxtSelectIndustry = null;

    txtSelectIndustryView.setOnClickListener(null);
    txtSelectIndustryView = null;
    imgSearchView.setOnClickListener(null);
    imgSearchView = null;
    layoutSearchView.setOnClickListener(null);
    layoutSearchView = null;
  }
}
