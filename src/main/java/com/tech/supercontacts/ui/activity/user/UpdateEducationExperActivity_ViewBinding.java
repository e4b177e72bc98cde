/*
 * Binds the activity's annotated fields to views found under a given root, and routes clicks on
 * eight of them to onViewClicked through DebouncingOnClickListener. unbind undoes both: it nulls
 * the fields and removes the listeners, so the activity no longer references the views.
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

public class UpdateEducationExperActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; this is what marks the bindings as cleared.
   */
  private UpdateEducationExperActivity target;

  /**
   * Clickable views are kept so that unbind can detach their listeners, even after the target's
   * fields have been nulled.
   */
  private View imgBackClickable;
  private View tvDeleteClickable;
  private View imgClearSchoolClickable;
  private View tvRecordClickable;
  private View tvStartTimeClickable;
  private View tvEndTimeClickable;
  private View tvEducationExperClickable;
  private View btnSaveClickable;

  /**
   * Uses the window's decor view as the root, so the content view must already be set when this
   * runs.
   */
  @UiThread
  public UpdateEducationExperActivity_ViewBinding(UpdateEducationExperActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required view is looked up and type-checked. A missing or wrongly typed view fails with
   * the description string, which names the field and method.
   */
  @UiThread
  public UpdateEducationExperActivity_ViewBinding(final UpdateEducationExperActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackClickable = view;
    // The debouncing listener swallows rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    tvDeleteClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The two text inputs get no listener because they are not among the clicked ids.
    target.edtSchool = Utils.findRequiredViewAsType(source, R.id.edt_school, "field 'edtSchool'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_clear_school, "field 'imgClearSchool' and method 'onViewClicked'");
    target.imgClearSchool = Utils.castView(view, R.id.img_clear_school, "field 'imgClearSchool'", ImageView.class);
    imgClearSchoolClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.edtMajor = Utils.findRequiredViewAsType(source, R.id.edt_major, "field 'edtMajor'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_record, "field 'tvRecord' and method 'onViewClicked'");
    target.tvRecord = Utils.castView(view, R.id.tv_record, "field 'tvRecord'", TextView.class);
    tvRecordClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    tvStartTimeClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onViewClicked'");
    target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    tvEndTimeClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_education_exper, "field 'tvEducationExper' and method 'onViewClicked'");
    target.tvEducationExper = Utils.castView(view, R.id.tv_education_exper, "field 'tvEducationExper'", TextView.class);
    tvEducationExperClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * A second call throws, because target is cleared on the first one.
   */
  @Override
  @CallSuper
  public void unbind() {
    UpdateEducationExperActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvDelete = null;
    target.edtSchool = null;
    target.imgClearSchool = null;
    target.edtMajor = null;
    target.tvRecord = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvEducationExper = null;
    target.btnSave = null;

    // Removing each listener drops the anonymous listener's reference to the activity, held
    // through the captured target.
    imgBackClickable.setOnClickListener(null);
    imgBackClickable = null;
    tvDeleteClickable.setOnClickListener(null);
    tvDeleteClickable = null;
    imgClearSchoolClickable.setOnClickListener(null);
    imgClearSchoolClickable = null;
    tvRecordClickable.setOnClickListener(null);
    tvRecordClickable = null;
    tvStartTimeClickable.setOnClickListener(null);
    tvStartTimeClickable = null;
    tvEndTimeClickable.setOnClickListener(null);
    tvEndTimeClickable = null;
    tvEducationExperClickable.setOnClickListener(null);
    tvEducationExperClickable = null;
    btnSaveClickable.setOnClickListener(null);
    btnSaveClickable = null;
  }
}
