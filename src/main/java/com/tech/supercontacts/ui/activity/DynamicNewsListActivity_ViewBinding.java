/*
 * Finds the three views DynamicNewsListActivity declares with @BindView and assigns them into its
 * fields, then nulls them again on unbind. Each lookup uses ButterKnife's required-view helpers,
 * which throw instead of leaving a field null when the id is absent or has another type.
 */
package com.tech.supercontacts.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tech.supercontacts.R;
import com.tech.supercontacts.ui.widget.TitleBar;

public class DynamicNewsListActivity_ViewBinding implements Unbinder {
  private DynamicNewsListActivity target;

  @UiThread
  public DynamicNewsListActivity_ViewBinding(DynamicNewsListActivity target) {
    // Searches from the window's decor view, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicNewsListActivity_ViewBinding(DynamicNewsListActivity target, View source) {
    this.target = target;

    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicNewsListActivity target = this.target;
    // A binding can be released once; the target is nulled below, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
    target.mTitleBar = null;
  }
}
