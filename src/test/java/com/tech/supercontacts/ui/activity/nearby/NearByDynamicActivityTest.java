package com.tech.supercontacts.ui.activity.nearby;

import static com.tech.supercontacts.ui.ScreenTestSupport.await;
import static com.tech.supercontacts.ui.ScreenTestSupport.logIn;
import static com.tech.supercontacts.ui.ScreenTestSupport.register;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tech.supercontacts.R;
import com.tech.supercontacts.TestMoments;
import com.tech.supercontacts.ormlite.databaseEntry.LocationPoint;
import com.tech.supercontacts.ormlite.databaseOperate.DbLocationPointOperate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 27: the nearby-broadcast feed around my stored location. */
@RunWith(RobolectricTestRunner.class)
public class NearByDynamicActivityTest {

    @Test
    public void showsNearbyBroadcastsWithTheirDistance() throws Exception {
        String me = register("褚八");
        TestMoments.post(register("卫九"), "1", "楼下咖啡买一送一");
        logIn(me);
        LocationPoint here = new LocationPoint();
        here.latitude = 39.90;
        here.longitude = 116.41;
        DbLocationPointOperate.saveLocationPoint(here);

        // CardSlideActivity's "附近动态" starts it with no extras
        NearByDynamicActivity activity = Robolectric.buildActivity(NearByDynamicActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        await(() -> list.getChildCount() > 0);
        View row = list.getChildAt(0);
        assertEquals("楼下咖啡买一送一", ((TextView) row.findViewById(R.id.txt_content)).getText().toString());
        TextView distance = row.findViewById(R.id.txt_distance);
        assertEquals(View.VISIBLE, distance.getVisibility());
        assertTrue(distance.getText().toString(), distance.getText().toString().matches("8\\d\\dm"));
    }
}
