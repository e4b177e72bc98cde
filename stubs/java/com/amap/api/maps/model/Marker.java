// Stand-in for AMap 3D map (com.amap.api.maps): a marker on the map (kept, not drawn).
package com.amap.api.maps.model;

import android.graphics.Point;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.animation.Animation;

/**
 * A marker pinned to a screen pixel stays there while the map moves, so its position follows the camera.
 */
public final class Marker {
    private final AMap map;
    private LatLng position;
    private String title;
    private String snippet;
    private final BitmapDescriptor icon;
    private Point pinnedPixel;
    private float zIndex;
    private Animation animation;
    private boolean infoWindowShown;

    public Marker(AMap map, MarkerOptions options) {
        this.map = map;
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.snippet = options.getSnippet();
        this.icon = options.getIcon();
    }

    public LatLng getPosition() {
        if (pinnedPixel != null) {
            return map.getProjection().fromScreenLocation(pinnedPixel);
        }
        return position != null ? position : map.getCameraPosition().target;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        pinnedPixel = null;
    }

    public void setPositionByPixels(int x, int y) {
        pinnedPixel = new Point(x, y);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    public Animation getAnimation() {
        return animation;
    }

    /** Nothing is drawn, so the animation has nothing to move; true when one is set. */
    public boolean startAnimation() {
        return animation != null;
    }

    /** Shows the title and snippet bubble; tapping it calls the map's info window listener. */
    public void showInfoWindow() {
        infoWindowShown = true;
        map.showInfoWindow(this);
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
        map.showInfoWindow(null);
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }
}
