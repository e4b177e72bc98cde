package com.tech.supercontacts.ui.activity.user;

import static com.tech.supercontacts.TestUsers.form;
import static com.tech.supercontacts.TestUsers.waitFor;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.tech.supercontacts.R;
import com.tech.supercontacts.TestUsers;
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
        String me = TestUsers.register("蒋十"), star = TestUsers.register("沈一");
        HttpCore.getInstance().getRetrofitApi().userAttentionOther(form("userid", me, "wgzrid", star)).blockingGet();
        TestUsers.post(star, "1", "新书发布会");
        TestUsers.post(TestUsers.register("韩二"), "1", "not followed");
        TestUsers.login(me);

        // MainMeFragment's "关注动态" starts it with no extras
        MyAttentionActivity activity = Robolectric.buildActivity(MyAttentionActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("新书发布会", ((TextView) list.getChildAt(0).findViewById(R.id.txt_content)).getText().toString());
        assertEquals("沈一", ((TextView) list.getChildAt(0).findViewById(R.id.txt_name)).getText().toString());
    }
}
