/*
 * Generated ButterKnife binding that looks up each view of an auth-invitation row by resource id
 * and stores it in the matching field of an AuthInfoListAdapter.AuthViewHolder. The constructor
 * fills every field, and unbind later clears them. unbind may be called only once.
 */
package com.tech.supercontacts.adapters.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tech.supercontacts.R;

import org.raphets.roundimageview.RoundImageView;

/**
 * Holds the bound holder until unbind; the null reference also marks that unbind has already run.
 */
public class AuthInfoListAdapter$AuthViewHolder_ViewBinding implements Unbinder {
  private AuthInfoListAdapter.AuthViewHolder target;

  /**
   * Must run on the UI thread because it reads from the inflated view tree that source belongs to.
   */
  @UiThread
  public AuthInfoListAdapter$AuthViewHolder_ViewBinding(AuthInfoListAdapter.AuthViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the quoted field when the id
    // is absent from source or the view is of a different class, so a layout mismatch fails at
    // bind time rather than on first use.
    target.iamgeAvatar = Utils.findRequiredViewAsType(source, R.id.image_avatar, "field 'iamgeAvatar'", RoundImageView.class);
    target.imgaeAuth = Utils.findRequiredViewAsType(source, R.id.image_auth, "field 'imgaeAuth'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_invite_auth_content, "field 'tvContent'", TextView.class);
    target.tvCompanyInfo = Utils.findRequiredViewAsType(source, R.id.tv_company_info, "field 'tvCompanyInfo'", TextView.class);
    target.layoutAuthStatus = Utils.findRequiredViewAsType(source, R.id.layout_auth_status, "field 'layoutAuthStatus'", RelativeLayout.class);
    target.layoutDeal = Utils.findRequiredViewAsType(source, R.id.layout_deal_auth, "field 'layoutDeal'", LinearLayout.class);
    target.tvAuth = Utils.findRequiredViewAsType(source, R.id.tv_auth, "field 'tvAuth'", TextView.class);
    target.tvRefuse = Utils.findRequiredViewAsType(source, R.id.tv_refuse, "field 'tvRefuse'", TextView.class);
    target.tvAuthStatus = Utils.findRequiredViewAsType(source, R.id.tv_auth_status, "field 'tvAuthStatus'", TextView.class);
    // The divider is only needed as a plain View, so it is looked up without a type check.
    target.viewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local and nulls the field before clearing views, so a second call
    // hits the exception below instead of running twice.
    AuthInfoListAdapter.AuthViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field stops the holder from keeping references to the old view tree.
    target.iamgeAvatar = null;
    target.imgaeAuth = null;
    target.tvName = null;
    target.tvContent = null;
    target.tvCompanyInfo = null;
    target.layoutAuthStatus = null;
    target.layoutDeal = null;
    target.tvAuth = null;
    target.tvRefuse = null;
    target.tvAuthStatus = null;
    target.viewBottom = null;
  }
}
