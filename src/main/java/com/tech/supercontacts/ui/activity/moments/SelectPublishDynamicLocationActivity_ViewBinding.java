/*
 * ButterKnife binding that looks up the activity's three annotated view fields in the layout and
 * clears them again on unbind.
 */
package com.tech.supercontacts.ui.activity.moments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tech.supercontacts.R;
import com.tech.supercontacts.ui.widget.TitleBar;

public class SelectPublishDynamicLocationActivity_ViewBinding implements Unbinder {
  private SelectPublishDynamicLocationActivity target;

  @UiThread
  public SelectPublishDynamicLocationActivity_ViewBinding(SelectPublishDynamicLocationActivity target) {
    // Convenience constructor that searches the activity window's decor view for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectPublishDynamicLocationActivity_ViewBinding(SelectPublishDynamicLocationActivity target,
      View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of the wrong type throws an error naming
    // the field.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectPublishDynamicLocationActivity target = this.target;
    // A second unbind throws because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so this binder keeps no reference to
    // the activity afterwards.
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
    target.mTitleBar = null;
  }
}
