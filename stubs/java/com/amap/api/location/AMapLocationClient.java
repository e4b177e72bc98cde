// Stand-in for AMap location (com.amap.api.location): hands on to Android's LocationManager
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.geocoder.RegeocodeAddress;

import java.util.ArrayList;
import java.util.List;

/**
 * The last known fix (when the cache is allowed) or the next fix becomes an AMapLocation; its address comes from
 * the AMap search stand-in's place data. Results reach the listener on the main thread.
 */
public class AMapLocationClient {
    /** Metres within which a place names the location (poiName). */
    private static final double POI_METRES = 1000;

    private final LocationManager mManager;
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption mOption = new AMapLocationClientOption();
    private AMapLocationListener mListener;
    private boolean mStarted;
    private final LocationListener mUpdates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (mOption.isMockEnable() || !location.isFromMockProvider()) {
                deliver(toAMapLocation(location));
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public AMapLocationClient(Context context) {
        mManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        mOption = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        mListener = listener;
    }

    public boolean isStarted() {
        return mStarted;
    }

    private List<String> providers() {
        List<String> providers = new ArrayList<>();
        AMapLocationClientOption.AMapLocationMode mode = mOption.getLocationMode();
        if (mode != AMapLocationClientOption.AMapLocationMode.Battery_Saving) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        if (mode != AMapLocationClientOption.AMapLocationMode.Device_Sensors) {
            providers.add(LocationManager.NETWORK_PROVIDER);
        }
        return providers;
    }

    public void startLocation() {
        if (mStarted) {
            return;
        }
        mStarted = true;
        try {
            if (mOption.isLocationCacheEnable()) {
                Location last = null;
                for (String provider : providers()) {
                    Location l = mManager.getLastKnownLocation(provider);
                    if (l != null && (last == null || l.getTime() > last.getTime())) {
                        last = l;
                    }
                }
                if (last != null && (mOption.isMockEnable() || !last.isFromMockProvider())) {
                    deliver(toAMapLocation(last));
                    if (mOption.isOnceLocation()) {
                        return;
                    }
                }
            }
            boolean any = false;
            for (String provider : providers()) {
                if (mManager.isProviderEnabled(provider)) {
                    // Fixes come from Android's own GPS and network providers every 2000 ms,
                    // unlike the AMap SDK, which locates through its own service; this stub's
                    // option class has no interval setting.
                    mManager.requestLocationUpdates(provider, 2000, 0, mUpdates, Looper.getMainLooper());
                    any = true;
                }
            }
            if (!any) {
                deliver(failure(AMapLocation.ERROR_CODE_FAILURE_LOCATION, "no location provider enabled"));
            }
        } catch (SecurityException e) {
            deliver(failure(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "no location permission"));
        }
    }

    public void stopLocation() {
        mStarted = false;
        mManager.removeUpdates(mUpdates);
        mMain.removeCallbacksAndMessages(null);
    }

    public void onDestroy() {
        stopLocation();
        mListener = null;
    }

    private AMapLocation failure(int code, String info) {
        AMapLocation location = new AMapLocation("");
        location.setErrorCode(code);
        location.setErrorInfo(info);
        return location;
    }

    private AMapLocation toAMapLocation(Location fix) {
        AMapLocation location = new AMapLocation(fix);
        if (mOption.isNeedAddress()) {
            // The address comes from the search stub's place data, not from an AMap
            // reverse-geocoding request.
            RegeocodeAddress a = RegeocodeAddress.of(fix.getLatitude(), fix.getLongitude(), POI_METRES);
            location.setAddressFields(a.getProvince(), a.getCity(), a.getDistrict(), a.getCityCode(),
                    a.getAdCode(), a.getFormatAddress(), a.getNearbyPlace());
        }
        return location;
    }

    /** Posts the result; a once-only client stops after it. */
    private void deliver(final AMapLocation location) {
        if (mOption.isOnceLocation()) {
            mStarted = false;
            mManager.removeUpdates(mUpdates);
        }
        mMain.post(() -> {
            if (mListener != null) {
                mListener.onLocationChanged(location);
            }
        });
    }
}
