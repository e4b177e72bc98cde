/*
 * Connects PlayerVideoActivity to its layout: the constructor looks up the player view by id and
 * stores it in the activity's field, and unbind clears that field again. With only the activity
 * given, the lookup searches the window's decor view.
 */
package com.tech.supercontacts.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tech.supercontacts.R;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

public class PlayerVideoActivity_ViewBinding implements Unbinder {
  private PlayerVideoActivity target;

  @UiThread
  public PlayerVideoActivity_ViewBinding(PlayerVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayerVideoActivity_ViewBinding(PlayerVideoActivity target, View source) {
    this.target = target;

    // The required lookup fails here if the layout has no view with this id or it is not a
    // NiceVideoPlayer.
    target.mNiceVideoPlayer = Utils.findRequiredViewAsType(source, R.id.nice_video_player, "field 'mNiceVideoPlayer'", NiceVideoPlayer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerVideoActivity target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNiceVideoPlayer = null;
  }
}
