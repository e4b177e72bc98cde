/*
 * Connects a POI row holder's three view fields to the matching views in its row layout, and later
 * releases them. The constructor finds each id under the source view and casts it to the field's
 * widget type, and the lookup fails if a view is absent. unbind clears those fields and the stored
 * holder so the row views are no longer referenced from here.
 */
package com.tech.supercontacts.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tech.supercontacts.R;

public class SelectLocationPoiAdapter$SelectLocationPoiViewHolder_ViewBinding implements Unbinder {
  private SelectLocationPoiAdapter.SelectLocationPoiViewHolder target;

  @UiThread
  public SelectLocationPoiAdapter$SelectLocationPoiViewHolder_ViewBinding(SelectLocationPoiAdapter.SelectLocationPoiViewHolder target,
      View source) {
    this.target = target;

    target.txtLocation = Utils.findRequiredViewAsType(source, R.id.txt_location, "field 'txtLocation'", TextView.class);
    target.txtSubLocation = Utils.findRequiredViewAsType(source, R.id.txt_sub_location, "field 'txtSubLocation'", TextView.class);
    target.imgSelect = Utils.findRequiredViewAsType(source, R.id.img_select, "field 'imgSelect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectLocationPoiAdapter.SelectLocationPoiViewHolder target = this.target;
    // The stored holder is null after the first unbind, so a second call throws instead of
    // clearing again; call it at most once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtLocation = null;
    target.txtSubLocation = null;
    target.imgSelect = null;
  }
}
