/*
 * Connects a shop row holder's image, price, description and name fields to the views in its row
 * layout. Each id is looked up under the source view and cast to its widget type, and the lookup
 * fails if a view is absent. unbind nulls all four fields and the stored holder so the row views
 * are released.
 */
package com.tech.supercontacts.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tech.supercontacts.R;

public class ShopListAdapter$ShopListViewHolder_ViewBinding implements Unbinder {
  private ShopListAdapter.ShopListViewHolder target;

  @UiThread
  public ShopListAdapter$ShopListViewHolder_ViewBinding(ShopListAdapter.ShopListViewHolder target,
      View source) {
    this.target = target;

    target.imgBackground = Utils.findRequiredViewAsType(source, R.id.img_background, "field 'imgBackground'", ImageView.class);
    target.txtShopPrice = Utils.findRequiredViewAsType(source, R.id.txt_shop_price, "field 'txtShopPrice'", TextView.class);
    target.txtShopDescribe = Utils.findRequiredViewAsType(source, R.id.txt_shop_describe, "field 'txtShopDescribe'", TextView.class);
    target.txtShopName = Utils.findRequiredViewAsType(source, R.id.txt_shop_name, "field 'txtShopName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopListAdapter.ShopListViewHolder target = this.target;
    // Once cleared, the stored holder is null, so calling unbind again throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBackground = null;
    target.txtShopPrice = null;
    target.txtShopDescribe = null;
    target.txtShopName = null;
  }
}
