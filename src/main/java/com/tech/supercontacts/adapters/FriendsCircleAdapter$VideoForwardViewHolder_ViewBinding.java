/*
 * Adds the forwarded-post text and its container to the video row wiring, which itself adds the
 * cover image to the shared fields. The constructor chain fills fields from the base class
 * outward. unbind empties them in the reverse order, ending at the base class.
 */
package com.tech.supercontacts.adapters;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.tech.supercontacts.R;

public class FriendsCircleAdapter$VideoForwardViewHolder_ViewBinding extends FriendsCircleAdapter$VideoViewHolder_ViewBinding {
  private FriendsCircleAdapter.VideoForwardViewHolder target;

  @UiThread
  public FriendsCircleAdapter$VideoForwardViewHolder_ViewBinding(FriendsCircleAdapter.VideoForwardViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    // Uses the same ids as the forwarded text-or-image row, so both forward layouts must contain
    // views with these ids.
    target.txtForwardContent = Utils.findRequiredViewAsType(source, R.id.txt_forward_content, "field 'txtForwardContent'", TextView.class);
    target.layoutForwardContent = Utils.findRequiredViewAsType(source, R.id.layout_forward_content, "field 'layoutForwardContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FriendsCircleAdapter.VideoForwardViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtForwardContent = null;
    target.layoutForwardContent = null;

    super.unbind();
  }
}
