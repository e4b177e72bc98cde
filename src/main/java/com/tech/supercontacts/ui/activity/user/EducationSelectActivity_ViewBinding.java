/*
 * Binds the list view with id lv_education into the activity's lvEducation field, and clears it
 * again on unbind. The one-argument constructor searches the activity's decor view for it.
 */
package com.tech.supercontacts.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tech.supercontacts.R;

/** 学历选择Activity的视图绑定 */
public class EducationSelectActivity_ViewBinding implements Unbinder {
  private EducationSelectActivity target;

  @UiThread
  public EducationSelectActivity_ViewBinding(EducationSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EducationSelectActivity_ViewBinding(EducationSelectActivity target, View source) {
    this.target = target;

    target.lvEducation = Utils.findRequiredViewAsType(source, R.id.lv_education, "field 'lvEducation'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EducationSelectActivity target = this.target;
    // A second unbind call fails here because the first one already nulled target, so each binding
    // must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvEducation = null;
  }
}
