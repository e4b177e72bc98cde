/*
 * Connects a search suggestion row holder's two text fields to the views in its row layout, and
 * later releases them. Each id is looked up under the source view and cast to TextView, and the
 * lookup fails if a view is absent. unbind nulls both fields and the stored holder.
 */
package com.tech.supercontacts.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tech.supercontacts.R;

public class SelectLocationSearchAdapter$SelectLocationSearchViewHolder_ViewBinding implements Unbinder {
  private SelectLocationSearchAdapter.SelectLocationSearchViewHolder target;

  @UiThread
  public SelectLocationSearchAdapter$SelectLocationSearchViewHolder_ViewBinding(SelectLocationSearchAdapter.SelectLocationSearchViewHolder target,
      View source) {
    this.target = target;

    target.txtLocation = Utils.findRequiredViewAsType(source, R.id.txt_location, "field 'txtLocation'", TextView.class);
    target.txtSubLocation = Utils.findRequiredViewAsType(source, R.id.txt_sub_location, "field 'txtSubLocation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectLocationSearchAdapter.SelectLocationSearchViewHolder target = this.target;
    // The holder is already null after one unbind, so a repeat call throws rather than clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtLocation = null;
    target.txtSubLocation = null;
  }
}
