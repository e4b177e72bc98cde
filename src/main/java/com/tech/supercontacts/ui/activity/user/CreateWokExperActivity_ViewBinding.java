/*
 * Butter Knife binding for CreateWokExperActivity. The constructor looks up every annotated view
 * in the given root, assigns it to the activity's field and routes clicks on the six clickable
 * views to onViewClicked. Those six views are also kept here so that unbind can detach their
 * listeners. unbind must be called exactly once, and afterwards the activity's view fields are
 * null.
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

public class CreateWokExperActivity_ViewBinding implements Unbinder {
  private CreateWokExperActivity target;

  private View imgBackView;
  private View imgClearCompanyView;
  private View tvStartTimeView;
  private View tvEndTimeView;
  private View tvWorkExperView;
  private View btnSaveView;

  /**
   * Uses the window's decor view as the root, so every id is searched in the whole activity
   * layout. This constructor must run after the content view is set.
   */
  @UiThread
  public CreateWokExperActivity_ViewBinding(CreateWokExperActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateWokExperActivity_ViewBinding(final CreateWokExperActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming the field and method when the id is
    // not in the layout. A renamed or removed view therefore fails at bind time rather than
    // showing up later as a null field.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // DebouncingOnClickListener drops further clicks until the main thread's next message, so a
    // quick double tap runs onViewClicked only once. The clicked view is passed through so that
    // its id selects the switch case.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views without click handling are looked up and cast in one step. The typed lookup throws if
    // the view is not of the given class.
    target.tvCompanyFlag = Utils.findRequiredViewAsType(source, R.id.tv_company_flag, "field 'tvCompanyFlag'", TextView.class);
    target.edtCompany = Utils.findRequiredViewAsType(source, R.id.edt_company, "field 'edtCompany'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_clear_company, "field 'imgClearCompany' and method 'onViewClicked'");
    target.imgClearCompany = Utils.castView(view, R.id.img_clear_company, "field 'imgClearCompany'", ImageView.class);
    imgClearCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvJobFlag = Utils.findRequiredViewAsType(source, R.id.tv_job_flag, "field 'tvJobFlag'", TextView.class);
    target.edtJob = Utils.findRequiredViewAsType(source, R.id.edt_job, "field 'edtJob'", EditText.class);
    target.tvStartFlag = Utils.findRequiredViewAsType(source, R.id.tv_start_flag, "field 'tvStartFlag'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    tvStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvEndFlag = Utils.findRequiredViewAsType(source, R.id.tv_end_flag, "field 'tvEndFlag'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onViewClicked'");
    target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    tvEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvExperFlag = Utils.findRequiredViewAsType(source, R.id.tv_exper_flag, "field 'tvExperFlag'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_work_exper, "field 'tvWorkExper' and method 'onViewClicked'");
    target.tvWorkExper = Utils.castView(view, R.id.tv_work_exper, "field 'tvWorkExper'", TextView.class);
    tvWorkExperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateWokExperActivity target = this.target;
    // A second unbind throws. target is cleared first so that this check catches the next call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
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

    // Listeners are removed so the views no longer hold anonymous classes that reference the
    // activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgClearCompanyView.setOnClickListener(null);
    imgClearCompanyView = null;
    tvStartTimeView.setOnClickListener(null);
    tvStartTimeView = null;
    tvEndTimeView.setOnClickListener(null);
    tvEndTimeView = null;
    tvWorkExperView.setOnClickListener(null);
    tvWorkExperView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
