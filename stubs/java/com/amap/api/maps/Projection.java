// Stand-in for AMap 3D map (com.amap.api.maps): converts between points and screen pixels of the map view.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

/**
 * Web Mercator, 256 px tiles, camera target at the view's centre.
 */
public final class Projection {
    private final CameraPosition camera;
    private final int width;
    private final int height;

    Projection(CameraPosition camera, int width, int height) {
        this.camera = camera;
        this.width = width;
        this.height = height;
    }

    private double worldSize() {
        return 256 * Math.pow(2, camera.zoom);
    }

    private static double x(double longitude) {
        return (longitude + 180) / 360;
    }

    private static double y(double latitude) {
        double s = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }

    /**
     * Camera tilt and bearing are ignored here, giving a flat north-up map; the library's
     * projection follows the rotated, tilted view.
     */
    public Point toScreenLocation(LatLng latLng) {
        double world = worldSize();
        double px = (x(latLng.longitude) - x(camera.target.longitude)) * world + width / 2.0;
        double py = (y(latLng.latitude) - y(camera.target.latitude)) * world + height / 2.0;
        return new Point((int) Math.round(px), (int) Math.round(py));
    }

    public LatLng fromScreenLocation(Point point) {
        double world = worldSize();
        double wx = x(camera.target.longitude) + (point.x - width / 2.0) / world;
        double wy = y(camera.target.latitude) + (point.y - height / 2.0) / world;
        double longitude = wx * 360 - 180;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * wy))));
        return new LatLng(latitude, longitude);
    }
}
