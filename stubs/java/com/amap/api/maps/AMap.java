// Stand-in for AMap 3D map (com.amap.api.maps): the map's state
package com.amap.api.maps;

import android.location.Location;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

/**
 * It draws nothing (the real map needs AMap's native engine); it keeps the camera, markers and settings, reports
 * camera moves and map load to its listeners, and centres on each fix of its location source.
 */
public final class AMap {
    private static final float MIN_ZOOM = 3;
    private static final float MAX_ZOOM = 19;

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    private final MapView mMapView;
    private final UiSettings mUiSettings = new UiSettings();
    private final List<Marker> mMarkers = new ArrayList<>();
    // The library starts on Beijing at zoom 10.
    private CameraPosition mCamera = new CameraPosition(new LatLng(39.90923, 116.397428), 10, 0, 0);
    private LocationSource mLocationSource;
    private boolean mMyLocationEnabled;
    private MyLocationStyle mMyLocationStyle = new MyLocationStyle();
    private Location mMyLocation;
    private OnCameraChangeListener mCameraListener;
    private OnMapLoadedListener mLoadedListener;
    private OnInfoWindowClickListener mInfoWindowListener;
    private boolean mLoaded;

    AMap(MapView mapView) {
        mMapView = mapView;
    }

    static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    public void setLocationSource(LocationSource source) {
        mLocationSource = source;
    }

    /** true activates the location source; each fix becomes the my-location and the camera's target. */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == mMyLocationEnabled) {
            return;
        }
        mMyLocationEnabled = enabled;
        if (mLocationSource == null) {
            return;
        }
        if (enabled) {
            mLocationSource.activate(location -> {
                if (mMyLocationEnabled && location != null) {
                    mMyLocation = location;
                    moveCamera(CameraUpdateFactory.newLatLngZoom(
                            new LatLng(location.getLatitude(), location.getLongitude()), mCamera.zoom));
                }
            });
        } else {
            mLocationSource.deactivate();
        }
    }

    public boolean isMyLocationEnabled() {
        return mMyLocationEnabled;
    }

    public Location getMyLocation() {
        return mMyLocation;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        mMyLocationStyle = style;
    }

    public MyLocationStyle getMyLocationStyle() {
        return mMyLocationStyle;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        mCameraListener = listener;
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        mLoadedListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        mInfoWindowListener = listener;
    }

    public CameraPosition getCameraPosition() {
        return mCamera;
    }

    /** Moves at once; the camera listener hears the move and its end. */
    public void moveCamera(CameraUpdate update) {
        // Only moveCamera exists here; the library's AMap also has animateCamera, which moves the
        // camera over time.
        mCamera = update.apply(mCamera);
        if (mCameraListener != null) {
            mCameraListener.onCameraChange(mCamera);
            mCameraListener.onCameraChangeFinish(mCamera);
        }
    }

    public Projection getProjection() {
        return new Projection(mCamera, mMapView.getWidth(), mMapView.getHeight());
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        mMarkers.add(marker);
        return marker;
    }

    /** Called by Marker: the marker whose bubble shows, or null. */
    public void showInfoWindow(Marker marker) {
        mMapView.showInfoWindow(marker);
    }

    void clickInfoWindow(Marker marker) {
        if (mInfoWindowListener != null) {
            mInfoWindowListener.onInfoWindowClick(marker);
        }
    }

    void loaded() {
        if (!mLoaded) {
            mLoaded = true;
            if (mLoadedListener != null) {
                mLoadedListener.onMapLoaded();
            }
        }
    }
}
