/*
 * Connects a UserFansFragment to the RecyclerView and refresh layout of its inflated layout, and
 * disconnects them again. The constructor fills the fragment's fields by id, and unbind sets them
 * back to null.
 */
package com.tech.supercontacts.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tech.supercontacts.R;

/**
 * Binds the list of fans and its refresh layout.
 */
public class UserFansFragment_ViewBinding implements Unbinder {
  private UserFansFragment target;

  @UiThread
  public UserFansFragment_ViewBinding(UserFansFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is not in source or the view is not of the expected type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserFansFragment target = this.target;
    // unbind may run once. Nulling target below makes any later call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
  }
}
