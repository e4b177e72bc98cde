package com.tech.supercontacts.ui.activity.me;

import static com.tech.supercontacts.TestUsers.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;

import com.tech.supercontacts.R;
import com.tech.supercontacts.TestUsers;
import com.tech.supercontacts.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 52: turning off new-message reminders and hiding me from search are both kept. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private static void tap(CompoundButton button) {
        button.setPressed(true); // a finger on the switch; the screen ignores changes made by code
        button.performClick();
        button.setPressed(false);
    }

    @Test
    public void savesReminderAndHidingSettings() throws Exception {
        String me = TestUsers.login("施二");
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        CompoundButton reminder = activity.findViewById(R.id.switch_msg_reminder);
        assertTrue(reminder.isChecked());
        tap(reminder);
        assertEquals(false, PreferenceUtils.INSTANCE.getSharedPreferenceData("key_user_info_setting_msg_reminder", true));

        tap(activity.findViewById(R.id.switch_user_hiding));
        assertTrue(await(() -> "1".equals(PreferenceUtils.INSTANCE.getSharedPreferenceData("key_user_info_user_hiding", ""))));
        assertEquals("1", TestUsers.state(s -> s.users.get(me).getString("ishiding")));
    }
}
