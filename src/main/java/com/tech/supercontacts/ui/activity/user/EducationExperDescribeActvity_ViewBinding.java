/*
 * Butter Knife binding for EducationExperDescribeActvity. It finds the back button, the
 * description field and the save button in the decor view, and sends both buttons' clicks to
 * onViewClicked. It keeps those two buttons so that unbind can detach their listeners.
 */
package com.tech.supercontacts.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tech.supercontacts.R;

public class EducationExperDescribeActvity_ViewBinding implements Unbinder {
  private EducationExperDescribeActvity target;

  private View imgBackView;
  private View btnSaveView;

  @UiThread
  public EducationExperDescribeActvity_ViewBinding(EducationExperDescribeActvity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EducationExperDescribeActvity_ViewBinding(final EducationExperDescribeActvity target,
      View source) {
    this.target = target;

    View view;
    // Throws an IllegalStateException at bind time if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // Debounced, so a double tap on back or save handles only the first click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.edtExperDescribe = Utils.findRequiredViewAsType(source, R.id.edt_exper_describe, "field 'edtExperDescribe'", EditText.class);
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
    EducationExperDescribeActvity target = this.target;
    // Calling unbind twice throws. Afterwards the activity's view fields are null, so no click
    // handling or field access may follow.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.edtExperDescribe = null;
    target.btnSave = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
