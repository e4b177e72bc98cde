// Stand-in for AMap 3D map (com.amap.api.maps): the look of the my-location dot (kept, not drawn).
package com.amap.api.maps.model;

public class MyLocationStyle {
    private int radiusFillColor;
    private float strokeWidth;

    public MyLocationStyle radiusFillColor(int color) {
        radiusFillColor = color;
        return this;
    }

    public int getRadiusFillColor() {
        return radiusFillColor;
    }

    public MyLocationStyle strokeWidth(float width) {
        strokeWidth = width;
        return this;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }
}
