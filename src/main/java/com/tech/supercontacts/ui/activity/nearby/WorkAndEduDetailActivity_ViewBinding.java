/*
 * Binds a WorkAndEduDetailActivity's two header texts, two row containers, divider view and back
 * image from a root view into the activity's fields. unbind clears those fields again. No
 * listeners are set here; the activity attaches the back handler itself.
 */
package com.tech.supercontacts.ui.activity.nearby;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tech.supercontacts.R;

public class WorkAndEduDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind, and unbind uses null to reject a second call.
   */
  private WorkAndEduDetailActivity target;

  @UiThread
  public WorkAndEduDetailActivity_ViewBinding(WorkAndEduDetailActivity target) {
    // Uses the decor view as root, so ids are searched across the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkAndEduDetailActivity_ViewBinding(WorkAndEduDetailActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or wrong view type throws while binding.
    target.txtWorkTitle = Utils.findRequiredViewAsType(source, R.id.txt_work_title, "field 'txtWorkTitle'", TextView.class);
    target.layoutWorkExperience = Utils.findRequiredViewAsType(source, R.id.layout_work_experience, "field 'layoutWorkExperience'", LinearLayout.class);
    // Bound as a plain View because the activity only changes its visibility.
    target.viewWorkEducation = Utils.findRequiredView(source, R.id.view_work_education, "field 'viewWorkEducation'");
    target.txtEducationTitle = Utils.findRequiredViewAsType(source, R.id.txt_education_title, "field 'txtEducationTitle'", TextView.class);
    target.layoutEducationalExperience = Utils.findRequiredViewAsType(source, R.id.layout_educational_experience, "field 'layoutEducationalExperience'", LinearLayout.class);
    target.imagBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imagBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkAndEduDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtWorkTitle = null;
    target.layoutWorkExperience = null;
    target.viewWorkEducation = null;
    target.txtEducationTitle = null;
    target.layoutEducationalExperience = null;
    // No listeners were attached, so clearing the fields is all unbind has to do.
    target.imagBack = null;
  }
}
