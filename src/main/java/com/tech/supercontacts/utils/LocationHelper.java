/*
 * Wraps the AMap SDK for one-shot location fixes and for reverse geocoding. startLocation makes a
 * new client on each call and sets it up for a single high-accuracy fix with the address included.
 * callBackResult stops and destroys that client on its first result. It then passes the location
 * to the caller's listener, or null for a nonzero error code. searchGeoPoint asks GeocodeSearch
 * for the address at a point and hands back the result or null. No state is kept between calls.
 */
package com.tech.supercontacts.utils;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.tech.supercontacts.SuperConApplication;

/**
 * Desc:位置获取帮助类
 */

public class LocationHelper {

    public interface OnOutLocationChangedListener {
        void onOutLocationChanged(AMapLocation location);
    }

    /**
     * 开启定位
     *
     * @param outLocationChangedListener
     */
    public static void startLocation(OnOutLocationChangedListener outLocationChangedListener) {
        // Each call gets its own client, and only the listener lambda holds it until
        // callBackResult destroys it.
        final AMapLocationClient locationClient = new AMapLocationClient(SuperConApplication.getInstance());

        //初始化定位参数
        AMapLocationClientOption locationOption = new AMapLocationClientOption();
        //设置定位模式为Hight_Accuracy高精度模式。
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置单次定位
        locationOption.setOnceLocation(true);
        // 开启缓存机制
        locationOption.setLocationCacheEnable(true);
        //设置返回逆地址信息
        locationOption.setNeedAddress(true);
        //设置是否允许模拟位置
        locationOption.setMockEnable(true);

        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(aMapLocation -> callBackResult(locationClient, outLocationChangedListener, aMapLocation));
        locationClient.startLocation();
    }


    private static void callBackResult(AMapLocationClient locationClient, OnOutLocationChangedListener outLocationChangedListener, AMapLocation aMapLocation) {
        // The client is released before the listener runs, so it is freed even if the listener
        // throws; with setOnceLocation(true) only one result is expected.
        clearLocation(locationClient);
        if (outLocationChangedListener != null) {
            // Error code 0 means success. Every other code reaches the listener as null, so
            // listeners must handle a null location.
            if (aMapLocation.getErrorCode() == 0) {
                outLocationChangedListener.onOutLocationChanged(aMapLocation);
            } else {
                outLocationChangedListener.onOutLocationChanged(null);
            }
        }

    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result);
    }

    /**
     * Reverse-geocodes one point within a 200 radius using the GeocodeSearch.AMAP coordinate type. The
     * listener gets the result only for rCode 1000, otherwise null.
     */
    public static void searchGeoPoint(Context context, LatLonPoint latLonPoint, OnGeocodeSearchListener onGeocodeSearchListener) {
        GeocodeSearch geocodeSearch = new GeocodeSearch(context);
        final RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                // With a null listener the geocode result is dropped without notice.
                if (onGeocodeSearchListener != null) {
                    if (rCode == 1000) {
                        onGeocodeSearchListener.onRegeocodeSearched(result);
                    } else {
                        onGeocodeSearchListener.onRegeocodeSearched(null);
                    }
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        });
    }


    public static void clearLocation(AMapLocationClient locationClient) {
        if (locationClient != null) {
            // The client is stopped first and then destroyed; a null client is ignored.
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
    }


}
