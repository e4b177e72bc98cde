// Stand-in for AMap 3D map (com.amap.api.maps): a marker icon.
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    private final Bitmap bitmap;
    private final int resourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }

    /** The bitmap given, or null for an icon given as a resource. */
    public Bitmap getBitmap() {
        return bitmap;
    }

    /** The drawable resource given, or 0. */
    public int getResourceId() {
        return resourceId;
    }
}
