package com.tech.supercontacts.ui.activity.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tech.supercontacts.R;
import com.tech.supercontacts.TestBackend;
import com.tech.supercontacts.TestPlaces;
import com.tech.supercontacts.TestUsers;
import com.tech.supercontacts.ui.activity.me.FriendRequestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.alibaba.fastjson.JSONObject;

/** Job 20: search people by keyword from the people search; job 22: send one of them a friend request. */
@RunWith(RobolectricTestRunner.class)
public class SearchPeopleByKeyWordActivityTest {

    @Test
    public void keywordFindsThePersonAndAFriendRequestGoesOut() throws Exception {
        String me = TestUsers.register("搜索者"), him = TestUsers.register("孙悟空");
        TestUsers.login(me);
        TestPlaces.deviceAt();
        SearchPeopleActivity people = Robolectric.buildActivity(SearchPeopleActivity.class).setup().get();
        people.findViewById(R.id.img_search).performClick();
        Intent opened = shadowOf(people).getNextStartedActivity();
        SearchPeopleByKeyWordActivity search = Robolectric.buildActivity(SearchPeopleByKeyWordActivity.class, opened).setup().visible().get();
        ((EditText) search.findViewById(R.id.edt_input)).setText("悟空");
        RecyclerView list = search.findViewById(R.id.recycler_view);
        TestUsers.waitFor(() -> list.getChildCount() > 0);
        assertEquals(1, list.getChildCount());
        View row = list.getChildAt(0);
        assertEquals("孙悟空", ((TextView) row.findViewById(R.id.txt_user_name)).getText().toString());

        row.findViewById(R.id.txt_friend_state).performClick();
        Intent ask = shadowOf(search).getNextStartedActivity();
        assertEquals(him, ask.getStringExtra("key_user_id"));
        FriendRequestActivity request = Robolectric.buildActivity(FriendRequestActivity.class, ask).setup().get();
        ((EditText) request.findViewById(R.id.edt_request_msg)).setText("我是搜索者");
        request.findViewById(R.id.titlebar_tv_right).performClick();
        TestUsers.waitFor(request::isFinishing);
        JSONObject sent = null;
        for (JSONObject a : TestBackend.server().state().applications.values()) {
            if (me.equals(a.getString("userid")) && him.equals(a.getString("hyid"))) sent = a;
        }
        assertEquals("我是搜索者", sent.getString("hylx"));
    }

    @Test
    public void keywordWithoutMatchShowsNoData() throws Exception {
        TestUsers.login(TestUsers.register("空手者"));
        SearchPeopleByKeyWordActivity search = Robolectric.buildActivity(SearchPeopleByKeyWordActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.edt_input)).setText("无此人ZZZ");
        TestUsers.waitFor(() -> search.findViewById(R.id.txt_search_not_data).getVisibility() == View.VISIBLE);
    }
}
