/*
 * Sets up follow relations through the test API, opens the follow/fans screen and acts on rows
 * inside its pager fragments, then polls both the server's follow map and the rows on screen. The
 * tab helper finds a fragment by class and returns its view, or null while the fragment is not
 * there yet, so the first wait in each test checks for null before searching the text.
 */
package com.tech.supercontacts.ui.activity.me;

import static com.tech.supercontacts.ui.ScreenTestSupport.await;
import static com.tech.supercontacts.ui.ScreenTestSupport.form;
import static com.tech.supercontacts.TestUsers.shows;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.tech.supercontacts.R;
import com.tech.supercontacts.TestUsers;
import com.tech.supercontacts.ui.fragment.AttentionFragment;
import com.tech.supercontacts.ui.fragment.UserFansFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 47: follow back a fan; unfollow someone. */
@RunWith(RobolectricTestRunner.class)
public class UserAttentionFansActivityTest {

    @After
    public void reopenClicks() {
        TestUsers.reopenClicks();
    }

    /**
     * Returns the view of the first fragment of the given class in the support fragment manager;
     * null if none is attached or its view is not built yet.
     */
    private static View tab(UserAttentionFansActivity a, Class<?> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f.getView();
        return null;
    }

    @Test
    public void followsBackAFan() throws Exception {
        String me = TestUsers.login("楚四");
        String fan = TestUsers.register("韩五");
        // The fan follows me through the API: userid is the follower and wgzrid is the one being
        // followed.
        assertTrue(TestUsers.api().userAttentionOther(form("userid", fan, "wgzrid", me)).blockingGet().isOk());
        UserAttentionFansActivity activity = Robolectric.buildActivity(UserAttentionFansActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1);
        await(() -> tab(activity, UserFansFragment.class) != null && shows(tab(activity, UserFansFragment.class), "韩五"));
        // Tapping follow on the fan row must create the reverse record with me as follower; the
        // same person then appears in the attention tab, and the fan row turns to mutual.
        TestUsers.click(tab(activity, UserFansFragment.class), "关注");
        await(() -> TestUsers.state(s -> s.follows.values().stream().anyMatch(f -> me.equals(f.getString("userid")) && fan.equals(f.getString("wgzrid")))));
        await(() -> shows(tab(activity, AttentionFragment.class), "韩五"));
        await(() -> shows(tab(activity, UserFansFragment.class), "互相关注"));
    }

    /** Job 47, unfollow: confirming in the dialog drops the follow and the row. */
    @Test
    public void unfollowsSomeone() throws Exception {
        String me = TestUsers.login("卫六");
        String star = TestUsers.register("蒋七");
        assertTrue(TestUsers.api().userAttentionOther(form("userid", me, "wgzrid", star)).blockingGet().isOk());
        UserAttentionFansActivity activity = Robolectric.buildActivity(UserAttentionFansActivity.class).setup().get();
        await(() -> tab(activity, AttentionFragment.class) != null && shows(tab(activity, AttentionFragment.class), "蒋七"));
        TestUsers.click(tab(activity, AttentionFragment.class), "已关注");
        // The unfollow button opens a dialog whose tv_delete view confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).performClick();
        await(() -> TestUsers.state(s -> s.follows.values().stream().noneMatch(f -> me.equals(f.getString("userid")))));
        await(() -> !shows(tab(activity, AttentionFragment.class), "蒋七"));
    }
}
