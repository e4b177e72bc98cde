/*
 * Binds the title bar, refresh layout and recycler view of a PersonalDynamicActivity. Each one is
 * looked up under the source view and stored in the activity's fields, and the binding throws if
 * an id is missing or has another type. unbind clears those fields and the target, and calling it
 * a second time throws.
 */
package com.tech.supercontacts.ui.activity.moments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tech.supercontacts.R;
import com.tech.supercontacts.ui.widget.TitleBar;

public class PersonalDynamicActivity_ViewBinding implements Unbinder {
    private PersonalDynamicActivity target;

    @UiThread
    public PersonalDynamicActivity_ViewBinding(PersonalDynamicActivity target) {
        // The decor view is the source, so the content view must already be set; the required
        // lookups run immediately.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonalDynamicActivity_ViewBinding(PersonalDynamicActivity target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonalDynamicActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mSmartRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
