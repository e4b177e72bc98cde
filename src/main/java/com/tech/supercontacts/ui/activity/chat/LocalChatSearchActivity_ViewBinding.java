/*
 * Connects `LocalChatSearchActivity` to its layout by looking up each annotated view by id and
 * storing it in the activity's fields. It routes clicks on the operate button to `onClickView` and
 * text changes in the search box to `onTextChanged`. `unbind` undoes all of this and may be called
 * only once per binding.
 */
package com.tech.supercontacts.ui.activity.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tech.supercontacts.R;

public class LocalChatSearchActivity_ViewBinding implements Unbinder {
  private LocalChatSearchActivity target;

  private View viewOperate;

  private TextWatcher inputTextWatcher;

  private View viewInput;

  @UiThread
  public LocalChatSearchActivity_ViewBinding(LocalChatSearchActivity target) {
    // Uses the window's decor view as the root, so every required id must exist in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocalChatSearchActivity_ViewBinding(final LocalChatSearchActivity target, View source) {
    this.target = target;

    View view;
    target.mContactRecyclerView = Utils.findRequiredViewAsType(source, R.id.contact_recycler_view, "field 'mContactRecyclerView'", RecyclerView.class);
    target.mGroupRecyclerView = Utils.findRequiredViewAsType(source, R.id.group_recycler_view, "field 'mGroupRecyclerView'", RecyclerView.class);
    target.mLayoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'mLayoutContent'", LinearLayout.class);
    target.mTxtContactsNotData = Utils.findRequiredViewAsType(source, R.id.txt_contacts_not_data, "field 'mTxtContactsNotData'", TextView.class);
    target.mTxtGroupNotData = Utils.findRequiredViewAsType(source, R.id.txt_group_not_data, "field 'mTxtGroupNotData'", TextView.class);
    target.mLayoutGroup = Utils.findRequiredViewAsType(source, R.id.layout_group, "field 'mLayoutGroup'", LinearLayout.class);
    // The operate view is looked up once and serves both as the `mTxtOperate` field and as the
    // click source for `onClickView`.
    view = Utils.findRequiredView(source, R.id.txt_operate, "field 'mTxtOperate' and method 'onClickView'");
    target.mTxtOperate = Utils.castView(view, R.id.txt_operate, "field 'mTxtOperate'", TextView.class);
    viewOperate = view;
    // The debouncing listener delivers the click through `doClick`, which forwards to
    // `onClickView`.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_input, "method 'onTextChanged'");
    // Only the during-change callback forwards to the activity, passing just the new text; the
    // before- and after-change callbacks do nothing.
    inputTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(inputTextWatcher);
    // The input view and watcher are kept so that `unbind` can remove this exact listener.
    viewInput = view;
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalChatSearchActivity target = this.target;
    // A null target means `unbind` already ran, so a second call throws instead of clearing things
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContactRecyclerView = null;
    target.mGroupRecyclerView = null;
    target.mLayoutContent = null;
    target.mTxtContactsNotData = null;
    target.mTxtGroupNotData = null;
    target.mLayoutGroup = null;
    target.mTxtOperate = null;

    // Detaching the click listener and the text watcher stops late events from reaching an
    // activity whose fields are now null.
    viewOperate.setOnClickListener(null);
    viewOperate = null;
    ((TextView) viewInput).removeTextChangedListener(inputTextWatcher);
    inputTextWatcher = null;
    viewInput = null;
  }
}
