/*
 * Wires the fifteen view fields of a CardSlideAdapter.CardSlideViewHolder to views found under a
 * card's root view, and clears them again. ButterKnife.bind, called from the holder's constructor,
 * locates this class by the holder's name. Its constructor performs every lookup once, so the
 * adapter's onBindViewHolder can use the fields directly. unbind drops all fifteen references.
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

import com.tech.supercontacts.R;

import org.raphets.roundimageview.RoundImageView;

public class CardSlideAdapter$CardSlideViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value afterwards marks the bindings as cleared.
   */
  private CardSlideAdapter.CardSlideViewHolder target;

  @UiThread
  public CardSlideAdapter$CardSlideViewHolder_ViewBinding(
      CardSlideAdapter.CardSlideViewHolder target, View source) {
    this.target = target;

    // Each required lookup fails while binding if the id is missing from the inflated layout or
    // the view is not of the requested class. The quoted text names the field in that error.
    target.imgBackground = Utils.findRequiredViewAsType(source, R.id.img_background, "field 'imgBackground'", RoundImageView.class);
    target.txtShop = Utils.findRequiredViewAsType(source, R.id.txt_shop, "field 'txtShop'", TextView.class);
    target.txtRanking = Utils.findRequiredViewAsType(source, R.id.txt_ranking, "field 'txtRanking'", TextView.class);
    target.txtCompany = Utils.findRequiredViewAsType(source, R.id.txt_company, "field 'txtCompany'", TextView.class);
    target.txtAge = Utils.findRequiredViewAsType(source, R.id.txt_age, "field 'txtAge'", TextView.class);
    target.txtEffectValue = Utils.findRequiredViewAsType(source, R.id.txt_effect_value, "field 'txtEffectValue'", TextView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
    target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txt_user_name, "field 'txtUserName'", TextView.class);
    target.txtPosition = Utils.findRequiredViewAsType(source, R.id.txt_position, "field 'txtPosition'", TextView.class);
    target.txtDistance = Utils.findRequiredViewAsType(source, R.id.txt_distance, "field 'txtDistance'", TextView.class);
    target.imgVipFlag = Utils.findRequiredViewAsType(source, R.id.img_vip_flag, "field 'imgVipFlag'", ImageView.class);
    target.imgSexFlag = Utils.findRequiredViewAsType(source, R.id.img_sex_flag, "field 'imgSexFlag'", ImageView.class);
    // layoutSex is looked up as a LinearLayout and layoutDynamic as a RelativeLayout, so the card
    // layout must use these exact container types for these ids.
    target.layoutSex = Utils.findRequiredViewAsType(source, R.id.layout_sex, "field 'layoutSex'", LinearLayout.class);
    target.txtPhotoNumber = Utils.findRequiredViewAsType(source, R.id.txt_photo_number, "field 'txtPhotoNumber'", TextView.class);
    target.layoutDynamic = Utils.findRequiredViewAsType(source, R.id.layout_dynamic, "field 'layoutDynamic'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardSlideAdapter.CardSlideViewHolder target = this.target;
    // Calling unbind twice throws here, because the first call nulled target before it cleared the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBackground = null;
    target.txtShop = null;
    target.txtRanking = null;
    target.txtCompany = null;
    target.txtAge = null;
    target.txtEffectValue = null;
    target.txtAddress = null;
    target.txtUserName = null;
    target.txtPosition = null;
    target.txtDistance = null;
    target.imgVipFlag = null;
    target.imgSexFlag = null;
    target.layoutSex = null;
    target.txtPhotoNumber = null;
    target.layoutDynamic = null;
  }
}
