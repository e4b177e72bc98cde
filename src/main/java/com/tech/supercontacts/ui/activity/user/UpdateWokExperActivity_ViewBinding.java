/*
 * Connects UpdateWokExperActivity's annotated fields and click handler to the views of its layout.
 * The constructor looks up each view by id and casts it into the matching field. For the seven
 * clickable views it installs a listener that forwards to the activity's single onViewClicked. It
 * keeps those views so that unbind can later detach their listeners and clear every field, and
 * unbind may run only once per binding.
 */
package com.tech.supercontacts.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tech.supercontacts.R;

public class UpdateWokExperActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private UpdateWokExperActivity target;

  /**
   * Clickable views are held apart from the activity's fields so that their listeners can still be
   * removed after those fields are nulled.
   */
  private View imgBackClickView;

  private View tvDeleteClickView;

  private View imgClearCompanyClickView;

  private View tvStartTimeClickView;

  private View tvEndTimeClickView;

  private View tvWorkExperClickView;

  private View btnSaveClickView;

  @UiThread
  public UpdateWokExperActivity_ViewBinding(UpdateWokExperActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateWokExperActivity_ViewBinding(final UpdateWokExperActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is absent from the layout, so
    // a missing view shows up at bind time rather than as a later null.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackClickView = view;
    // All seven listeners call the same onViewClicked, which switches on the clicked view's id.
    // The debouncing listener drops a repeated click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    tvDeleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without a click handler are found and cast in a single call.
    target.tvCompanyFlag = Utils.findRequiredViewAsType(source, R.id.tv_company_flag, "field 'tvCompanyFlag'", TextView.class);
    target.edtCompany = Utils.findRequiredViewAsType(source, R.id.edt_company, "field 'edtCompany'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_clear_company, "field 'imgClearCompany' and method 'onViewClicked'");
    target.imgClearCompany = Utils.castView(view, R.id.img_clear_company, "field 'imgClearCompany'", ImageView.class);
    imgClearCompanyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvJobFlag = Utils.findRequiredViewAsType(source, R.id.tv_job_flag, "field 'tvJobFlag'", TextView.class);
    target.edtJob = Utils.findRequiredViewAsType(source, R.id.edt_job, "field 'edtJob'", EditText.class);
    target.tvStartFlag = Utils.findRequiredViewAsType(source, R.id.tv_start_flag, "field 'tvStartFlag'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    tvStartTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvEndFlag = Utils.findRequiredViewAsType(source, R.id.tv_end_flag, "field 'tvEndFlag'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onViewClicked'");
    target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    tvEndTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvExperFlag = Utils.findRequiredViewAsType(source, R.id.tv_exper_flag, "field 'tvExperFlag'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_work_exper, "field 'tvWorkExper' and method 'onViewClicked'");
    target.tvWorkExper = Utils.castView(view, R.id.tv_work_exper, "field 'tvWorkExper'", TextView.class);
    tvWorkExperClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateWokExperActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the layout views.
    target.imgBack = null;
    target.tvDelete = null;
    target.tvCompanyFlag = null;
    target.edtCompany = null;
    target.imgClearCompany = null;
    target.tvJobFlag = null;
    target.edtJob = null;
    target.tvStartFlag = null;
    target.tvStartTime = null;
    target.tvEndFlag = null;
    target.tvEndTime = null;
    target.tvExperFlag = null;
    target.tvWorkExper = null;
    target.btnSave = null;

    // Removing each listener detaches the anonymous object that holds the activity, and then the
    // stored view reference is dropped.
    imgBackClickView.setOnClickListener(null);
    imgBackClickView = null;
    tvDeleteClickView.setOnClickListener(null);
    tvDeleteClickView = null;
    imgClearCompanyClickView.setOnClickListener(null);
    imgClearCompanyClickView = null;
    tvStartTimeClickView.setOnClickListener(null);
    tvStartTimeClickView = null;
    tvEndTimeClickView.setOnClickListener(null);
    tvEndTimeClickView = null;
    tvWorkExperClickView.setOnClickListener(null);
    tvWorkExperClickView = null;
    btnSaveClickView.setOnClickListener(null);
    btnSaveClickView = null;
  }
}
