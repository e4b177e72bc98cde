/*
 * Adds the nine-image grid to the shared row wiring, for the plain text-or-image row and for the
 * forwarded row built on it. The base constructor runs first. unbind nulls the grid, then defers
 * to the base class, and a second unbind throws at this class's own check.
 */
package com.tech.supercontacts.adapters;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.tech.supercontacts.R;
import com.tech.supercontacts.ui.widget.NineGridView;

public class FriendsCircleAdapter$OnlyWordOrImageViewHolder_ViewBinding extends FriendsCircleAdapter$BasicViewHolder_ViewBinding {
  private FriendsCircleAdapter.OnlyWordOrImageViewHolder target;

  @UiThread
  public FriendsCircleAdapter$OnlyWordOrImageViewHolder_ViewBinding(FriendsCircleAdapter.OnlyWordOrImageViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.nineGridView = Utils.findRequiredViewAsType(source, R.id.nine_grid_view, "field 'nineGridView'", NineGridView.class);
  }

  @Override
  public void unbind() {
    FriendsCircleAdapter.OnlyWordOrImageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nineGridView = null;

    super.unbind();
  }
}
