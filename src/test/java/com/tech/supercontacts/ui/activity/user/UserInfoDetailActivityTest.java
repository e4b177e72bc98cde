/*
 * Shows the logged-in user's full profile. A work entry is created over the API, then the screen
 * is opened and its list is polled until the company appears. The test checks the name header and
 * a second value from the card in the same list. The edit icon must start the profile editor.
 */
package com.tech.supercontacts.ui.activity.user;

import static com.tech.supercontacts.ui.ScreenTestSupport.await;
import static com.tech.supercontacts.ui.ScreenTestSupport.form;
import static com.tech.supercontacts.TestUsers.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.tech.supercontacts.R;
import com.tech.supercontacts.TestUsers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Job 39: the full profile lists my card and my work history; the edit icon opens the editor. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoDetailActivityTest {

    @After
    public void reopenClicks() {
        TestUsers.reopenClicks();
    }

    @Test
    public void showsMyProfileWithWorkHistory() throws Exception {
        String me = TestUsers.login("孙七");
        // isOk shows the entry was stored before the screen loads, so the list can include it.
        assertTrue(TestUsers.api().createWorkExper(form("userid", me, "gsmx", "星辰科技", "zw", "经理",
                "kssj", "2015-03", "jssj", "2018-06", "jlms", "带团队")).blockingGet().isOk());
        UserInfoDetailActivity activity = Robolectric.buildActivity(UserInfoDetailActivity.class).setup().get();
        View list = activity.findViewById(R.id.recycler_user_info);
        await(() -> shows(list, "星辰科技"));
        assertEquals("孙七", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        // Checked without waiting: once the work entry is shown the list has loaded, and this
        // value is expected in it too.
        assertTrue(shows(list, "ACME"));

        activity.findViewById(R.id.img_edit).performClick();
        ShadowLooper.idleMainLooper(); // ButterKnife takes clicks again once the looper has run
        assertEquals(UserInfoDetailEditActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
