/*
 * Publishes two posts for a logged-in user through the test API, one with fblx 2 and one with fblx
 * 1. It then opens the published-list screen, waits for the fblx 2 text and a tab label with a
 * count of 1, and clicks that row to check that it starts the post detail screen.
 */
package com.tech.supercontacts.ui.activity.me;

import static com.tech.supercontacts.ui.ScreenTestSupport.await;
import static com.tech.supercontacts.ui.ScreenTestSupport.form;
import static com.tech.supercontacts.TestUsers.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.tech.supercontacts.TestUsers;
import com.tech.supercontacts.ui.activity.moments.DynamicDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 46: my published friend-circle posts are listed with the count in the tab; a row opens the post. */
@RunWith(RobolectricTestRunner.class)
public class UserAllPublishActivityTest {

    /**
     * Runs TestUsers.reopenClicks after every test, whatever the outcome.
     */
    @After
    public void reopenClicks() {
        TestUsers.reopenClicks();
    }

    @Test
    public void listsMyFriendCirclePosts() throws Exception {
        String me = TestUsers.login("陈三");
        assertTrue(TestUsers.api().publishDynamic(form("userid", me, "fblx", "2", "fbwznr", "今天天气好")).blockingGet().isOk());
        assertTrue(TestUsers.api().publishDynamic(form("userid", me, "fblx", "1", "fbwznr", "附近有活动")).blockingGet().isOk());
        UserAllPublishActivity activity = Robolectric.buildActivity(UserAllPublishActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        // Only one of the two posts is counted in the friend-circle tab label, so the fblx 1 post
        // is expected to stay out of that count.
        await(() -> shows(root, "今天天气好") && shows(root, "朋友圈(1)"));
        TestUsers.click(activity, "今天天气好");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DynamicDetailActivity.class.getName(), next.getComponent().getClassName());
    }
}
