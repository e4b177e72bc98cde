/*
 * Binds the activity's views with ButterKnife. The constructor looks up each required view under a
 * source view, stores five of them in the activity's fields, and attaches a click listener to
 * seven views that forwards to onClickView. It keeps its own references to those seven views so
 * unbind can detach their listeners, and unbind may run only once.
 */
package com.tech.supercontacts.ui.activity.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tech.supercontacts.R;
import com.tech.supercontacts.ui.widget.TitleBar;

public class GroupChatDetailActivity_ViewBinding implements Unbinder {
  /**
   * This is null after unbind, so a second unbind sees null and throws.
   */
  private GroupChatDetailActivity target;

  /**
   * Each of the view fields below is held only so unbind can remove that view's click listener.
   */
  private View viewSwitchCompatMessage;

  private View viewLayoutTeamManager;

  private View viewLayoutTeamName;

  private View viewLayoutTeamQrCode;

  private View viewLayoutReport;

  private View viewLayoutClearMessageRecord;

  private View viewTxtExistTeam;

  @UiThread
  public GroupChatDetailActivity_ViewBinding(GroupChatDetailActivity target) {
    // Uses the window's decor view as the search root, so every id must be somewhere inside the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupChatDetailActivity_ViewBinding(final GroupChatDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.mTxtTeamName = Utils.findRequiredViewAsType(source, R.id.txt_team_name, "field 'mTxtTeamName'", TextView.class);
    // The switch and the manager row are both a field and a click source, so each is found once
    // and then cast.
    view = Utils.findRequiredView(source, R.id.switch_compat_message, "field 'mSwitchCompat' and method 'onClickView'");
    target.mSwitchCompat = Utils.castView(view, R.id.switch_compat_message, "field 'mSwitchCompat'", SwitchCompat.class);
    viewSwitchCompatMessage = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before handing the click to
    // onClickView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_team_manager, "field 'mLayoutTeamManager' and method 'onClickView'");
    target.mLayoutTeamManager = Utils.castView(view, R.id.layout_team_manager, "field 'mLayoutTeamManager'", RelativeLayout.class);
    viewLayoutTeamManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    // The remaining five views only forward clicks and get no activity field.
    view = Utils.findRequiredView(source, R.id.layout_team_name, "method 'onClickView'");
    viewLayoutTeamName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_team_qr_code, "method 'onClickView'");
    viewLayoutTeamQrCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_report, "method 'onClickView'");
    viewLayoutReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_clear_message_record, "method 'onClickView'");
    viewLayoutClearMessageRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_exist_team, "method 'onClickView'");
    viewTxtExistTeam = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupChatDetailActivity target = this.target;
    // This check is the guard against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields in the activity meets null.
    target.mRecyclerView = null;
    target.mTitleBar = null;
    target.mTxtTeamName = null;
    target.mSwitchCompat = null;
    target.mLayoutTeamManager = null;

    // Listeners are removed before the held references are dropped, so the views no longer point
    // back to the activity.
    viewSwitchCompatMessage.setOnClickListener(null);
    viewSwitchCompatMessage = null;
    viewLayoutTeamManager.setOnClickListener(null);
    viewLayoutTeamManager = null;
    viewLayoutTeamName.setOnClickListener(null);
    viewLayoutTeamName = null;
    viewLayoutTeamQrCode.setOnClickListener(null);
    viewLayoutTeamQrCode = null;
    viewLayoutReport.setOnClickListener(null);
    viewLayoutReport = null;
    viewLayoutClearMessageRecord.setOnClickListener(null);
    viewLayoutClearMessageRecord = null;
    viewTxtExistTeam.setOnClickListener(null);
    viewTxtExistTeam = null;
  }
}
