/*
 * Wires the seven view fields of an AttentionAdapter.AttentionViewHolder to the views under a
 * row's root view, and clears them again later. ButterKnife.bind, called from the holder's
 * constructor, finds this class by the holder's name and runs the constructor, which looks up each
 * id once. unbind may be called at most once.
 */
package com.tech.supercontacts.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tech.supercontacts.R;

import org.raphets.roundimageview.RoundImageView;

public class AttentionAdapter$AttentionViewHolder_ViewBinding implements Unbinder {
  private AttentionAdapter.AttentionViewHolder target;

  @UiThread
  public AttentionAdapter$AttentionViewHolder_ViewBinding(
      AttentionAdapter.AttentionViewHolder target, View source) {
    this.target = target;

    // Each lookup fails while binding if the id is missing from the inflated row layout or the
    // view is not of the requested class. The quoted text names the field in that error.
    target.iamgeAvatar = Utils.findRequiredViewAsType(source, R.id.image_avatar, "field 'iamgeAvatar'", RoundImageView.class);
    target.imageVip = Utils.findRequiredViewAsType(source, R.id.image_vip, "field 'imageVip'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tvSignature'", TextView.class);
    target.tvAttenStatus = Utils.findRequiredViewAsType(source, R.id.tv_attention_status, "field 'tvAttenStatus'", TextView.class);
    target.imageAttenStatus = Utils.findRequiredViewAsType(source, R.id.img_attention_status, "field 'imageAttenStatus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttentionAdapter.AttentionViewHolder target = this.target;
    // A second unbind finds target already null and throws here, so the holder's fields are
    // cleared exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iamgeAvatar = null;
    target.imageVip = null;
    target.tvName = null;
    target.tvDistance = null;
    target.tvSignature = null;
    target.tvAttenStatus = null;
    target.imageAttenStatus = null;
  }
}
