/*
 * Extends the text-or-image row wiring with two views: the one showing a forwarded post's original
 * text, and its tappable container. The parent constructor runs first and fills the shared and
 * nine-grid fields, then this class adds its own two. unbind clears these two fields before
 * handing the rest to the parent.
 */
package com.tech.supercontacts.adapters;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.tech.supercontacts.R;

public class FriendsCircleAdapter$OnlyWordOrImageForwardViewHolder_ViewBinding extends FriendsCircleAdapter$OnlyWordOrImageViewHolder_ViewBinding {
  /**
   * Kept apart from the parent's own target field, so each level detects its own repeated unbind.
   */
  private FriendsCircleAdapter.OnlyWordOrImageForwardViewHolder target;

  @UiThread
  public FriendsCircleAdapter$OnlyWordOrImageForwardViewHolder_ViewBinding(FriendsCircleAdapter.OnlyWordOrImageForwardViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.txtForwardContent = Utils.findRequiredViewAsType(source, R.id.txt_forward_content, "field 'txtForwardContent'", TextView.class);
    target.layoutForwardContent = Utils.findRequiredViewAsType(source, R.id.layout_forward_content, "field 'layoutForwardContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FriendsCircleAdapter.OnlyWordOrImageForwardViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtForwardContent = null;
    target.layoutForwardContent = null;

    super.unbind();
  }
}
