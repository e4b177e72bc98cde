/*
 * Generated ButterKnife binding that finds each view of a group-chat row by id and stores it in
 * the matching field of a GroupChatAdapter.GroupViewHoler. unbind clears those fields.
 */
package com.tech.supercontacts.adapters.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tech.supercontacts.R;

import org.raphets.roundimageview.RoundImageView;

public class GroupChatAdapter$GroupViewHoler_ViewBinding implements Unbinder {
  /**
   * A null value means unbind has already run.
   */
  private GroupChatAdapter.GroupViewHoler target;

  @UiThread
  public GroupChatAdapter$GroupViewHoler_ViewBinding(GroupChatAdapter.GroupViewHoler target,
      View source) {
    this.target = target;

    // Throws an IllegalStateException naming the field if the id is missing from source or the
    // view is of a different class.
    target.layoutItem = Utils.findRequiredViewAsType(source, R.id.layout_item, "field 'layoutItem'", RelativeLayout.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image_group, "field 'image'", RoundImageView.class);
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    target.viewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
    target.imgSelect = Utils.findRequiredViewAsType(source, R.id.img_select, "field 'imgSelect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulls the target before clearing fields, so a second unbind throws instead of running again.
    GroupChatAdapter.GroupViewHoler target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutItem = null;
    target.image = null;
    target.tvGroupName = null;
    target.viewBottom = null;
    target.imgSelect = null;
  }
}
