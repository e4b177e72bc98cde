// Stand-in for AMap search (com.amap.api.services): reverse geocoding over the sample place data
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiStore;

/**
 * The answer comes to the listener on the main thread.
 */
public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    public static final String GPS = "gps";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private OnGeocodeSearchListener mListener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        mListener = listener;
    }

    /**
     * Answers from the sample data with no network call and never fails here; the library's
     * version queries AMap's servers and can throw AMapException.
     */
    public RegeocodeAddress getFromLocation(RegeocodeQuery query) {
        LatLonPoint point = query.getPoint();
        return RegeocodeAddress.of(point.getLatitude(), point.getLongitude(), query.getRadius());
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        new Handler(Looper.getMainLooper()).post(() -> {
            RegeocodeResult result = new RegeocodeResult(query, getFromLocation(query));
            if (mListener != null) {
                mListener.onRegeocodeSearched(result, PoiStore.SUCCESS);
            }
        });
    }
}
