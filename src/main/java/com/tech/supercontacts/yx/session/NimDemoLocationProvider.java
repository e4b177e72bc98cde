/*
 * Serves the IM kit's location requests. requestLocation asks LocationHelper for a fix and passes
 * its longitude, latitude and address to the kit's callback. openMap wraps the given coordinates
 * and address in a LocationPoint and opens ShowLocationMapActivity with it.
 */
package com.tech.supercontacts.yx.session;

import android.content.Context;
import android.content.Intent;

import com.netease.nim.uikit.api.model.location.LocationProvider;
import com.tech.supercontacts.ormlite.databaseEntry.LocationPoint;
import com.tech.supercontacts.ui.activity.moments.ShowLocationMapActivity;
import com.tech.supercontacts.utils.LocationHelper;
import com.tech.supercontacts.utils.ToastUtils;

/**
 * Location screens for the IM kit: a location to send is the user's current position; a received
 * one opens on ShowLocationMapActivity.
 */
public class NimDemoLocationProvider implements LocationProvider {

    @Override
    public void requestLocation(Context context, Callback callback) {
        LocationHelper.startLocation(location -> {
            // On a null location the callback is never called; the user only gets a toast asking
            // to turn location on.
            if (location != null) {
                callback.onSuccess(location.getLongitude(), location.getLatitude(), location.getAddress());
            } else {
                ToastUtils.showShortToast(context, "定位失败，打开定位开关");
            }
        });
    }

    @Override
    public void openMap(Context context, double longitude, double latitude, String address) {
        LocationPoint locationPoint = new LocationPoint();
        locationPoint.latitude = latitude;
        locationPoint.longitude = longitude;
        locationPoint.title = address;
        // The address becomes the point's title, and the point goes in the key_location_point
        // extra.
        context.startActivity(new Intent(context, ShowLocationMapActivity.class).putExtra("key_location_point", locationPoint));
    }
}
