/*
 * Adds the video cover image to the shared row wiring, for video rows and for forwarded video rows
 * built on them. Construction fills the shared fields before the cover. unbind clears the cover
 * and then the shared fields, and a second unbind throws.
 */
package com.tech.supercontacts.adapters;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.tech.supercontacts.R;

public class FriendsCircleAdapter$VideoViewHolder_ViewBinding extends FriendsCircleAdapter$BasicViewHolder_ViewBinding {
  private FriendsCircleAdapter.VideoViewHolder target;

  @UiThread
  public FriendsCircleAdapter$VideoViewHolder_ViewBinding(FriendsCircleAdapter.VideoViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.imgVideo = Utils.findRequiredViewAsType(source, R.id.img_video, "field 'imgVideo'", ImageView.class);
  }

  @Override
  public void unbind() {
    FriendsCircleAdapter.VideoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgVideo = null;

    super.unbind();
  }
}
