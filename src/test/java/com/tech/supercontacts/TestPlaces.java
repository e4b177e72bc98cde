package com.tech.supercontacts;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.tech.supercontacts.net.HttpCore;
import com.tech.supercontacts.ui.ScreenTestSupport;

import org.robolectric.RuntimeEnvironment;

/** Places users on the backend stand-in's map and gives the device a position fix, as the phone would. */
public final class TestPlaces {
    public static final double LAT = 39.9087;
    public static final double LNG = 116.3975;

    private TestPlaces() {
    }

    /** Grants the location permissions and supplies a GPS fix at (LAT, LNG). */
    public static void deviceAt() {
        deviceAt(LAT, LNG);
    }

    /** The same with a fix at the given point: the phone has moved there. */
    public static void deviceAt(double lat, double lng) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    /** Registers a user and reports a location north of (LAT, LNG) by the given metres; returns the user id. */
    public static String userNearby(String name, int metres) {
        return userAt(name, LAT + metres / 111000.0, LNG);
    }

    /** Registers a user and reports its location at the given point; returns the user id. */
    public static String userAt(String name, double lat, double lng) {
        String id = ScreenTestSupport.register(name);
        HttpCore.getInstance().getRetrofitApi().reportLocation(ScreenTestSupport.form("userid", id, "deviceid", "d" + id,
                "wd", String.valueOf(lat), "jd", String.valueOf(lng))).blockingGet();
        return id;
    }
}
