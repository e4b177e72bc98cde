/*
 * Assigns the dialog's delete and report layout fields from a source view and clears them again on
 * unbind. A binding can be unbound only once.
 */
package com.tech.supercontacts.ui.widget.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tech.supercontacts.R;

public class DynamicDetailShareDialog_ViewBinding implements Unbinder {
  private DynamicDetailShareDialog target;

  @UiThread
  public DynamicDetailShareDialog_ViewBinding(DynamicDetailShareDialog target) {
    // With no source view given, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicDetailShareDialog_ViewBinding(DynamicDetailShareDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view is not a LinearLayout, naming
    // the field in its message.
    target.mLayoutDelete = Utils.findRequiredViewAsType(source, R.id.layout_delete, "field 'mLayoutDelete'", LinearLayout.class);
    target.mLayoutReport = Utils.findRequiredViewAsType(source, R.id.layout_report, "field 'mLayoutReport'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicDetailShareDialog target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutDelete = null;
    target.mLayoutReport = null;
  }
}
