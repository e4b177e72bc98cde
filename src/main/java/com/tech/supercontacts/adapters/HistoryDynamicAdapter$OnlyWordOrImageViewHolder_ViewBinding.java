/*
 * Connects an OnlyWordOrImageViewHolder to the views inside one history row. The constructor looks
 * up nine views in the source view by resource ID, checks each against the expected widget class
 * and stores it on the holder's fields. unbind later drops the holder reference and nulls those
 * same fields, so one binding instance can be cleared only once.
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

public class HistoryDynamicAdapter$OnlyWordOrImageViewHolder_ViewBinding implements Unbinder {
  private HistoryDynamicAdapter.OnlyWordOrImageViewHolder target;

  @UiThread
  public HistoryDynamicAdapter$OnlyWordOrImageViewHolder_ViewBinding(
      HistoryDynamicAdapter.OnlyWordOrImageViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the ID is absent from the inflated layout or holds a different widget
    // type; the quoted field name is used only in that error message.
    target.rlItemImageWord = Utils.findRequiredViewAsType(source, R.id.layout_item_history_image_word_dynamic, "field 'rlItemImageWord'", RelativeLayout.class);
    target.tvRecentTime = Utils.findRequiredViewAsType(source, R.id.tv_recent_time, "field 'tvRecentTime'", TextView.class);
    target.tvMonthTime = Utils.findRequiredViewAsType(source, R.id.tv_moths_time, "field 'tvMonthTime'", TextView.class);
    target.tvDaysTime = Utils.findRequiredViewAsType(source, R.id.tv_days_time, "field 'tvDaysTime'", TextView.class);
    target.rlImageWord = Utils.findRequiredViewAsType(source, R.id.rl_image_word, "field 'rlImageWord'", RelativeLayout.class);
    target.imgage = Utils.findRequiredViewAsType(source, R.id.image_photo, "field 'imgage'", ImageView.class);
    target.tvImageSize = Utils.findRequiredViewAsType(source, R.id.tv_image_size, "field 'tvImageSize'", TextView.class);
    target.tvWords = Utils.findRequiredViewAsType(source, R.id.tv_word, "field 'tvWords'", TextView.class);
    target.tvOnlyWord = Utils.findRequiredViewAsType(source, R.id.tv_only_word, "field 'tvOnlyWord'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryDynamicAdapter.OnlyWordOrImageViewHolder target = this.target;
    // A second call finds target already null and fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so the guard above trips on any later
    // call.
    this.target = null;

    target.rlItemImageWord = null;
    target.tvRecentTime = null;
    target.tvMonthTime = null;
    target.tvDaysTime = null;
    target.rlImageWord = null;
    target.imgage = null;
    target.tvImageSize = null;
    target.tvWords = null;
    target.tvOnlyWord = null;
  }
}
