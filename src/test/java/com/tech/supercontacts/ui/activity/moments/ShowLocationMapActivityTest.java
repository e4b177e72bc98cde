/*
 * Sends a location message in a one-to-one chat and follows it to the map screen, then on to
 * navigation in an external map app. The Amap package is registered with the shadow package
 * manager first, so the navigation dialog can target it. The device position is set before the
 * chat's location action fires. Each next screen is built from the intent the previous one
 * started.
 */
package com.tech.supercontacts.ui.activity.moments;

import static com.tech.supercontacts.ui.ScreenTestSupport.await;
import static com.tech.supercontacts.ui.ScreenTestSupport.register;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.activity.BaseMessageActivity;
import com.tech.supercontacts.ChatTestSupport;
import com.tech.supercontacts.R;
import com.tech.supercontacts.TestPlaces;
import com.tech.supercontacts.TestUsers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 37: a place sent in a chat opens on the map, and navigating there with the Amap app. */
@RunWith(RobolectricTestRunner.class)
public class ShowLocationMapActivityTest {

    @Test
    public void aPlaceSentInAChatOpensOnTheMapAndNavigatesWithAmap() {
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(amap);
        String friend = register("收位置");
        ChatTestSupport.imLogIn(register("发位置"));
        TestPlaces.deviceAt();

        // The chat screen is built from the intent the application recorded when the session was
        // started.
        NimUIKit.startP2PSession(RuntimeEnvironment.getApplication(), friend);
        BaseMessageActivity chat = Robolectric.buildActivity(BaseMessageActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        TestUsers.click(chat, "位置");
        // The message list is the fragment view's first child; a count of 1 means the location
        // message was added after the tap.
        ListView list = (ListView) ((ViewGroup) chat.getMessageFragment().getView()).getChildAt(0);
        await(() -> list.getAdapter().getCount() == 1);
        // getView with no recycled view inflates a fresh row, and its first child holds the text
        // summary being checked.
        TextView row = (TextView) ((ViewGroup) list.getAdapter().getView(0, null, list)).getChildAt(0);
        assertEquals("[位置] 北京市东城区东华门街道天安门", row.getText().toString());
        list.performItemClick(row, 0, 0);

        ShowLocationMapActivity activity = Robolectric.buildActivity(ShowLocationMapActivity.class,
                shadowOf(chat).getNextStartedActivity()).setup().get();
        // The info window is read as the map view's first child. Tapping it opens a dialog whose
        // txt_gd choice starts the navigation intent.
        TextView infoWindow = (TextView) ((MapView) activity.findViewById(R.id.mapView)).getChildAt(0);
        assertEquals("点击导航至：\n北京市东城区东华门街道天安门", infoWindow.getText().toString());
        infoWindow.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_gd).performClick();

        Intent navi = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", navi.getPackage());
        assertEquals("androidamap", navi.getData().getScheme());
        // The lat and lon query parameters must equal TestPlaces' coordinates as strings, the same
        // position the device was at when the message was sent.
        assertEquals(String.valueOf(TestPlaces.LAT), navi.getData().getQueryParameter("lat"));
        assertEquals(String.valueOf(TestPlaces.LNG), navi.getData().getQueryParameter("lon"));
    }
}
