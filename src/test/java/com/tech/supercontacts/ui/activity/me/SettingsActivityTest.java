/*
 * Exercises the settings screen against the in-process test backend. Each test registers and logs
 * in a fresh phone number, builds SettingsActivity, clicks its views, and then checks local
 * session state, preferences, the ORMLite location tables, the NIM SDK status and the server's
 * stored user record. Server state is read or changed only inside a lock on the state object.
 */
package com.tech.supercontacts.ui.activity.me;

import static com.tech.supercontacts.ui.ScreenTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.tech.supercontacts.R;
import com.tech.supercontacts.TestBackend;
import com.tech.supercontacts.TestAccounts;
import com.tech.supercontacts.TestUsers;
import com.tech.supercontacts.model.RegisterBean;
import com.tech.supercontacts.ormlite.databaseEntry.RoamLocationBean;
import com.tech.supercontacts.ormlite.databaseEntry.SelectLocationBean;
import com.tech.supercontacts.ormlite.databaseOperate.DbRoamLocationOperate;
import com.tech.supercontacts.ormlite.databaseOperate.DbSelectLocationOperate;
import com.tech.supercontacts.server.BackendServer;
import com.tech.supercontacts.ui.activity.nearby.CardSlideActivity;
import com.tech.supercontacts.ui.activity.user.UserEntraceActivity;
import com.tech.supercontacts.utils.PreferenceUtils;
import com.tech.supercontacts.utils.UserHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 9: log out from the settings screen; job 10: the server's 9998 forces the logout dialog on it; job 52: settings kept. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void logoutClearsTheSessionAndOpensTheEntryScreen() throws Exception {
        BackendServer server = TestBackend.server();
        RegisterBean user = TestAccounts.registerAndLogIn("13900000109");
        // Seeds one row in each location table and a work-silence preference, so the logout can be
        // seen to clear them.
        DbSelectLocationOperate.saveSelectLocationBean(new SelectLocationBean());
        DbRoamLocationOperate.saveRoamLocationBean(new RoamLocationBean());
        PreferenceUtils.INSTANCE.setSharedPreferenceData("key_user_info_setting_work_silence", "1");
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        activity.findViewById(R.id.btn_exit_login).performClick();

        Intent next = TestAccounts.nextStarted(activity);
        assertNotNull(next);
        assertEquals(UserEntraceActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertFalse(UserHelper.isLogin());
        assertEquals("", UserHelper.getYxToken());
        // The lookup also defaults to the empty string, so this passes whether the key was blanked
        // or removed.
        assertEquals("", PreferenceUtils.INSTANCE.getSharedPreferenceData("key_user_info_setting_work_silence", ""));
        assertNull(DbSelectLocationOperate.getSelectLocationBean());
        assertNull(DbRoamLocationOperate.getRoamLocationBean());
        assertEquals(StatusCode.UNLOGIN, NIMClient.getStatus());
        // The user map is read under the same state lock the other test takes while changing it.
        synchronized (server.state()) {
            assertFalse(server.state().users.get(user.getUserid()).getBooleanValue("online"));
        }
    }

    @Test
    public void sessionTheServerNoLongerKnowsForcesLogout() throws Exception {
        BackendServer server = TestBackend.server();
        RegisterBean user = TestAccounts.registerAndLogIn("13900000110");
        synchronized (server.state()) {
            server.state().users.remove(user.getUserid()); // the server drops the session: its calls answer 9998
        }
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        // Every server call from this screen now meets an unknown user, and toggling the hiding
        // switch is what triggers one.
        View hiding = activity.findViewById(R.id.switch_user_hiding);
        hiding.setPressed(true); // a tap: pressed while the click runs, released after
        hiding.performClick();
        hiding.setPressed(false);
        TestAccounts.settle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(((TextView) dialog.findViewById(R.id.txt_message)).getText().toString().startsWith("您的账号已经在其它地方登陆"));
        assertTrue(UserHelper.isLogin()); // nothing happens before the user confirms
        // Confirming the dialog is what logs out, and the next screen is the card-slide home, not
        // the entry screen the logout button opens.
        dialog.findViewById(R.id.txt_determine).performClick();
        Intent next = TestAccounts.nextStarted(activity);
        assertNotNull(next);
        assertEquals(CardSlideActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(UserHelper.isLogin());
        assertEquals(StatusCode.UNLOGIN, NIMClient.getStatus());
    }

    /** Job 52: reminders off, hiding me from search and work-time silence are kept; message shield is not there yet. */
    @Test
    public void savesReminderHidingAndWorkSilenceSettings() throws Exception {
        // One account walks through all four switches and then several logins, so each step
        // depends on the state the step before left.
        String me = TestAccounts.registerAndLogIn("13900000152").getUserid();
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        CompoundButton reminder = activity.findViewById(R.id.switch_msg_reminder);
        assertTrue(reminder.isChecked());
        tap(reminder);
        // This preference is checked right after the tap without await, so the screen writes it on
        // the spot; the hiding and work-silence switches go through the server and are polled.
        assertEquals(false, PreferenceUtils.INSTANCE.getSharedPreferenceData("key_user_info_setting_msg_reminder", true));

        tap(activity.findViewById(R.id.switch_user_hiding));
        await(() -> "1".equals(PreferenceUtils.INSTANCE.getSharedPreferenceData("key_user_info_user_hiding", "")));
        assertEquals("1", TestUsers.state(s -> s.users.get(me).getString("ishiding")));

        tap(activity.findViewById(R.id.switch_msg_shield));
        assertEquals("工程师们正在努力开发", ShadowToast.getTextOfLatestToast());
        tap(activity.findViewById(R.id.switch_work_silence));
        // Work silence is awaited on the success toast and then read back from the server's user
        // record.
        await(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", TestUsers.state(s -> s.users.get(me).getString("workDisturbed")));
        // Work silence comes back with the password and the SMS login; another account gets its own.
        logOutShowingWorkSilence(true);
        // A second number registered with a password must see work silence off, which shows the
        // value belongs to the account and is not a leftover local preference.
        TestAccounts.register("13900000153", "abc123");
        TestAccounts.logIn("13900000153");
        logOutShowingWorkSilence(false);
        TestAccounts.logIn("13900000152");
        logOutShowingWorkSilence(true);
        // Logging back in by SMS must restore the switch too; the SMS login result is asserted
        // non-null first.
        assertNotNull(TestAccounts.logInBySms("13900000152"));
        logOutShowingWorkSilence(true);
    }

    /**
     * Builds a fresh settings screen, compares the work-silence switch with the expected state,
     * then logs out, which the caller's next logIn relies on.
     */
    private static void logOutShowingWorkSilence(boolean on) throws InterruptedException {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals(on, ((CompoundButton) activity.findViewById(R.id.switch_work_silence)).isChecked());
        TestUsers.reopenClicks();
        activity.findViewById(R.id.btn_exit_login).performClick();
        assertNotNull(TestAccounts.nextStarted(activity));
    }

    private static void tap(View button) {
        button.setPressed(true); // a finger on the switch; the screen ignores changes made by code
        button.performClick();
        button.setPressed(false);
    }
}
