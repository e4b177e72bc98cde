// Stand-in for the NetEase IM UIKit's LocationProvider
package com.netease.nim.uikit.api.model.location;

import android.content.Context;

/** Gives the kit the app's location screens: a place to send, and the map of a received one. */
public interface LocationProvider {
    interface Callback {
        void onSuccess(double longitude, double latitude, String address);
    }

    void requestLocation(Context context, Callback callback);

    void openMap(Context context, double longitude, double latitude, String address);
}
