/*
 * Creates an education entry through its screen and checks the stored record on the backend.
 * School and major are typed, and start and end dates go straight to onDateSelect. The description
 * is written on a separate screen whose result is handed back, then save is pressed. The save is
 * checked by waiting for the screen to finish and finding this user's entry in the server state
 * under its lock.
 */
package com.tech.supercontacts.ui.activity.user;

import static com.tech.supercontacts.ui.ScreenTestSupport.await;
import static com.tech.supercontacts.ui.ScreenTestSupport.logIn;
import static com.tech.supercontacts.ui.ScreenTestSupport.register;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.tech.supercontacts.R;
import com.tech.supercontacts.TestBackend;
import com.tech.supercontacts.server.State;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Job 44: a new education entry, its description written on the describe screen, is stored on the server. */
@RunWith(RobolectricTestRunner.class)
public class CreateEducationExperActivityTest {

    @Test
    public void createsEducationEntry() {
        String me = register("学生");
        logIn(me);
        CreateEducationExperActivity activity = Robolectric.setupActivity(CreateEducationExperActivity.class);
        ((EditText) activity.findViewById(R.id.edt_school)).setText("北京大学");
        ((EditText) activity.findViewById(R.id.edt_major)).setText("计算机");
        // what the year/month pickers report
        activity.onDateSelect("startYearType", 2010, 9);
        // The type string tells onDateSelect which field to fill: here 2014 and 7 set the end
        // month.
        activity.onDateSelect("endYearType", 2014, 7);

        // The description row starts the describe screen for a result; its intent is kept to route
        // that result back.
        activity.findViewById(R.id.tv_education_exper).performClick();
        ShadowActivity shadow = shadowOf(activity);
        Intent describeIntent = shadow.getNextStartedActivity();
        EducationExperDescribeActvity describe = Robolectric.buildActivity(EducationExperDescribeActvity.class, describeIntent).setup().get();
        ((EditText) describe.findViewById(R.id.edt_exper_describe)).setText("学生会主席");
        // The looper runs before the save click so the describe screen takes it.
        shadowOf(Looper.getMainLooper()).idle();
        describe.findViewById(R.id.btn_save).performClick();
        // The describe screen's own result code and intent go back unchanged, so the entry screen
        // gets exactly what its save produced.
        shadow.receiveResult(describeIntent, shadowOf(describe).getResultCode(), shadowOf(describe).getResultIntent());

        // ButterKnife lets the next click through once the main looper has run
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.btn_save).performClick();
        // The screen finishing is the sign the create call has come back.
        await(activity::isFinishing);

        State state = TestBackend.server().state();
        synchronized (state) {
            // The entry is matched by userid since the map can hold other users' entries; get
            // fails the test when none was saved.
            JSONObject entry = state.educations.values().stream().filter(e -> me.equals(e.getString("userid"))).findFirst().get();
            assertEquals("北京大学", entry.getString("xxmc"));
            assertEquals("计算机", entry.getString("zymc"));
            // Month 9 is stored padded as 09.
            assertEquals("2010-09", entry.getString("kssj")); // the server keeps months as yyyy-MM
            assertEquals("2014-07", entry.getString("jssj"));
            assertEquals("学生会主席", entry.getString("jlms"));
        }
    }
}
