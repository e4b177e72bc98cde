/*
 * Connects SelectTeamMemberActivity to its layout: five view fields are looked up by ID, and each
 * text change in edt_input is forwarded to the activity's onTextChanged. unbind removes the
 * watcher and clears the fields, and may run only once.
 */
package com.tech.supercontacts.ui.activity.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tech.supercontacts.R;
import com.tech.supercontacts.ui.widget.TitleBar;

public class SelectTeamMemberActivity_ViewBinding implements Unbinder {
    private SelectTeamMemberActivity target;

    private View viewEdtInput;
    private TextWatcher edtInputTextWatcher;

    @UiThread
    public SelectTeamMemberActivity_ViewBinding(SelectTeamMemberActivity target) {
        // Looks views up from the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectTeamMemberActivity_ViewBinding(final SelectTeamMemberActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the ID is missing from the layout or the view has the wrong type.
        target.mContentRecyclerView = Utils.findRequiredViewAsType(source, R.id.content_recycler_view, "field 'mContentRecyclerView'", RecyclerView.class);
        target.mSearchRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_recycler_view, "field 'mSearchRecyclerView'", RecyclerView.class);
        target.mLayoutSearch = Utils.findRequiredViewAsType(source, R.id.layout_search, "field 'mLayoutSearch'", RelativeLayout.class);
        target.mTxtSearchNotData = Utils.findRequiredViewAsType(source, R.id.txt_search_not_data, "field 'mTxtSearchNotData'", TextView.class);
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
        // edt_input has no field of its own; it is kept only so that unbind can detach the
        // watcher.
        view = Utils.findRequiredView(source, R.id.edt_input, "method 'onTextChanged'");
        viewEdtInput = view;
        // Only onTextChanged is forwarded, on every keystroke; the other two callbacks do nothing.
        // The watcher is held in a field so unbind can remove this exact instance.
        edtInputTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onTextChanged(p0);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(edtInputTextWatcher);
    }

    @CallSuper
    @Override
    public void unbind() {
        SelectTeamMemberActivity target = this.target;
        // A second unbind throws instead of acting silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields keeps the activity from holding on to its views once unbound.
        target.mContentRecyclerView = null;
        target.mSearchRecyclerView = null;
        target.mLayoutSearch = null;
        target.mTxtSearchNotData = null;
        target.mTitleBar = null;

        ((TextView) viewEdtInput).removeTextChangedListener(edtInputTextWatcher);
        // The watcher was removed from the view above, so typing no longer reaches the activity.
        edtInputTextWatcher = null;
        viewEdtInput = null;
    }
}
