/*
 * Looks up the eight child views of a fan-list row by resource id and stores them in the matching
 * fields of a UserFansAdapter.AttentionViewHolder, then sets those fields back to null on unbind.
 */
package com.tech.supercontacts.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tech.supercontacts.R;

import org.raphets.roundimageview.RoundImageView;

public class UserFansAdapter$AttentionViewHolder_ViewBinding implements Unbinder {
  private UserFansAdapter.AttentionViewHolder target;

  @UiThread
  public UserFansAdapter$AttentionViewHolder_ViewBinding(UserFansAdapter.AttentionViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view is not of the given class;
    // the quoted field name is used only in that error message.
    target.imageAvatar = Utils.findRequiredViewAsType(source, R.id.image_avatar, "field 'imageAvatar'", RoundImageView.class);
    target.imageVip = Utils.findRequiredViewAsType(source, R.id.image_vip, "field 'imageVip'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tvSignature'", TextView.class);
    target.layoutStatus = Utils.findRequiredViewAsType(source, R.id.layout_attention, "field 'layoutStatus'", LinearLayout.class);
    target.imageStatus = Utils.findRequiredViewAsType(source, R.id.image_attention_status, "field 'imageStatus'", ImageView.class);
    target.tvRemind = Utils.findRequiredViewAsType(source, R.id.tv_attention_remind, "field 'tvRemind'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call finds target already null and throws, so unbind may run only once per binding;
    // nulling this.target before clearing the fields is what marks the binding as used.
    UserFansAdapter.AttentionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageAvatar = null;
    target.imageVip = null;
    target.tvName = null;
    target.tvDistance = null;
    target.tvSignature = null;
    target.layoutStatus = null;
    target.imageStatus = null;
    target.tvRemind = null;
  }
}
