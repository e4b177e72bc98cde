/*
 * Connects PublishDynamicActivity's annotated fields to views found under a root view, and wires
 * the location and scope rows to its onViewClick. The one-argument constructor uses the window's
 * decor view as that root, so it must run after the layout is set. unbind reverses the work by
 * clearing the fields, both listeners and the stored target. A second call to unbind throws
 * IllegalStateException.
 */
package com.tech.supercontacts.ui.activity.moments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tech.supercontacts.R;
import com.tech.supercontacts.ui.widget.TitleBar;

public class PublishDynamicActivity_ViewBinding implements Unbinder {
  private PublishDynamicActivity target;

  /**
   * Kept only so unbind can remove the click listener from the location row.
   */
  private View layoutLocationView;

  private View layoutScopeView;

  @UiThread
  public PublishDynamicActivity_ViewBinding(PublishDynamicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishDynamicActivity_ViewBinding(final PublishDynamicActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a view of another type fails here, and the error
    // names the quoted field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.mImageLocation = Utils.findRequiredViewAsType(source, R.id.img_location, "field 'mImageLocation'", ImageView.class);
    target.mTxtLocation = Utils.findRequiredViewAsType(source, R.id.txt_location, "field 'mTxtLocation'", TextView.class);
    target.mTxtScope = Utils.findRequiredViewAsType(source, R.id.txt_scope, "field 'mTxtScope'", TextView.class);
    target.mEdtInput = Utils.findRequiredViewAsType(source, R.id.edt_input, "field 'mEdtInput'", EditText.class);
    target.mLayoutForward = Utils.findRequiredViewAsType(source, R.id.layout_forward, "field 'mLayoutForward'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_location, "method 'onViewClick'");
    layoutLocationView = view;
    // DebouncingOnClickListener suppresses repeated clicks that arrive in quick succession before
    // forwarding to onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_scope, "method 'onViewClick'");
    layoutScopeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishDynamicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind hit the exception above.
    this.target = null;

    target.mRecyclerView = null;
    target.mTitleBar = null;
    target.mImageLocation = null;
    target.mTxtLocation = null;
    target.mTxtScope = null;
    target.mEdtInput = null;
    target.mLayoutForward = null;

    layoutLocationView.setOnClickListener(null);
    layoutLocationView = null;
    layoutScopeView.setOnClickListener(null);
    layoutScopeView = null;
  }
}
