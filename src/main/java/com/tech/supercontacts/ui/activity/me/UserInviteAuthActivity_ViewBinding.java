/*
 * Looks up the fourteen views of UserInviteAuthActivity's layout by id and stores each one, cast
 * to its declared type, in the matching activity field. unbind sets every one of those fields back
 * to null. No click listeners are attached here, because the activity sets its own in initData, so
 * unbind has no listeners to remove. The constructor must run after the layout is in place,
 * because every lookup is required.
 */
package com.tech.supercontacts.ui.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tech.supercontacts.R;
import com.tech.supercontacts.ui.widget.TitleBar;

import org.raphets.roundimageview.RoundImageView;

/** ViewBinding for {@link UserInviteAuthActivity}. */
public class UserInviteAuthActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value marks the binding as cleared.
   */
  private UserInviteAuthActivity target;

  @UiThread
  public UserInviteAuthActivity_ViewBinding(UserInviteAuthActivity target) {
    // Searches from the window's decor view, covering the whole content of the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInviteAuthActivity_ViewBinding(UserInviteAuthActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view has a different type; the quoted
    // text names the field in that error.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.imageAvatar = Utils.findRequiredViewAsType(source, R.id.image_avatar, "field 'imageAvatar'", RoundImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvHomeTown = Utils.findRequiredViewAsType(source, R.id.tv_home_town, "field 'tvHomeTown'", TextView.class);
    target.layoutUser = Utils.findRequiredViewAsType(source, R.id.layout_user, "field 'layoutUser'", RelativeLayout.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.layoutHead = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'layoutHead'", RelativeLayout.class);
    target.listViewContacts = Utils.findRequiredViewAsType(source, R.id.list_view_contacts, "field 'listViewContacts'", ListView.class);
    // The field name differs from the id; the binding goes by the pair written here, so renaming
    // either side means updating this line.
    target.edtSendMsg = Utils.findRequiredViewAsType(source, R.id.edt_invite_msg, "field 'edtSendMsg'", EditText.class);
    target.ckAllSelect = Utils.findRequiredViewAsType(source, R.id.ck_all_select, "field 'ckAllSelect'", CheckBox.class);
    target.tvSelectNum = Utils.findRequiredViewAsType(source, R.id.tv_select_num, "field 'tvSelectNum'", TextView.class);
    target.llSelectState = Utils.findRequiredViewAsType(source, R.id.ll_select_state, "field 'llSelectState'", LinearLayout.class);
    target.tvSendInvite = Utils.findRequiredViewAsType(source, R.id.tv_send_invite, "field 'tvSendInvite'", TextView.class);
    target.rlInviteSend = Utils.findRequiredViewAsType(source, R.id.rl_invite_send, "field 'rlInviteSend'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInviteAuthActivity target = this.target;
    // Makes unbind one-shot: a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity no longer holds the view tree through them once
    // unbound.
    target.titlebar = null;
    target.imageAvatar = null;
    target.tvUserName = null;
    target.tvHomeTown = null;
    target.layoutUser = null;
    target.tvCompany = null;
    target.layoutHead = null;
    target.listViewContacts = null;
    target.edtSendMsg = null;
    target.ckAllSelect = null;
    target.tvSelectNum = null;
    target.llSelectState = null;
    target.tvSendInvite = null;
    target.rlInviteSend = null;
  }
}
