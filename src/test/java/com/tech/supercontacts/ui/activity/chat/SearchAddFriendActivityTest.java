package com.tech.supercontacts.ui.activity.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tech.supercontacts.R;
import com.tech.supercontacts.TestBackend;
import com.tech.supercontacts.TestUsers;
import com.tech.supercontacts.ui.activity.MainActivity;
import com.tech.supercontacts.ui.activity.me.FriendRequestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 23: from the me tab's "+" menu, find a user by ID and go on to a friend request. */
@RunWith(RobolectricTestRunner.class)
public class SearchAddFriendActivityTest {

    @Test
    public void userFoundByIdCanBeAsked() throws Exception {
        String me = TestUsers.register("找人者"), him = TestUsers.register("被找者");
        String hisId = TestBackend.server().state().users.get(him).getString("yhbm");
        TestUsers.login(me);
        Intent meTab = new Intent().putExtra("key_tab", MainActivity.TAB_ME);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, meTab).setup().visible().get();
        main.findViewById(R.id.img_add).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_add_friend).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();

        SearchAddFriendActivity search = Robolectric.buildActivity(SearchAddFriendActivity.class, opened).setup().visible().get();
        TextView quota = search.findViewById(R.id.tv_allow_count);
        TestUsers.waitFor(() -> quota.getText().length() > 0);
        assertEquals("今日还可添加20人", quota.getText().toString());
        ((EditText) search.findViewById(R.id.edt_search)).setText(hisId);
        search.findViewById(R.id.tv_search).performClick();
        RecyclerView rows = search.findViewById(R.id.recycler_view);
        TestUsers.waitFor(() -> rows.getChildCount() == 1);
        View row = rows.getChildAt(0);
        row.findViewById(R.id.tv_add_friend).performClick();
        Intent ask = shadowOf(search).getNextStartedActivity();
        assertEquals(FriendRequestActivity.class.getName(), ask.getComponent().getClassName());
        assertEquals(him, ask.getStringExtra("key_user_id"));
    }
}
