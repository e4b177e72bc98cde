/*
 * Binds the eight views of a SearchUserAdapter.SearchUserInfoViewHolder. The constructor looks
 * each one up by id in the row view and stores it on the holder, and unbind sets every field back
 * to null so the holder no longer refers to the views; unbind may run only once for each binding.
 */
package com.tech.supercontacts.adapters.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tech.supercontacts.R;

import org.raphets.roundimageview.RoundImageView;

public class SearchUserAdapter$SearchUserInfoViewHolder_ViewBinding implements Unbinder {
  private SearchUserAdapter.SearchUserInfoViewHolder target;

  @UiThread
  public SearchUserAdapter$SearchUserInfoViewHolder_ViewBinding(
      SearchUserAdapter.SearchUserInfoViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is not in the inflated layout or the view has
    // another type, and the quoted field name is used in that error message.
    target.imageUser = Utils.findRequiredViewAsType(source, R.id.image_user, "field 'imageUser'", RoundImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvInfluence = Utils.findRequiredViewAsType(source, R.id.tv_influence, "field 'tvInfluence'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvAddFriend = Utils.findRequiredViewAsType(source, R.id.tv_add_friend, "field 'tvAddFriend'", TextView.class);
    target.viewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchUserAdapter.SearchUserInfoViewHolder target = this.target;
    // target is set to null by the first unbind, so a second call ends up here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageUser = null;
    target.tvUserName = null;
    target.tvJob = null;
    target.tvCompany = null;
    target.tvInfluence = null;
    target.tvDistance = null;
    target.tvAddFriend = null;
    target.viewBottom = null;
  }
}
