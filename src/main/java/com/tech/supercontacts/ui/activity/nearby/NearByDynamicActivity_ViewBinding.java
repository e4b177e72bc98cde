/*
 * Wires NearByDynamicActivity's views and click handling to an inflated layout, and tears that
 * wiring down again. The constructor looks up each required view by id and stores the seven typed
 * fields straight into the activity. It attaches a debouncing click listener to seven clickable
 * views, and all of them forward to the activity's single onViewClicked handler, which must tell
 * them apart by view id. Those clickable views are also kept in fields here so unbind can detach
 * their listeners later. unbind may run only once, because a second call throws after target has
 * been cleared.
 */
package com.tech.supercontacts.ui.activity.nearby;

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
import com.tech.supercontacts.ui.widget.BadgeView;

public class NearByDynamicActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null and uses that null as its
   * already-unbound marker.
   */
  private NearByDynamicActivity target;

  /**
   * Kept only so unbind can remove the listener; the activity also holds this same view as
   * mLayoutNews.
   */
  private View viewLayoutNews;

  /**
   * These clickable views have no matching activity field, so these private references are the
   * only handle unbind has to detach their listeners.
   */
  private View viewImgPublish;

  private View viewTabChat;

  private View viewTabContacts;

  private View viewTabMoments;

  private View viewTabMe;

  private View viewImgDynamic;

  @UiThread
  public NearByDynamicActivity_ViewBinding(NearByDynamicActivity target) {
    // Uses the window's decor view as the search root, so every id must be found somewhere in the
    // activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NearByDynamicActivity_ViewBinding(final NearByDynamicActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has the wrong type; the quoted text names
    // the field in that error.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // layout_news is both a bound field and a click target, so it is found once untyped, then cast
    // for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.layout_news, "field 'mLayoutNews' and method 'onViewClicked'");
    target.mLayoutNews = Utils.castView(view, R.id.layout_news, "field 'mLayoutNews'", LinearLayout.class);
    viewLayoutNews = view;
    // The debouncing listener drops rapid repeat clicks, and because ButterKnife keeps its
    // debounce state shared, a tap on another bound view in the same instant is dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTxtNewsNumber = Utils.findRequiredViewAsType(source, R.id.txt_news_number, "field 'mTxtNewsNumber'", TextView.class);
    target.badgeChat = Utils.findRequiredViewAsType(source, R.id.badge_chat, "field 'badgeChat'", BadgeView.class);
    target.badgeContacts = Utils.findRequiredViewAsType(source, R.id.badge_contacts, "field 'badgeContacts'", BadgeView.class);
    target.badgeMoments = Utils.findRequiredViewAsType(source, R.id.badge_moments, "field 'badgeMoments'", BadgeView.class);
    // From here on the views are bound only for clicks, so the error description mentions just the
    // method.
    view = Utils.findRequiredView(source, R.id.img_publish, "method 'onViewClicked'");
    viewImgPublish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_chat, "method 'onViewClicked'");
    viewTabChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_contacts, "method 'onViewClicked'");
    viewTabContacts = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_moments, "method 'onViewClicked'");
    viewTabMoments = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_me, "method 'onViewClicked'");
    viewTabMe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_dynamic, "method 'onViewClicked'");
    viewImgDynamic = view;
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
    // Copied to a local so the field can be cleared first and the rest of the teardown still
    // reaches the activity.
    NearByDynamicActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view references so nothing reaches these views after teardown.
    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
    target.mLayoutNews = null;
    target.mTxtNewsNumber = null;
    target.badgeChat = null;
    target.badgeContacts = null;
    target.badgeMoments = null;

    // Removing each listener drops the view's hold on the anonymous listener, which captures the
    // activity.
    viewLayoutNews.setOnClickListener(null);
    viewLayoutNews = null;
    viewImgPublish.setOnClickListener(null);
    viewImgPublish = null;
    viewTabChat.setOnClickListener(null);
    viewTabChat = null;
    viewTabContacts.setOnClickListener(null);
    viewTabContacts = null;
    viewTabMoments.setOnClickListener(null);
    viewTabMoments = null;
    viewTabMe.setOnClickListener(null);
    viewTabMe = null;
    viewImgDynamic.setOnClickListener(null);
    viewImgDynamic = null;
  }
}
