/*
 * Binds FeedbackActivity's recycler view and text field and routes clicks on the submit view to
 * onClickView, undoing both in unbind. Views are found under a root with ButterKnife's
 * required-view helpers, which fail rather than leave a field null.
 */
package com.tech.supercontacts.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tech.supercontacts.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View viewTxtSubmit;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Searches from the window's decor view, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.edt_input, "field 'mEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_submit, "method 'onClickView'");
    viewTxtSubmit = view;
    // The debouncing listener drops taps arriving in quick succession before forwarding one to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    // A binding can be released once; the target is nulled next, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEditText = null;

    // Removing the listener stops the submit view from holding a reference to the activity after
    // unbind.
    viewTxtSubmit.setOnClickListener(null);
    viewTxtSubmit = null;
  }
}
