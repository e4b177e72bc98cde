package com.tech.supercontacts.ui.activity.moments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.tech.supercontacts.R;
import com.tech.supercontacts.ormlite.databaseEntry.LocationPoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 37: a place on the map, and navigating there with the Amap app. */
@RunWith(RobolectricTestRunner.class)
public class ShowLocationMapActivityTest {

    @Test
    public void tappingThePlaceNavigatesWithAmap() {
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(amap);
        LocationPoint point = new LocationPoint();
        point.latitude = 39.916;
        point.longitude = 116.397;
        point.title = "故宫";

        // nothing in the app starts it yet; the extra is the one it reads
        ShowLocationMapActivity activity = Robolectric.buildActivity(ShowLocationMapActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShowLocationMapActivity.class)
                        .putExtra("key_location_point", point)).setup().get();
        TextView infoWindow = (TextView) ((MapView) activity.findViewById(R.id.mapView)).getChildAt(0);
        assertEquals("点击导航至：\n故宫", infoWindow.getText().toString());
        infoWindow.performClick();
        ((Dialog) ShadowDialog.getLatestDialog()).findViewById(R.id.txt_gd).performClick();

        Intent navi = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", navi.getPackage());
        assertEquals("androidamap", navi.getData().getScheme());
        assertEquals("39.916", navi.getData().getQueryParameter("lat"));
        assertEquals("116.397", navi.getData().getQueryParameter("lon"));
    }
}
