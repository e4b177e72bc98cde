/*
 * Reports whether the device has a connected network by asking ConnectivityManager about the Wi-Fi
 * and mobile network types one at a time. checkNet is true when either one is connected. A null
 * context is logged and counts as offline.
 */
package com.tech.supercontacts.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetEnviromentUtils {
    private static final String TAG = "NetEnviromentUtils";

    /**
     * Check network connection
     *
     * @param context context context
     * @return True if network is connected, otherwise false.
     */
    public static boolean checkNet(Context context) {
        if (context == null) {
            LogUtils.e(TAG, "NetEnviromentUtils context is null");
            return false;
        }
        // Both checks always run. Only the Wi-Fi and mobile types are queried, so a connection of
        // any other type counts as offline here.
        boolean wifi = isWIFIConnected(context);
        boolean mobile = isMobileConnected(context);

        return wifi || mobile;
    }

    public static boolean isWIFIConnected(Context context) {
        if (context == null) {
            LogUtils.e(TAG, "NetEnviromentUtils context is null");
            return false;
        }
        ConnectivityManager connectivity =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            LogUtils.e("ConnectivityManager is null");
        }
        NetworkInfo info = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // getNetworkInfo returns null when the device lacks that network type, and null is read as
        // not connected.
        return info != null && info.isConnected();
    }

    public static boolean isMobileConnected(Context context) {
        if (context == null) {
            LogUtils.e(TAG, "NetEnviromentUtils context is null");
            return false;
        }
        ConnectivityManager connectivity =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        return info != null && info.isConnected();
    }
}
