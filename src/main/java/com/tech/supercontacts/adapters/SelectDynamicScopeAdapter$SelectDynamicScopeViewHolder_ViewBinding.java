/*
 * Connects a scope row holder's name text and check-mark image to the views with matching ids in
 * the row's root view, and clears both on unbind.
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

public class SelectDynamicScopeAdapter$SelectDynamicScopeViewHolder_ViewBinding implements Unbinder {
    private SelectDynamicScopeAdapter.SelectDynamicScopeViewHolder target;

    @UiThread
    public SelectDynamicScopeAdapter$SelectDynamicScopeViewHolder_ViewBinding(SelectDynamicScopeAdapter.SelectDynamicScopeViewHolder target, View source) {
        this.target = target;

        // Both lookups are required, so a layout without these ids, or with other view types,
        // makes ButterKnife throw.
        target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
        target.imgSelect = Utils.findRequiredViewAsType(source, R.id.img_select, "field 'imgSelect'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectDynamicScopeAdapter.SelectDynamicScopeViewHolder target = this.target;
        // Unbinding twice throws, since the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtName = null;
        target.imgSelect = null;
    }
}
