/*
 * Connects AuthInfoListActivity's four view fields to views found by id, and sets them back to
 * null in unbind. The one-argument constructor searches the activity's window decor view, while
 * the two-argument one searches whatever root is given. Each lookup throws if the id is missing or
 * the view has the wrong type.
 */
package com.tech.supercontacts.ui.activity.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tech.supercontacts.R;

public class AuthInfoListActivity_ViewBinding implements Unbinder {
  private AuthInfoListActivity target;

  @UiThread
  public AuthInfoListActivity_ViewBinding(AuthInfoListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthInfoListActivity_ViewBinding(AuthInfoListActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.imageBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imageBack'", ImageView.class);
    target.tvClearMsg = Utils.findRequiredViewAsType(source, R.id.tv_clear_msg, "field 'tvClearMsg'", TextView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthInfoListActivity target = this.target;
    // A second unbind is rejected, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity must not use these views, since all four fields are null.
    target.mRecyclerView = null;
    target.imageBack = null;
    target.tvClearMsg = null;
    target.mSmartRefreshLayout = null;
  }
}
