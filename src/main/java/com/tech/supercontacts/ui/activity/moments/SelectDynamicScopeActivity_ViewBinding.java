/*
 * Assigns SelectDynamicScopeActivity's list and title bar from a root view, by default the
 * window's decor view, and clears them again in unbind. It stores no click listeners because the
 * activity binds none. A second unbind throws IllegalStateException.
 */
package com.tech.supercontacts.ui.activity.moments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tech.supercontacts.R;
import com.tech.supercontacts.ui.widget.TitleBar;

public class SelectDynamicScopeActivity_ViewBinding implements Unbinder {
  private SelectDynamicScopeActivity target;

  @UiThread
  public SelectDynamicScopeActivity_ViewBinding(SelectDynamicScopeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectDynamicScopeActivity_ViewBinding(SelectDynamicScopeActivity target, View source) {
    this.target = target;

    // Both views are required, so a missing id or a view of the wrong type fails binding at once.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectDynamicScopeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTitleBar = null;
  }
}
