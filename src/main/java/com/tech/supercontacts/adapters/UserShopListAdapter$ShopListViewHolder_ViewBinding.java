/*
 * Butter Knife binding for UserShopListAdapter.ShopListViewHolder. The constructor finds each
 * annotated view in the item view and assigns it to the matching holder field, and unbind sets
 * those fields back to null. The holder triggers this through ButterKnife.bind in its own
 * constructor.
 */
package com.tech.supercontacts.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tech.supercontacts.R;

public class UserShopListAdapter$ShopListViewHolder_ViewBinding implements Unbinder {
  private UserShopListAdapter.ShopListViewHolder target;

  @UiThread
  public UserShopListAdapter$ShopListViewHolder_ViewBinding(UserShopListAdapter.ShopListViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type, and the
    // quoted field name appears in that error message.
    target.imgBackground = Utils.findRequiredViewAsType(source, R.id.img_background, "field 'imgBackground'", ImageView.class);
    target.ckSelect = Utils.findRequiredViewAsType(source, R.id.ck_select, "field 'ckSelect'", CheckBox.class);
    target.rlItemUserGods = Utils.findRequiredViewAsType(source, R.id.rl_user_gods_item, "field 'rlItemUserGods'", RelativeLayout.class);
    target.txtShopPrice = Utils.findRequiredViewAsType(source, R.id.txt_shop_price, "field 'txtShopPrice'", TextView.class);
    target.txtShopDescribe = Utils.findRequiredViewAsType(source, R.id.txt_shop_describe, "field 'txtShopDescribe'", TextView.class);
    target.txtShopName = Utils.findRequiredViewAsType(source, R.id.txt_shop_name, "field 'txtShopName'", TextView.class);
    target.viewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
  }

  @Override
  @CallSuper
  public void unbind() {
    UserShopListAdapter.ShopListViewHolder target = this.target;
    // The target is cleared on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBackground = null;
    target.ckSelect = null;
    target.rlItemUserGods = null;
    target.txtShopPrice = null;
    target.txtShopDescribe = null;
    target.txtShopName = null;
    target.viewBottom = null;
  }
}
