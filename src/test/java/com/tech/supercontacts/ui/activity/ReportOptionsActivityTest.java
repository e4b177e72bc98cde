/*
 * Reports another user starting from the reason list. ReportOptionsActivity is opened with a
 * user-report intent and the "诈骗" reason is tapped, which starts ReportDetailActivity. Submitting
 * the typed explanation finishes that screen. The newest report in the test state must then name
 * me as "jbrid", the other user as "bjbrid", and carry "jbwtid" "3" and "jblx" "1".
 */
package com.tech.supercontacts.ui.activity;

import static com.tech.supercontacts.ui.ScreenTestSupport.await;
import static com.tech.supercontacts.TestUsers.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.tech.supercontacts.R;
import com.tech.supercontacts.TestUsers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 55: report a user from his card: pick a reason, explain, submit. */
@RunWith(RobolectricTestRunner.class)
public class ReportOptionsActivityTest {

    /**
     * Runs after every test, so the click state that TestUsers.reopenClicks resets does not carry
     * into the next test.
     */
    @After
    public void reopenClicks() {
        TestUsers.reopenClicks();
    }

    @Test
    public void reportsAUser() throws Exception {
        String me = TestUsers.login("严五");
        String other = TestUsers.register("华六");
        Intent start = new Intent().putExtra("key_report_type", "1").putExtra("key_reported_user_id", other)
                .putExtra("key_is_group", false);
        ReportOptionsActivity options = Robolectric.buildActivity(ReportOptionsActivity.class, start).setup().get();
        // The reasons arrive asynchronously, so the test waits until the reason is on screen
        // before clicking it.
        await(() -> shows(options.getWindow().getDecorView(), "诈骗"));
        TestUsers.click(options, "诈骗");
        // The detail screen is built from the intent the reason click started, so it gets the
        // extras the options screen passed on.
        ReportDetailActivity detail = Robolectric.buildActivity(ReportDetailActivity.class, shadowOf(options).getNextStartedActivity()).setup().get();
        ((EditText) detail.findViewById(R.id.edt_input)).setText("冒充客服骗钱");
        detail.findViewById(R.id.txt_submit).performClick();
        // Finishing marks a completed submit; reading the state before that could miss the report.
        await(detail::isFinishing);
        // Reports are appended, so the last element is the one this test just filed.
        JSONObject report = TestUsers.state(s -> s.reports.get(s.reports.size() - 1));
        assertEquals(me, report.getString("jbrid"));
        assertEquals(other, report.getString("bjbrid"));
        assertEquals("3", report.getString("jbwtid"));
        assertEquals("1", report.getString("jblx"));
    }
}
