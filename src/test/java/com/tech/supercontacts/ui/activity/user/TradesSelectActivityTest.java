/*
 * Opens the industry picker with a current industry and the all-option flag off. It waits until
 * the server's list is shown, checks that the all entry is absent, and taps one industry. The
 * picker must return RESULT_OK with the chosen TradesBean under "tradesSelect" and finish.
 */
package com.tech.supercontacts.ui.activity.user;

import static com.tech.supercontacts.ui.ScreenTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.tech.supercontacts.TestUsers;
import com.tech.supercontacts.model.TradesBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 45: the industry picker lists the server's industries (no "全部" for a card) and returns the one tapped. */
@RunWith(RobolectricTestRunner.class)
public class TradesSelectActivityTest {

    @After
    public void reopenClicks() {
        TestUsers.reopenClicks();
    }

    @Test
    public void picksAnIndustry() throws Exception {
        TestUsers.login("冯二");
        // With key_show_all_option set to false, the all entry is kept out of the list.
        Intent start = new Intent().putExtra("key_current_trade", "金融").putExtra("key_show_all_option", false);
        TradesSelectActivity activity = Robolectric.buildActivity(TradesSelectActivity.class, start).setup().get();
        // The list comes from the server. Waiting for a known entry first keeps the absence check
        // below from passing on an empty screen.
        await(() -> TestUsers.shows(activity.getWindow().getDecorView(), "教育"));
        assertFalse(TestUsers.shows(activity.getWindow().getDecorView(), "全部"));
        TestUsers.click(activity, "教育");
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        TradesBean picked = (TradesBean) shadowOf(activity).getResultIntent().getSerializableExtra("tradesSelect");
        // The expected id is the one the test backend assigns to the tapped industry.
        assertEquals("3", picked.getId());
        assertTrue(activity.isFinishing());
    }
}
