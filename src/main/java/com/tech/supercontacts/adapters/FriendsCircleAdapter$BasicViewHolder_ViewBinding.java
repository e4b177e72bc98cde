/*
 * Wires the row views shared by every FriendsCircleAdapter.BasicViewHolder to their layout ids,
 * and later releases them. The constructor finds each view in the row's root view and stores it in
 * the holder's package-private fields. bindUserInfoData and the update methods in
 * FriendsCircleAdapter then read those fields. unbind reverses this by nulling the same fields.
 * The image, video and forward bindings extend this class and chain to both methods, so this class
 * handles only the fields that all row types share.
 */
package com.tech.supercontacts.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.like.LikeButton;
import com.tech.supercontacts.R;

public class FriendsCircleAdapter$BasicViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being wired; unbind sets it to null, so a second unbind can be detected.
   */
  private FriendsCircleAdapter.BasicViewHolder target;

  @UiThread
  public FriendsCircleAdapter$BasicViewHolder_ViewBinding(FriendsCircleAdapter.BasicViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws with a message naming the field if the id is missing from the inflated
    // layout or the view has another type. A layout lacking any of these views therefore cannot
    // produce a half-filled holder.
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txtContent'", TextView.class);
    target.txtChat = Utils.findRequiredViewAsType(source, R.id.txt_chat, "field 'txtChat'", ImageView.class);
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
    target.imgAuthStatus = Utils.findRequiredViewAsType(source, R.id.image_auth_status, "field 'imgAuthStatus'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtPosition = Utils.findRequiredViewAsType(source, R.id.txt_position, "field 'txtPosition'", TextView.class);
    target.txtCompany = Utils.findRequiredViewAsType(source, R.id.txt_company, "field 'txtCompany'", TextView.class);
    target.imgSexFlag = Utils.findRequiredViewAsType(source, R.id.img_sex_flag, "field 'imgSexFlag'", ImageView.class);
    target.layoutSex = Utils.findRequiredViewAsType(source, R.id.layout_sex, "field 'layoutSex'", LinearLayout.class);
    target.txtAge = Utils.findRequiredViewAsType(source, R.id.txt_age, "field 'txtAge'", TextView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
    target.layoutLocation = Utils.findRequiredViewAsType(source, R.id.layout_location, "field 'layoutLocation'", LinearLayout.class);
    target.txtLocation = Utils.findRequiredViewAsType(source, R.id.txt_location, "field 'txtLocation'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.txtDistance = Utils.findRequiredViewAsType(source, R.id.txt_distance, "field 'txtDistance'", TextView.class);
    target.txtDelete = Utils.findRequiredViewAsType(source, R.id.txt_delete, "field 'txtDelete'", TextView.class);
    target.txtSeeNumber = Utils.findRequiredViewAsType(source, R.id.txt_see_number, "field 'txtSeeNumber'", TextView.class);
    target.layoutPraise = Utils.findRequiredViewAsType(source, R.id.layout_praise, "field 'layoutPraise'", RelativeLayout.class);
    target.txtPraiseNumber = Utils.findRequiredViewAsType(source, R.id.txt_praise_number, "field 'txtPraiseNumber'", TextView.class);
    // LikeButton comes from an outside library; the adapter drives it only through setLiked and
    // setOnLikeListener.
    target.likeButton = Utils.findRequiredViewAsType(source, R.id.like_button, "field 'likeButton'", LikeButton.class);
    target.layoutComment = Utils.findRequiredViewAsType(source, R.id.layout_comment, "field 'layoutComment'", LinearLayout.class);
    target.txtCommentNumber = Utils.findRequiredViewAsType(source, R.id.txt_comment_number, "field 'txtCommentNumber'", TextView.class);
  }

  /**
   * Marked CallSuper because subclasses clear their own fields first and must then call this to
   * clear the shared ones.
   */
  @Override
  @CallSuper
  public void unbind() {
    FriendsCircleAdapter.BasicViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before nulling the fields makes any later unbind on this object fail
    // the check above.
    this.target = null;

    target.txtContent = null;
    target.txtChat = null;
    target.imgAvatar = null;
    target.imgAuthStatus = null;
    target.txtName = null;
    target.txtPosition = null;
    target.txtCompany = null;
    target.imgSexFlag = null;
    target.layoutSex = null;
    target.txtAge = null;
    target.txtAddress = null;
    target.layoutLocation = null;
    target.txtLocation = null;
    target.txtTime = null;
    target.txtDistance = null;
    target.txtDelete = null;
    target.txtSeeNumber = null;
    target.layoutPraise = null;
    target.txtPraiseNumber = null;
    target.likeButton = null;
    target.layoutComment = null;
    target.txtCommentNumber = null;
  }
}
