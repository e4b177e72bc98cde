/*
 * Connects a ReportOptionsActivity to its layout: the constructor finds the recycler view under
 * the given root and stores it in the activity's field, and unbind clears that field again. The
 * one-argument constructor searches the window's decor view, so the content view must already be
 * set. Each binding can be unbound once.
 */
package com.tech.supercontacts.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tech.supercontacts.R;

/**
 * Binds the list of report options.
 */
public class ReportOptionsActivity_ViewBinding implements Unbinder {
  private ReportOptionsActivity target;

  @UiThread
  public ReportOptionsActivity_ViewBinding(ReportOptionsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportOptionsActivity_ViewBinding(ReportOptionsActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportOptionsActivity target = this.target;
    // target is cleared before the field, so a repeated unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
