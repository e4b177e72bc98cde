/*
 * Binds SearchPeopleByKeyWordActivity's views. The constructor fills the title bar, refresh
 * layout, list, industry text and no-data text fields from the source view. It sends industry
 * clicks to onViewClick and forwards every text change in the input field to the activity's
 * onTextChanged. unbind runs once, clearing those fields and detaching both the click listener and
 * the text watcher.
 */
package com.tech.supercontacts.ui.activity.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tech.supercontacts.R;
import com.tech.supercontacts.ui.widget.TitleBar;

public class SearchPeopleByKeyWordActivity_ViewBinding implements Unbinder {
  private SearchPeopleByKeyWordActivity target;

  private View txtSelectIndustryView;
  private TextWatcher edtInputTextWatcher;
  private View edtInputView;

  @UiThread
  public SearchPeopleByKeyWordActivity_ViewBinding(SearchPeopleByKeyWordActivity target) {
    // Looks views up in the window's decor view, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchPeopleByKeyWordActivity_ViewBinding(SearchPeopleByKeyWordActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout,
        "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'",
        RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.txt_select_industry, "field 'mTxtSelectIndustry' and method 'onViewClick'");
    target.mTxtSelectIndustry = Utils.castView(view, R.id.txt_select_industry, "field 'mTxtSelectIndustry'",
        TextView.class);
    txtSelectIndustryView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession before calling
    // onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.mTxtSearchNoData = Utils.findRequiredViewAsType(source, R.id.txt_search_not_data,
        "field 'mTxtSearchNoData'", TextView.class);
    // The input field is only located, not stored in an activity field; only its text changes are
    // wired.
    view = Utils.findRequiredView(source, R.id.edt_input, "method 'onTextChanged'");
    edtInputView = view;
    // Only onTextChanged forwards, passing just the new text; the before and after callbacks do
    // nothing.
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

  @Override
  @CallSuper
  public void unbind() {
    SearchPeopleByKeyWordActivity target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
    target.mTxtSelectIndustry = null;
    target.mTxtSearchNoData = null;

    txtSelectIndustryView.setOnClickListener(null);
    txtSelectIndustryView = null;
    ((TextView) edtInputView).removeTextChangedListener(edtInputTextWatcher);
    // The watcher reference is dropped only after removal, since removeTextChangedListener needs
    // the same instance that was added.
    edtInputTextWatcher = null;
    edtInputView = null;
  }
}
