package com.tech.supercontacts.ui.activity.user;

import static com.tech.supercontacts.TestUsers.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.tech.supercontacts.R;
import com.tech.supercontacts.TestUsers;
import com.tech.supercontacts.model.UserInfoDetailBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Job 44: add an education experience (with its degree picked), then edit it, then delete it. */
@RunWith(RobolectricTestRunner.class)
public class UpdateEducationExperActivityTest {

    private static JSONObject education(String me) {
        return TestUsers.state(s -> s.educations.values().stream().filter(e -> me.equals(e.getString("userid"))).findFirst().orElse(null));
    }

    @Test
    public void addEditAndDeleteEducation() throws Exception {
        String me = TestUsers.login("吴九");
        UserInfoDetailEditActivity hub = Robolectric.buildActivity(UserInfoDetailEditActivity.class).setup().get();
        hub.findViewById(R.id.tv_education_editor).performClick();
        Intent started = shadowOf(hub).getNextStartedActivity();
        CreateEducationExperActivity create = Robolectric.buildActivity(CreateEducationExperActivity.class, started).setup().get();
        ((EditText) create.findViewById(R.id.edt_school)).setText("北方大学");
        ((EditText) create.findViewById(R.id.edt_major)).setText("数学");
        create.findViewById(R.id.tv_record).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(create).getNextStartedActivityForResult();
        EducationSelectActivity select = Robolectric.buildActivity(EducationSelectActivity.class, pick.intent).setup().get();
        TestUsers.click(select, "本科");
        shadowOf(create).receiveResult(pick.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        TestUsers.pickMonth(create, R.id.tv_start_time, 2008, 9);
        TestUsers.pickMonth(create, R.id.tv_end_time, 2012, 7);
        create.findViewById(R.id.tv_education_exper).performClick();
        TestUsers.describe(create, "学习");
        create.findViewById(R.id.btn_save).performClick();
        assertTrue(await(create::isFinishing));
        assertEquals("北方大学", education(me).getString("xxmc"));
        assertEquals("本科", education(me).getString("xlmc"));

        UserInfoDetailBean.JyjlBean bean = TestUsers.profile(me).getJyjl().get(0);
        UpdateEducationExperActivity update = Robolectric.buildActivity(UpdateEducationExperActivity.class,
                new Intent().putExtra("data", bean)).setup().get();
        ((EditText) update.findViewById(R.id.edt_major)).setText("物理");
        update.findViewById(R.id.btn_save).performClick();
        assertTrue(await(update::isFinishing));
        assertEquals("物理", education(me).getString("zymc"));

        Activity delete = Robolectric.buildActivity(UpdateEducationExperActivity.class, new Intent().putExtra("data", bean)).setup().get();
        delete.findViewById(R.id.tv_delete).performClick();
        TestUsers.confirm();
        assertTrue(await(delete::isFinishing));
        assertEquals(null, education(me));
    }
}
