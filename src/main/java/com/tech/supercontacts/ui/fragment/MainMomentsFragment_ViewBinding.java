/*
 * Binds MainMomentsFragment's views and click handlers to a given view hierarchy, and releases
 * them again. The constructor finds four views by id, failing if one is missing or of the wrong
 * type. It routes clicks on the news layout, the publish image and the back image to
 * onViewClicked. unbind clears the fragment's fields and detaches the listeners; it may run only
 * once.
 */
package com.tech.supercontacts.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tech.supercontacts.R;

public class MainMomentsFragment_ViewBinding implements Unbinder {
  private MainMomentsFragment target;

  /**
   * These three views are kept so unbind can remove their click listeners.
   */
  private View viewLayoutNews;

  private View viewImgPublish;

  private View viewImageBack;

  @UiThread
  public MainMomentsFragment_ViewBinding(final MainMomentsFragment target, View source) {
    this.target = target;

    View view;
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // The news layout is both a field and a click source, so it is found once, cast to
    // LinearLayout, and then given a listener.
    view = Utils.findRequiredView(source, R.id.layout_news, "field 'mLayoutNews' and method 'onViewClicked'");
    target.mLayoutNews = Utils.castView(view, R.id.layout_news, "field 'mLayoutNews'", LinearLayout.class);
    viewLayoutNews = view;
    // A debouncing listener drops rapid repeated taps, so onViewClicked is not run twice for one
    // quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTxtNewsNumber = Utils.findRequiredViewAsType(source, R.id.txt_news_number, "field 'mTxtNewsNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_publish, "method 'onViewClicked'");
    viewImgPublish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_back, "method 'onViewClicked'");
    viewImageBack = view;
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
    MainMomentsFragment target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
    target.mLayoutNews = null;
    target.mTxtNewsNumber = null;

    // Removing the listeners stops the views from holding a reference back to the fragment.
    viewLayoutNews.setOnClickListener(null);
    viewLayoutNews = null;
    viewImgPublish.setOnClickListener(null);
    viewImgPublish = null;
    viewImageBack.setOnClickListener(null);
    viewImageBack = null;
  }
}
