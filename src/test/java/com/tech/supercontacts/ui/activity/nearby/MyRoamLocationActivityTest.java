/*
 * Covers choosing a roaming position. The roam screen asks the map picker for a result, and the
 * picker stores the chosen point in the local database on confirm. When the user leaves, the roam
 * screen hands that point back to its caller as a roam-flagged selection. A second case opens the
 * picker directly with no fix, only a stored last position, and checks the distance it records.
 */
package com.tech.supercontacts.ui.activity.nearby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.tech.supercontacts.R;
import com.tech.supercontacts.TestPlaces;
import com.tech.supercontacts.ui.ScreenTestSupport;
import com.tech.supercontacts.ormlite.databaseEntry.LocationPoint;
import com.tech.supercontacts.ormlite.databaseEntry.RoamLocationBean;
import com.tech.supercontacts.ormlite.databaseEntry.SelectLocationBean;
import com.tech.supercontacts.ormlite.databaseOperate.DbLocationPointOperate;
import com.tech.supercontacts.ormlite.databaseOperate.DbRoamLocationOperate;
import com.tech.supercontacts.ui.activity.moments.SelectLocationActivity;
import com.tech.supercontacts.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Job 13: pick a roaming point on the map; it is stored and returned as the roaming location. */
@RunWith(RobolectricTestRunner.class)
public class MyRoamLocationActivityTest {

    @Test
    public void roamingPointPickedOnTheMapBecomesTheLocation() throws Exception {
        ScreenTestSupport.logIn(ScreenTestSupport.register("漫游者"));
        TestPlaces.deviceAt();
        MyRoamLocationActivity roam = Robolectric.buildActivity(MyRoamLocationActivity.class).setup().get();
        TextView current = roam.findViewById(R.id.txt_current_location);
        // The current-location text fills in once a fix arrives, so the test waits before tapping
        // anything.
        ScreenTestSupport.await(() -> current.getText().length() > 0);

        roam.findViewById(R.id.txt_roam_location).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(roam).getNextStartedActivityForResult();
        assertEquals(SelectLocationActivity.class.getName(), asked.intent.getComponent().getClassName());
        // The picker is made visible so its POI list lays out child rows that can be clicked; row
        // 1 is the one chosen.
        SelectLocationActivity map = Robolectric.buildActivity(SelectLocationActivity.class, asked.intent).setup().visible().get();
        RecyclerView pois = map.findViewById(R.id.recycler_view_poi);
        ScreenTestSupport.await(() -> pois.getChildCount() > 1);
        pois.getChildAt(1).performClick();
        map.findViewById(R.id.titlebar_tv_right).performClick();
        // Confirming sets RESULT_OK and writes the RoamLocationBean, so the database can be
        // checked before the result is passed back.
        assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
        RoamLocationBean stored = DbRoamLocationOperate.getRoamLocationBean();
        assertTrue(stored.title.length() > 0);

        // Replaying the picker's result into the roam screen must set the
        // key_roam_location_selected preference to true.
        shadowOf(roam).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(map).getResultIntent());
        assertEquals(Boolean.TRUE, PreferenceUtils.INSTANCE.getSharedPreferenceData("key_roam_location_selected", false));
        // Going back produces the result: a SelectLocationBean under LastSelectLocation with
        // isRoam 1, the stored latitude, and the stored title as its address.
        roam.onBackPressed();
        Intent result = shadowOf(roam).getResultIntent();
        SelectLocationBean chosen = (SelectLocationBean) result.getSerializableExtra("LastSelectLocation");
        assertEquals(1, chosen.isRoam);
        assertEquals(stored.latitude, chosen.latitude, 1e-9);
        assertEquals(stored.title, chosen.address);
    }

    @Test
    public void pointPickedBeforeAnyFixIsMeasuredFromTheLastStoredPosition() throws Exception {
        ScreenTestSupport.logIn(ScreenTestSupport.register("未定位者"));
        // Only a stored LocationPoint at the test coordinates is given, and no fix is simulated,
        // so the picker has to measure the distance from this point.
        LocationPoint last = new LocationPoint();
        last.latitude = TestPlaces.LAT;
        last.longitude = TestPlaces.LNG;
        DbLocationPointOperate.saveLocationPoint(last);
        SelectLocationActivity map = Robolectric.buildActivity(SelectLocationActivity.class).setup().visible().get();
        ((EditText) map.findViewById(R.id.edt_search)).setText("外滩");
        RecyclerView tips = map.findViewById(R.id.recycler_view);
        ScreenTestSupport.await(() -> tips.getChildCount() > 0);
        tips.getChildAt(0).performClick();
        RecyclerView pois = map.findViewById(R.id.recycler_view_poi);
        ScreenTestSupport.await(() -> pois.getChildCount() > 1);
        pois.getChildAt(1).performClick();
        map.findViewById(R.id.titlebar_tv_right).performClick();
        // Beijing to the Bund is over 1000 km.
        assertTrue(DbRoamLocationOperate.getRoamLocationBean().showDistance > 1000000);
    }
}
