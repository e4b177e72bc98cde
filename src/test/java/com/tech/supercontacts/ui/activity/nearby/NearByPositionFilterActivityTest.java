/*
 * Drives the home card screen and its position filter together under Robolectric. Home starts the
 * filter for a result, and the test changes distance, auto-expand and sex on the filter. It then
 * hands the filter's result intent back to home and checks two things: the filter stored through
 * DbSelectLocationOperate, and the card list home reloads with it. Order matters here: home must
 * have loaded cards before its filter button is used, and the stored bean is read only after
 * receiveResult has delivered the result.
 */
package com.tech.supercontacts.ui.activity.nearby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;

import com.tech.supercontacts.R;
import com.tech.supercontacts.TestPlaces;
import com.tech.supercontacts.ui.ScreenTestSupport;
import com.tech.supercontacts.ormlite.databaseEntry.SelectLocationBean;
import com.tech.supercontacts.ormlite.databaseOperate.DbSelectLocationOperate;
import com.warkiz.widget.IndicatorSeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Job 12: the card filter opened from the home screen goes back under 0x13 and the home searches with it. */
@RunWith(RobolectricTestRunner.class)
public class NearByPositionFilterActivityTest {

    @Test
    public void filterComesBackToTheHomeScreenAndNarrowsTheSearch() throws Exception {
        // A nearby user is seeded before home is built, so the first search shows at least one
        // card and the empty list at the end comes from the filter.
        TestPlaces.userNearby("赵男", 300);
        TestPlaces.deviceAt();
        CardSlideActivity home = Robolectric.buildActivity(CardSlideActivity.class).setup().get();
        RecyclerView cards = home.findViewById(R.id.recycler_view);
        // Waiting for the first cards keeps the filter click from racing home's initial load.
        ScreenTestSupport.await(() -> cards.getAdapter().getItemCount() > 0);

        home.findViewById(R.id.txt_add_rang).performClick();
        // Robolectric records the for-result start instead of launching it. Its intent is reused
        // both to build the filter and to deliver the result back.
        ShadowActivity.IntentForResult asked = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(0x13, asked.requestCode);
        NearByPositionFilterActivity filter = Robolectric.buildActivity(NearByPositionFilterActivity.class, asked.intent).setup().get();
        // The filter is read only once its roam location row is visible.
        ScreenTestSupport.await(() -> filter.findViewById(R.id.txt_roam_location).getVisibility() == View.VISIBLE);
        IndicatorSeekBar distance = filter.findViewById(R.id.indicator_seek_bar);
        // With no saved filter the bar stands at the "30km" its label shows.
        assertEquals(30, distance.getProgress());
        distance.setProgress(5);
        ((SwitchCompat) filter.findViewById(R.id.switch_compat)).setChecked(true);
        filter.findViewById(R.id.layout_sex).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_girl).performClick();
        // Back press is what returns the result: the filter finishes with RESULT_OK and a result
        // intent rather than cancelling.
        filter.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        Intent result = shadowOf(filter).getResultIntent();

        // Delivering the result to home is what stores the filter and starts the narrowed search
        // checked below.
        shadowOf(home).receiveResult(asked.intent, Activity.RESULT_OK, result);
        SelectLocationBean saved = DbSelectLocationOperate.getSelectLocationBean();
        assertEquals(5, saved.searchDistance);
        assertTrue(saved.isAutoExpand);
        assertEquals("2", saved.sex);
        // The saved latitude is the device's own, compared within 1e-6 because it is a double.
        assertEquals(TestPlaces.LAT, saved.latitude, 1e-6);
        // No one nearby has given her sex as female, so the search for women finds no card.
        ScreenTestSupport.await(() -> home.findViewById(R.id.layout_no_data).getVisibility() == View.VISIBLE);
        assertEquals(0, cards.getAdapter().getItemCount());
    }
}
