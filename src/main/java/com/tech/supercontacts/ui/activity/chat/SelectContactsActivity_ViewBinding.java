/*
 * Connects SelectContactsActivity to its layout: three view fields are looked up by ID, and a
 * click listener on the confirm text and on the search layout routes both to onClickView. unbind
 * clears the fields and the listeners and may run only once.
 */
package com.tech.supercontacts.ui.activity.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tech.supercontacts.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SelectContactsActivity_ViewBinding implements Unbinder {
    private SelectContactsActivity target;

    private View viewTxtDetermine;
    private View viewLayoutSearch;

    @UiThread
    public SelectContactsActivity_ViewBinding(SelectContactsActivity target) {
        // Looks views up from the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectContactsActivity_ViewBinding(final SelectContactsActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the ID is missing from the layout or the view has the wrong type.
        target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.txt_determine, "method 'onClickView'");
        viewTxtDetermine = view;
        // DebouncingOnClickListener drops a second click that arrives before the first is handled,
        // so a double tap on confirm calls onClickView once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickView(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_search, "method 'onClickView'");
        viewLayoutSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickView(clicked);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        SelectContactsActivity target = this.target;
        // A second unbind throws instead of acting silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMagicIndicator = null;
        target.mViewPager = null;
        target.mRecyclerView = null;

        // Removing the listeners means the views no longer hold a reference to the activity.
        viewTxtDetermine.setOnClickListener(null);
        viewTxtDetermine = null;
        viewLayoutSearch.setOnClickListener(null);
        viewLayoutSearch = null;
    }
}
