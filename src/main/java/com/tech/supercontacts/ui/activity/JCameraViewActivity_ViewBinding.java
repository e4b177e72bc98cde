/*
 * Assigns JCameraViewActivity's camera view field from the activity's view tree and clears it on
 * unbind; a missing or wrongly typed view makes binding fail rather than leave the field null.
 */
package com.tech.supercontacts.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjt2325.cameralibrary.JCameraView;
import com.tech.supercontacts.R;

public class JCameraViewActivity_ViewBinding implements Unbinder {
  private JCameraViewActivity target;

  @UiThread
  public JCameraViewActivity_ViewBinding(JCameraViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JCameraViewActivity_ViewBinding(JCameraViewActivity target, View source) {
    this.target = target;

    target.mJCameraView = Utils.findRequiredViewAsType(source, R.id.camera_view, "field 'mJCameraView'", JCameraView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JCameraViewActivity target = this.target;
    // A binding can be released once; the target is nulled next, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mJCameraView = null;
  }
}
