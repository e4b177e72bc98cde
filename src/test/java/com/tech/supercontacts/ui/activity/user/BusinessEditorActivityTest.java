/*
 * Checks the business card editor opened from the profile editor. The real name arrives prefilled;
 * company, sex and hometown are changed, sex through a dialog and hometown in two steps (province,
 * then city) from dialog fragments found by tag. Saving writes the new values to the backend state
 * and refreshes the profile editor.
 */
package com.tech.supercontacts.ui.activity.user;

import static com.tech.supercontacts.ui.ScreenTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tech.supercontacts.R;
import com.tech.supercontacts.TestUsers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Job 41: edit the business card from the profile editor, picking the hometown by province and city. */
@RunWith(RobolectricTestRunner.class)
public class BusinessEditorActivityTest {

    /**
     * Runs after every test in this class, failed ones included.
     */
    @After
    public void reopenClicks() {
        TestUsers.reopenClicks();
    }

    @Test
    public void editsCardWithProvinceAndCityPickers() throws Exception {
        String me = TestUsers.login("郑十");
        UserInfoDetailEditActivity hub = Robolectric.buildActivity(UserInfoDetailEditActivity.class).setup().get();
        // The hub loads the profile asynchronously; the editor is opened only after the name
        // shows.
        await(() -> "郑十".equals(((TextView) hub.findViewById(R.id.tv_name)).getText().toString()));
        hub.findViewById(R.id.tv_business_editor).performClick();
        BusinessEditorActivity editor = Robolectric.buildActivity(BusinessEditorActivity.class,
                shadowOf(hub).getNextStartedActivity()).setup().get();
        assertEquals("郑十", ((EditText) editor.findViewById(R.id.edt_real_name)).getText().toString());

        ((EditText) editor.findViewById(R.id.edt_company_name)).setText("南风贸易");
        editor.findViewById(R.id.tv_sex_select).performClick();
        TestUsers.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "女");
        editor.findViewById(R.id.tv_hometown).performClick();
        // Running the looper lets the province dialog fragment be added, so the next line can find
        // it by tag.
        ShadowLooper.idleMainLooper();
        TestUsers.click(editor.getFragmentManager().findFragmentByTag("ProvinceDialogFragment").getView(), "广东省");
        TestUsers.click(editor.getFragmentManager().findFragmentByTag("CityDialogFragment").getView(), "广州市");
        // The label joins province and city with two spaces.
        assertEquals("广东省  广州市", ((TextView) editor.findViewById(R.id.tv_hometown)).getText().toString());
        editor.findViewById(R.id.tv_save).performClick();
        // Saving is asynchronous; the editor finishing marks the server write as done.
        await(editor::isFinishing);
        JSONObject user = TestUsers.state(s -> s.users.get(me));
        assertEquals("南风贸易", user.getString("zzgsmc"));
        // The picked city is stored as code 440100, and picking 女 stores sex as 2.
        assertEquals("440100", user.getString("jxdz_id"));
        assertEquals("2", user.getString("xb"));
        // The hub shows the new hometown only after it reloads, so this waits instead of asserting
        // at once.
        await(() -> ((TextView) hub.findViewById(R.id.tv_hometown)).getText().toString().contains("广州"));
    }
}
