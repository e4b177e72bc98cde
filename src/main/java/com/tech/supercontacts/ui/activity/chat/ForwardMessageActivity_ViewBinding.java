/*
 * Binds ForwardMessageActivity's recycler view by id and routes clicks on the new-message layout
 * to onClickView, undoing both in unbind. Lookups search the activity's decor view unless another
 * root is passed, and throw if a view is missing or has the wrong type.
 */
package com.tech.supercontacts.ui.activity.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tech.supercontacts.R;

public class ForwardMessageActivity_ViewBinding implements Unbinder {
  private ForwardMessageActivity target;

  /**
   * Kept so unbind can remove the click listener set here.
   */
  private View layoutNewMessageView;

  @UiThread
  public ForwardMessageActivity_ViewBinding(ForwardMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForwardMessageActivity_ViewBinding(final ForwardMessageActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.layout_new_message, "method 'onClickView'");
    layoutNewMessageView = view;
    // DebouncingOnClickListener drops repeat clicks that come in quick succession, so a fast
    // double tap opens the picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForwardMessageActivity target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    // Removing the listener stops later clicks from reaching an activity that has been unbound.
    layoutNewMessageView.setOnClickListener(null);
    layoutNewMessageView = null;
  }
}
