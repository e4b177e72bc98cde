/*
 * Connects ReportDetailActivity to its layout: the constructor looks up the list, reason label and
 * input by id and stores them in the activity's fields, and attaches a click listener to the
 * submit view that calls onClickView. unbind reverses both steps. The submit view is kept in its
 * own field so its listener can be removed later.
 */
package com.tech.supercontacts.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tech.supercontacts.R;

public class ReportDetailActivity_ViewBinding implements Unbinder {
  private ReportDetailActivity target;

  /**
   * Holds the submit view so unbind can detach its listener; the activity has no field for it.
   */
  private View viewTxtSubmit;

  @UiThread
  public ReportDetailActivity_ViewBinding(ReportDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportDetailActivity_ViewBinding(final ReportDetailActivity target, View source) {
    this.target = target;

    // Each required lookup fails if its id is missing from the layout or, for typed lookups, has
    // the wrong view class.
    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTxtReportText = Utils.findRequiredViewAsType(source, R.id.txt_report_type, "field 'mTxtReportText'", TextView.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.edt_input, "field 'mEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_submit, "method 'onClickView'");
    viewTxtSubmit = view;
    // The debouncing listener drops rapid repeat clicks, which helps keep one tap from sending the
    // report twice.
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
    ReportDetailActivity target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTxtReportText = null;
    target.mEditText = null;

    // Removing the listener drops the anonymous class's reference to the activity held by the
    // submit view.
    viewTxtSubmit.setOnClickListener(null);
    viewTxtSubmit = null;
  }
}
