/*
 * Connects a VideoViewHolder to the six views of a video history row, resolving each by resource
 * ID and widget class in the constructor and assigning it to the holder. unbind reverses this,
 * nulling the stored holder reference first and then each view field; calling it twice throws
 * because the reference is already gone.
 */
package com.tech.supercontacts.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tech.supercontacts.R;

public class HistoryDynamicAdapter$VideoViewHolder_ViewBinding implements Unbinder {
  private HistoryDynamicAdapter.VideoViewHolder target;

  @UiThread
  public HistoryDynamicAdapter$VideoViewHolder_ViewBinding(HistoryDynamicAdapter.VideoViewHolder target,
      View source) {
    this.target = target;

    // The date IDs and tv_word also appear in the word-or-image row, but each lookup searches only
    // this row's own source view.
    target.rlItemVideoDynamic = Utils.findRequiredViewAsType(source, R.id.layout_item_history_video_dynamic, "field 'rlItemVideoDynamic'", RelativeLayout.class);
    target.tvRecentTime = Utils.findRequiredViewAsType(source, R.id.tv_recent_time, "field 'tvRecentTime'", TextView.class);
    target.tvMonthTime = Utils.findRequiredViewAsType(source, R.id.tv_moths_time, "field 'tvMonthTime'", TextView.class);
    target.tvDaysTime = Utils.findRequiredViewAsType(source, R.id.tv_days_time, "field 'tvDaysTime'", TextView.class);
    target.imgVideo = Utils.findRequiredViewAsType(source, R.id.img_video, "field 'imgVideo'", ImageView.class);
    target.tvWords = Utils.findRequiredViewAsType(source, R.id.tv_word, "field 'tvWords'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryDynamicAdapter.VideoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlItemVideoDynamic = null;
    target.tvRecentTime = null;
    target.tvMonthTime = null;
    target.tvDaysTime = null;
    target.imgVideo = null;
    target.tvWords = null;
  }
}
