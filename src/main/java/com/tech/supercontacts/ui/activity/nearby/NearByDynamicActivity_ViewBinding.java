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

/**
 * Butter Knife binding for NearByDynamicActivity. It looks up the required views, routes seven
 * click targets to onViewClicked, and detaches them all in unbind.
 */
public class NearByDynamicActivity_ViewBinding implements Unbinder {
  private NearByDynamicActivity target;

  /**
   * Each view with a click listener is kept in a field so that unbind can remove the listener. The
   * field name carries the view's resource id.
   */
  private View view2131296816;

  private View view2131296730;

  private View view2131297285;

  private View view2131297286;

  private View view2131297288;

  private View view2131297287;

  private View view2131296702;

  @UiThread
  public NearByDynamicActivity_ViewBinding(NearByDynamicActivity target) {
    // This binds against the window's decor view, so it must run after the content view is set, or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NearByDynamicActivity_ViewBinding(final NearByDynamicActivity target, View source) {
    this.target = target;

    View view;
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // layout_news is both a bound field and a click target, so it is looked up once and then cast
    // for the field.
    view = Utils.findRequiredView(source, R.id.layout_news, "field 'mLayoutNews' and method 'onViewClicked'");
    target.mLayoutNews = Utils.castView(view, R.id.layout_news, "field 'mLayoutNews'", LinearLayout.class);
    view2131296816 = view;
    // The debouncing listener drops a click that comes before the previous one has been released,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTxtNewsNumber = Utils.findRequiredViewAsType(source, R.id.txt_news_number, "field 'mTxtNewsNumber'", TextView.class);
    target.badgeChat = Utils.findRequiredViewAsType(source, R.id.badge_chat, "field 'badgeChat'", BadgeView.class);
    target.badgeContacts = Utils.findRequiredViewAsType(source, R.id.badge_contacts, "field 'badgeContacts'", BadgeView.class);
    target.badgeMoments = Utils.findRequiredViewAsType(source, R.id.badge_moments, "field 'badgeMoments'", BadgeView.class);
    view = Utils.findRequiredView(source, R.id.img_publish, "method 'onViewClicked'");
    view2131296730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_chat, "method 'onViewClicked'");
    view2131297285 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_contacts, "method 'onViewClicked'");
    view2131297286 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_moments, "method 'onViewClicked'");
    view2131297288 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_me, "method 'onViewClicked'");
    view2131297287 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_dynamic, "method 'onViewClicked'");
    view2131296702 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NearByDynamicActivity target = this.target;
    // A second unbind throws instead of doing nothing, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
    target.mLayoutNews = null;
    target.mTxtNewsNumber = null;
    target.badgeChat = null;
    target.badgeContacts = null;
    target.badgeMoments = null;

    // Each listener is removed before its reference is dropped, so the view stops holding the
    // activity through the anonymous listener.
    view2131296816.setOnClickListener(null);
    view2131296816 = null;
    view2131296730.setOnClickListener(null);
    view2131296730 = null;
    view2131297285.setOnClickListener(null);
    view2131297285 = null;
    view2131297286.setOnClickListener(null);
    view2131297286 = null;
    view2131297288.setOnClickListener(null);
    view2131297288 = null;
    view2131297287.setOnClickListener(null);
    view2131297287 = null;
    view2131296702.setOnClickListener(null);
    view2131296702 = null;
  }
}
