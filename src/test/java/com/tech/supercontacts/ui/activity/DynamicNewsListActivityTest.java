package com.tech.supercontacts.ui.activity;

import static com.tech.supercontacts.TestUsers.form;
import static com.tech.supercontacts.TestUsers.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tech.supercontacts.R;
import com.tech.supercontacts.TestBackend;
import com.tech.supercontacts.TestUsers;
import com.tech.supercontacts.net.HttpCore;
import com.tech.supercontacts.net.RetrofitApi;
import com.tech.supercontacts.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 35: from the moments tab's "n条新消息" banner to the notice list, its history and clearing it. */
@RunWith(RobolectricTestRunner.class)
public class DynamicNewsListActivityTest {

    @Test
    public void bannerOpensNoticesThenHistoryThenClears() throws Exception {
        String me = TestUsers.register("杨三"), friend = TestUsers.register("朱四");
        TestUsers.befriend(me, friend);
        String postId = TestUsers.post(me, "2", "新工作第一天");
        RetrofitApi api = HttpCore.getInstance().getRetrofitApi();
        api.praiseDynamic(form("userid", friend, "postmsgid", postId, "fbnrrid", me, "dzrid", friend, "sfqxdz", "1")).blockingGet();
        api.dynamicCommentAndReply(form("userid", friend, "postmsgid", postId, "plrid", friend, "plnr", "加油", "fbnrrid", me)).blockingGet();
        TestUsers.login(me);
        // what NIMInitManager keeps from the server's notification of type "5"
        PreferenceUtils.INSTANCE.setSharedPreferenceData("key_friend_comment_message_count", "1");

        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MainActivity.class).putExtra("key_tab", MainActivity.TAB_MOMENTS)).setup().get();
        assertEquals("1条新消息", ((TextView) main.findViewById(R.id.txt_news_number)).getText().toString());
        main.findViewById(R.id.layout_news).performClick();
        assertEquals("0", PreferenceUtils.INSTANCE.getSharedPreferenceData("key_friend_comment_message_count", ""));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(DynamicNewsListActivity.class.getName(), next.getComponent().getClassName());

        DynamicNewsListActivity activity = Robolectric.buildActivity(DynamicNewsListActivity.class, next).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitFor(() -> list.getChildCount() == 2); // the newest notice and the history footer
        View row = list.getChildAt(0);
        assertEquals("朱四", ((TextView) row.findViewById(R.id.txt_name)).getText().toString());
        assertEquals("新工作第一天", ((TextView) row.findViewById(R.id.txt_content)).getText().toString());

        list.getChildAt(1).performClick();
        waitFor(() -> list.getChildCount() == 2 && list.getChildAt(1).findViewById(R.id.txt_name) != null);

        activity.findViewById(R.id.titlebar_tv_right).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertTrue(TestBackend.server().state().notices.stream().noneMatch(n -> me.equals(n.getString("touserid"))));
    }
}
