/*
 * Looks up the title bar and the trade list by id and stores them in TradesSelectActivity's
 * fields. unbind clears both fields and throws if called twice. Neither view gets a click listener
 * here.
 */
package com.tech.supercontacts.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tech.supercontacts.R;
import com.tech.supercontacts.ui.widget.TitleBar;

public class TradesSelectActivity_ViewBinding implements Unbinder {
    private TradesSelectActivity target;

    @UiThread
    public TradesSelectActivity_ViewBinding(TradesSelectActivity target) {
        // The decor view is the lookup root, so the layout must already be inflated.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TradesSelectActivity_ViewBinding(TradesSelectActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar_trades, "field 'titleBar'", TitleBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_trades, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TradesSelectActivity target = this.target;
        // This guard makes a second unbind fail instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.recyclerView = null;
    }
}
