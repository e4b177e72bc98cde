// Stand-in for AMap 3D map (com.amap.api.maps): distance helper.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.PoiStore;

public final class AMapUtils {

    /** Straight-line distance in metres; 0 when a point is missing. */
    public static float calculateLineDistance(LatLng a, LatLng b) {
        if (a == null || b == null) {
            return 0f;
        }
        return (float) PoiStore.distance(a.latitude, a.longitude, b.latitude, b.longitude);
    }
}
