/*
 * Covers a work entry's life across three tests. One creates an entry through the create screen
 * and its describe screen and checks the stored record. Another creates an entry through the API
 * with unpadded months, edits its title and end month in the update screen, then deletes it. The
 * third opens an entry whose end is 至今. The later tests read server state by the logged-in user's
 * id through work.
 */
package com.tech.supercontacts.ui.activity.user;

import static com.tech.supercontacts.ui.ScreenTestSupport.await;
import static com.tech.supercontacts.ui.ScreenTestSupport.form;
import static com.tech.supercontacts.ui.ScreenTestSupport.logIn;
import static com.tech.supercontacts.ui.ScreenTestSupport.register;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tech.supercontacts.R;
import com.tech.supercontacts.TestBackend;
import com.tech.supercontacts.TestUsers;
import com.tech.supercontacts.model.UserInfoDetailBean;
import com.tech.supercontacts.server.State;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Job 43: a new work entry, its description written on the work describe screen, is stored on the server; then edited and deleted. */
@RunWith(RobolectricTestRunner.class)
public class CreateWokExperActivityTest {

    @Test
    public void createsWorkEntry() {
        String me = register("职员");
        logIn(me);
        CreateWokExperActivity activity = Robolectric.setupActivity(CreateWokExperActivity.class);
        ((EditText) activity.findViewById(R.id.edt_company)).setText("某公司");
        ((EditText) activity.findViewById(R.id.edt_job)).setText("工程师");
        // what the year/month pickers report
        activity.onDateSelect("startYearType", 2015, 3);
        // The end date is set too, though only the start is asserted below.
        activity.onDateSelect("endYearType", 2018, 6);

        activity.findViewById(R.id.tv_work_exper).performClick();
        ShadowActivity shadow = shadowOf(activity);
        Intent describeIntent = shadow.getNextStartedActivity();
        // Fixes which describe screen the row starts before that screen is built from the intent.
        assertEquals(WorkExperDescribeActvity.class.getName(), describeIntent.getComponent().getClassName());
        WorkExperDescribeActvity describe = Robolectric.buildActivity(WorkExperDescribeActvity.class, describeIntent).setup().get();
        ((EditText) describe.findViewById(R.id.edt_exper_describe)).setText("负责后台");
        shadowOf(Looper.getMainLooper()).idle();
        describe.findViewById(R.id.btn_save).performClick();
        // The describe screen's result goes back unchanged, as on the education screen.
        shadow.receiveResult(describeIntent, shadowOf(describe).getResultCode(), shadowOf(describe).getResultIntent());

        // ButterKnife lets the next click through once the main looper has run
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.btn_save).performClick();
        // The screen finishing marks the create call as done.
        await(activity::isFinishing);

        State state = TestBackend.server().state();
        synchronized (state) {
            // findFirst().get() fails the test when this user has no saved entry.
            JSONObject entry = state.works.values().stream().filter(e -> me.equals(e.getString("userid"))).findFirst().get();
            assertEquals("某公司", entry.getString("gsmx"));
            assertEquals("2015-03", entry.getString("kssj")); // the server keeps months as yyyy-MM, as the edit screen reads them
            assertEquals("负责后台", entry.getString("jlms"));
        }
    }

    /** Job 43, edit and delete: an entry as the app stores it ("2015-3") opens in the edit screen, is changed, then deleted. */
    @Test
    public void editsAndDeletesWorkEntry() {
        String me = TestUsers.login("周八");
        // Created straight through the API with months 2015-3 and 2018-6, unpadded, unlike what
        // the create screen stores.
        TestUsers.api().createWorkExper(form("userid", me, "gsmx", "星辰科技", "zw", "经理", "kssj", "2015-3", "jssj", "2018-6", "jlms", "带团队")).blockingGet();
        // The entry is read back through the profile, so the update screen gets the bean under the
        // data extra as the app would pass it.
        UserInfoDetailBean.GzjlBean bean = TestUsers.profile(me).getGzjl().get(0);
        UpdateWokExperActivity update = Robolectric.buildActivity(UpdateWokExperActivity.class, new Intent().putExtra("data", bean)).setup().get();
        ((EditText) update.findViewById(R.id.edt_job)).setText("总监");
        // Setting the end month to January 2019 is expected to store 2019-01, padded.
        TestUsers.pickMonth(update, R.id.tv_end_time, 2019, 1);
        update.findViewById(R.id.btn_save).performClick();
        await(update::isFinishing);
        assertEquals("总监", work(me).getString("zw"));
        assertEquals("2019-01", work(me).getString("jssj"));

        // The same bean, read before the edit, opens a second update screen for the delete.
        UpdateWokExperActivity delete = Robolectric.buildActivity(UpdateWokExperActivity.class, new Intent().putExtra("data", bean)).setup().get();
        delete.findViewById(R.id.tv_delete).performClick();
        // The delete goes out only after the confirmation dialog is accepted.
        TestUsers.confirm();
        // Deletion is done when work no longer finds any entry for this user.
        await(() -> work(me) == null);
    }

    /** An entry that runs to this day, its end "至今" as the card screen shows it, opens in the edit screen. */
    @Test
    public void opensWorkEntryThatRunsToThisDay() {
        String me = TestUsers.login("郑九");
        // 至今 is sent as the end date exactly as written.
        TestUsers.api().createWorkExper(form("userid", me, "gsmx", "新公司", "zw", "经理", "kssj", "2015-3", "jssj", "至今", "jlms", "带队")).blockingGet();
        UpdateWokExperActivity update = Robolectric.buildActivity(UpdateWokExperActivity.class,
                new Intent().putExtra("data", TestUsers.profile(me).getGzjl().get(0))).setup().get();
        assertEquals("至今", ((TextView) update.findViewById(R.id.tv_end_time)).getText().toString());
    }

    /**
     * Returns this user's first work entry from server state through TestUsers.state, or null when
     * the user has none, which the delete test waits for.
     */
    private static JSONObject work(String me) {
        return TestUsers.state(s -> s.works.values().stream().filter(w -> me.equals(w.getString("userid"))).findFirst().orElse(null));
    }
}
