/*
 * Binds a ShowLocationMapActivity's map view field to the view with id mapView under the given
 * root, or under the window's decor view for the one-argument constructor, and nulls the field on
 * unbind. No map lifecycle calls are made here.
 */
package com.tech.supercontacts.ui.activity.moments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.tech.supercontacts.R;

/**
 * Binds the map view.
 */
public class ShowLocationMapActivity_ViewBinding implements Unbinder {
  private ShowLocationMapActivity target;

  @UiThread
  public ShowLocationMapActivity_ViewBinding(ShowLocationMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowLocationMapActivity_ViewBinding(ShowLocationMapActivity target, View source) {
    this.target = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowLocationMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw at the check above.
    this.target = null;

    target.mMapView = null;
  }
}
