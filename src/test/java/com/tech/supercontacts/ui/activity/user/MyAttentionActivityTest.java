/*
 * Checks that the followed-posts screen lists only posts by users the logged-in user follows.
 * Three users are registered and one follow is recorded over the Retrofit API. One post comes from
 * the followed user and one from a user nobody follows. The test then logs in and opens the screen
 * with no extras.
 */
package com.tech.supercontacts.ui.activity.user;

import static com.tech.supercontacts.ui.ScreenTestSupport.await;
import static com.tech.supercontacts.ui.ScreenTestSupport.form;
import static com.tech.supercontacts.ui.ScreenTestSupport.logIn;
import static com.tech.supercontacts.ui.ScreenTestSupport.register;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.tech.supercontacts.R;
import com.tech.supercontacts.TestMoments;
import com.tech.supercontacts.net.HttpCore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 28: posts of the people I follow. */
@RunWith(RobolectricTestRunner.class)
public class MyAttentionActivityTest {

    @Test
    public void showsPostsOfPeopleIFollow() throws Exception {
        String me = register("蒋十"), star = register("沈一");
        // blockingGet makes the follow reach the server before any post exists or the screen
        // loads, so the list is built with the follow already in place.
        HttpCore.getInstance().getRetrofitApi().userAttentionOther(form("userid", me, "wgzrid", star)).blockingGet();
        TestMoments.post(star, "1", "新书发布会");
        // This post comes from a user who is not followed and must be left out, so the list
        // settles at one row.
        TestMoments.post(register("韩二"), "1", "not followed");
        logIn(me);

        // MainMeFragment's "关注动态" starts it with no extras
        MyAttentionActivity activity = Robolectric.buildActivity(MyAttentionActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The list fills asynchronously, so poll until exactly one row is laid out before reading
        // its text views.
        await(() -> list.getChildCount() == 1);
        assertEquals("新书发布会", ((TextView) list.getChildAt(0).findViewById(R.id.txt_content)).getText().toString());
        assertEquals("沈一", ((TextView) list.getChildAt(0).findViewById(R.id.txt_name)).getText().toString());
    }
}
