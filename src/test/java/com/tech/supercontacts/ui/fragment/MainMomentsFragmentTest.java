package com.tech.supercontacts.ui.fragment;

import static com.tech.supercontacts.TestUsers.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tech.supercontacts.R;
import com.tech.supercontacts.TestBackend;
import com.tech.supercontacts.TestUsers;
import com.tech.supercontacts.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 26, 29, 32: the friend-circle feed in MainActivity's moments tab, liking a post and deleting my own. */
@RunWith(RobolectricTestRunner.class)
public class MainMomentsFragmentTest {

    private RecyclerView openFeed(int rows) throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MainActivity.class).putExtra("key_tab", MainActivity.TAB_MOMENTS)).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == rows && list.getChildCount() == rows);
        return list;
    }

    @Test
    public void friendsPostShowsAndCanBeLiked() throws Exception {
        String me = TestUsers.register("王五"), friend = TestUsers.register("赵六");
        TestUsers.befriend(me, friend);
        String postId = TestUsers.post(friend, "2", "今天天气不错");
        TestUsers.post(TestUsers.register("路人"), "2", "not for me");
        TestUsers.login(me);

        View row = openFeed(1).getChildAt(0);
        assertEquals("今天天气不错", ((TextView) row.findViewById(R.id.txt_content)).getText().toString());
        assertEquals("赵六", ((TextView) row.findViewById(R.id.txt_name)).getText().toString());

        row.findViewById(R.id.like_button).performClick();
        JSONObject post = TestBackend.server().state().posts.get(postId);
        waitFor(() -> post.getJSONArray("likes").contains(me));
        assertEquals("1", ((TextView) row.findViewById(R.id.txt_praise_number)).getText().toString());
    }

    @Test
    public void myOwnPostIsDeletedAfterConfirming() throws Exception {
        String me = TestUsers.register("钱七");
        String postId = TestUsers.post(me, "2", "删掉我");
        TestUsers.login(me);

        RecyclerView list = openFeed(1);
        list.getChildAt(0).findViewById(R.id.txt_delete).performClick();
        ((Dialog) ShadowDialog.getLatestDialog()).findViewById(R.id.txt_determine).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertFalse(TestBackend.server().state().posts.containsKey(postId));
    }
}
