/*
 * Binds ten views of UserShopListActivity's layout to its fields. Clicks on the select-all
 * checkbox and the edit, delete and post views all go to the single onViewClicked, which switches
 * on the view id. Each of these four clickable views is also kept in a field here, so unbind can
 * detach its listener after the activity's field has been nulled. unbind may run only once.
 */
package com.tech.supercontacts.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tech.supercontacts.R;
import com.tech.supercontacts.ui.widget.TitleBar;

public class UserShopListActivity_ViewBinding implements Unbinder {
  private UserShopListActivity target;

  private View ckAllSelectView;

  private View tvShopEditorView;

  private View tvShopDeleteView;

  private View tvPostGodsView;

  @UiThread
  public UserShopListActivity_ViewBinding(UserShopListActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserShopListActivity_ViewBinding(final UserShopListActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the given description if the id is absent or the view has
    // the wrong type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.ck_all_select, "field 'ckAllSelect' and method 'onViewClicked'");
    target.ckAllSelect = Utils.castView(view, R.id.ck_all_select, "field 'ckAllSelect'", CheckBox.class);
    ckAllSelectView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvSelectNum = Utils.findRequiredViewAsType(source, R.id.tv_select_num, "field 'tvSelectNum'", TextView.class);
    target.llSelectState = Utils.findRequiredViewAsType(source, R.id.ll_select_state, "field 'llSelectState'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_shop_editor, "field 'tvShopEditor' and method 'onViewClicked'");
    target.tvShopEditor = Utils.castView(view, R.id.tv_shop_editor, "field 'tvShopEditor'", TextView.class);
    tvShopEditorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shop_delete, "field 'tvShopDelete' and method 'onViewClicked'");
    target.tvShopDelete = Utils.castView(view, R.id.tv_shop_delete, "field 'tvShopDelete'", TextView.class);
    tvShopDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlShopEditor = Utils.findRequiredViewAsType(source, R.id.rl_shop_editor, "field 'rlShopEditor'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_post_gods, "field 'tvPostGods' and method 'onViewClicked'");
    target.tvPostGods = Utils.castView(view, R.id.tv_post_gods, "field 'tvPostGods'", TextView.class);
    tvPostGodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserShopListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind fails at the check above.
    this.target = null;

    target.mRecyclerView = null;
    target.mTitleBar = null;
    target.ckAllSelect = null;
    target.tvSelectNum = null;
    target.llSelectState = null;
    target.tvShopEditor = null;
    target.tvShopDelete = null;
    target.rlShopEditor = null;
    target.tvPostGods = null;
    target.mSmartRefreshLayout = null;

    // Removes the listeners from the four saved views so they no longer call into the activity.
    ckAllSelectView.setOnClickListener(null);
    ckAllSelectView = null;
    tvShopEditorView.setOnClickListener(null);
    tvShopEditorView = null;
    tvShopDeleteView.setOnClickListener(null);
    tvShopDeleteView = null;
    tvPostGodsView.setOnClickListener(null);
    tvPostGodsView = null;
  }
}
