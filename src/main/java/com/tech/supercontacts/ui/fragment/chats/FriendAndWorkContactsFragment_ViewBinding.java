/*
 * Connects a FriendAndWorkContactsFragment to the ListView of its inflated layout, and disconnects
 * it again. The constructor fills mListView by id, and unbind sets it back to null.
 */
package com.tech.supercontacts.ui.fragment.chats;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tech.supercontacts.R;

/**
 * Binds the contacts list.
 */
public class FriendAndWorkContactsFragment_ViewBinding implements Unbinder {
  private FriendAndWorkContactsFragment target;

  @UiThread
  public FriendAndWorkContactsFragment_ViewBinding(FriendAndWorkContactsFragment target, View source) {
    this.target = target;

    // Throws if list_view is not in source or is not a ListView.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendAndWorkContactsFragment target = this.target;
    // unbind may run once. Nulling target below makes any later call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
