/*
 * Edits and then deletes one education entry. The entry is created over the API, and the profile
 * editor lists it. Tapping its row opens the update screen, where the major is changed and a
 * degree is picked on the selection screen. The picker's result is handed back by hand, and saving
 * must update the backend record. A second update screen, built from the refreshed profile bean,
 * deletes the entry once the dialog is confirmed.
 */
package com.tech.supercontacts.ui.activity.user;

import static com.tech.supercontacts.ui.ScreenTestSupport.await;
import static com.tech.supercontacts.ui.ScreenTestSupport.form;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.tech.supercontacts.R;
import com.tech.supercontacts.TestUsers;
import com.tech.supercontacts.model.UserInfoDetailBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Job 44, edit and delete: an education entry from my profile editor gets a degree and a new major, then is deleted. */
@RunWith(RobolectricTestRunner.class)
public class UpdateEducationExperActivityTest {

    @After
    public void reopenClicks() {
        TestUsers.reopenClicks();
    }

    /**
     * Returns the first stored education record owned by the user, or null when none is left; the
     * delete step polls for that null.
     */
    private static JSONObject education(String me) {
        return TestUsers.state(s -> s.educations.values().stream().filter(e -> me.equals(e.getString("userid"))).findFirst().orElse(null));
    }

    @Test
    public void editsAndDeletesEducation() {
        String me = TestUsers.login("吴九");
        // Creating the entry over the API skips the add screen; the dates use the month format
        // that screen sends.
        TestUsers.api().createEducationExper(form("userid", me, "xxmc", "北方大学", "zymc", "数学",
                "kssj", "2008-9", "jssj", "2012-7", "jlms", "学习")).blockingGet(); // months as the add screen sends them
        UserInfoDetailEditActivity hub = Robolectric.buildActivity(UserInfoDetailEditActivity.class).setup().get();
        await(() -> TestUsers.shows(hub.findViewById(R.id.ll_education_container), "北方大学"));
        // The row's text is a label followed by the school name, and the click helper matches that
        // whole text.
        TestUsers.click(hub, "毕业学校：北方大学");
        UpdateEducationExperActivity update = Robolectric.buildActivity(UpdateEducationExperActivity.class,
                shadowOf(hub).getNextStartedActivity()).setup().get();
        ((EditText) update.findViewById(R.id.edt_major)).setText("物理");
        update.findViewById(R.id.tv_record).performClick();
        // The degree pick is a start-for-result; keep the request so its intent can open the
        // picker and route the result back.
        ShadowActivity.IntentForResult pick = shadowOf(update).getNextStartedActivityForResult();
        EducationSelectActivity select = Robolectric.buildActivity(EducationSelectActivity.class, pick.intent).setup().get();
        TestUsers.click(select, "本科");
        // Robolectric does not pass results between activities built separately, so the picker's
        // result code and intent are delivered to the update screen here.
        shadowOf(update).receiveResult(pick.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        update.findViewById(R.id.btn_save).performClick();
        await(update::isFinishing);
        assertEquals("物理", education(me).getString("zymc"));
        assertEquals("本科", education(me).getString("xlmc"));

        // The delete screen gets the bean under "data" from a fresh profile fetch, so it describes
        // the record as the server holds it after the edit.
        UserInfoDetailBean.JyjlBean bean = TestUsers.profile(me).getJyjl().get(0);
        Activity delete = Robolectric.buildActivity(UpdateEducationExperActivity.class, new Intent().putExtra("data", bean)).setup().get();
        delete.findViewById(R.id.tv_delete).performClick();
        // Delete asks for confirmation first; nothing is removed until that is accepted.
        TestUsers.confirm();
        await(() -> education(me) == null);
    }
}
