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

/**
 * Binds the views and click handlers of GroupChatDetailActivity; every clickable view calls
 * onClickView.
 */
public class GroupChatDetailActivity_ViewBinding implements Unbinder {
  private GroupChatDetailActivity target;

  private View view2131297276;

  private View view2131296843;

  private View view2131296844;

  private View view2131296845;

  private View view2131296827;

  private View view2131296783;

  private View view2131297559;

  @UiThread
  public GroupChatDetailActivity_ViewBinding(GroupChatDetailActivity target) {
    // Uses the window's decor view as the root, so ids are searched in the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupChatDetailActivity_ViewBinding(final GroupChatDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or of the wrong type; the description string names the field in
    // the error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.mTxtTeamName = Utils.findRequiredViewAsType(source, R.id.txt_team_name, "field 'mTxtTeamName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.switch_compat_message, "field 'mSwitchCompat' and method 'onClickView'");
    target.mSwitchCompat = Utils.castView(view, R.id.switch_compat_message, "field 'mSwitchCompat'", SwitchCompat.class);
    view2131297276 = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not open two dialogs
    // or send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_team_manager, "field 'mLayoutTeamManager' and method 'onClickView'");
    target.mLayoutTeamManager = Utils.castView(view, R.id.layout_team_manager, "field 'mLayoutTeamManager'", RelativeLayout.class);
    view2131296843 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_team_name, "method 'onClickView'");
    view2131296844 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_team_qr_code, "method 'onClickView'");
    view2131296845 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_report, "method 'onClickView'");
    view2131296827 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_clear_message_record, "method 'onClickView'");
    view2131296783 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_exist_team, "method 'onClickView'");
    view2131297559 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupChatDetailActivity target = this.target;
    // A second unbind throws; target is cleared before the fields so the bindings count as
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTitleBar = null;
    target.mTxtTeamName = null;
    target.mSwitchCompat = null;
    target.mLayoutTeamManager = null;

    // Views are held only so their listeners can be removed here; then the references are dropped
    // so the activity can be released.
    view2131297276.setOnClickListener(null);
    view2131297276 = null;
    view2131296843.setOnClickListener(null);
    view2131296843 = null;
    view2131296844.setOnClickListener(null);
    view2131296844 = null;
    view2131296845.setOnClickListener(null);
    view2131296845 = null;
    view2131296827.setOnClickListener(null);
    view2131296827 = null;
    view2131296783.setOnClickListener(null);
    view2131296783 = null;
    view2131297559.setOnClickListener(null);
    view2131297559 = null;
  }
}
