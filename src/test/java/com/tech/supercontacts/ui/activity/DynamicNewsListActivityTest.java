/*
 * Tests the notice list screen and the news banners that lead to it, against the in-process
 * backend. The first test writes a post and three comment notices for one author straight into the
 * server state. It opens the list told there is one new notice, loads the older ones through the
 * footer, then clears them from the title bar and checks the server dropped them. The other two
 * tests register users, post and comment or like through the API, and wait for the moments tab or
 * the nearby feed to show its "1条新消息" banner. Answers come back off the main thread, so every
 * check waits by idling the main looper.
 */
package com.tech.supercontacts.ui.activity;

import static com.tech.supercontacts.ui.ScreenTestSupport.form;
import static com.tech.supercontacts.ui.ScreenTestSupport.register;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tech.supercontacts.ChatTestSupport;
import com.tech.supercontacts.R;
import com.tech.supercontacts.TestBackend;
import com.tech.supercontacts.TestMoments;
import com.tech.supercontacts.TestUsers;
import com.tech.supercontacts.net.HttpCore;
import com.tech.supercontacts.server.State;
import com.tech.supercontacts.ui.ScreenTestSupport;
import com.tech.supercontacts.ui.activity.nearby.NearByDynamicActivity;
import com.tech.supercontacts.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** Job 35: the new notices, then the older ones through the footer, then clearing them all. */
@RunWith(RobolectricTestRunner.class)
public class DynamicNewsListActivityTest {

    /**
     * Builds a fastjson object from alternating key/value strings, the shape the server state
     * keeps for users, posts and notices.
     */
    private static JSONObject json(String... kv) {
        JSONObject o = new JSONObject();
        for (int i = 0; i < kv.length; i += 2) o.put(kv[i], kv[i + 1]);
        return o;
    }

    /**
     * Polls up to 250 times at 20 ms, about five seconds, idling the main looper each round so
     * callbacks posted from io threads run. The final assert fails the test if the condition never
     * held.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Measures the list at 480 px wide and at most 4000 px tall, then lays it out at its measured
     * height, so the adapter's rows exist as child views that getChildAt can reach.
     */
    private static RecyclerView laidOut(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        return list;
    }

    @Test
    public void newNoticesThenHistoryThenClear() throws Exception {
        State state = TestBackend.server().state();
        HttpCore.getInstance().initOKHttpClient(RuntimeEnvironment.getApplication());
        // Writes under the state's monitor; the check at the end takes the same lock before
        // reading notices.
        synchronized (state) {
            state.users.put("news-author", json("userid", "news-author", "xm", "作者"));
            state.users.put("news-fan", json("userid", "news-fan", "xm", "李四"));
            state.posts.put("news-post", json("postmsgid", "news-post", "userid", "news-author", "fblx", "2", "fbwznr", "今天天气不错"));
            state.posts.get("news-post").put("likes", new com.alibaba.fastjson.JSONArray());
            // Adds three notices to news-author about news-post from news-fan, differing only in
            // their text.
            for (String text : new String[]{"早", "好", "赞"}) {
                state.notices.add(json("touserid", "news-author", "postmsgid", "news-post", "fblx", "2", "plrid", "news-fan",
                        "plnr", text, "tzlx", "1", "cjsj", "2026-01-01 10:00:00"));
            }
        }
        // Makes news-author the logged-in user, so the notices addressed to that id are the ones
        // the screen loads.
        PreferenceUtils.INSTANCE.setSharedPreferenceData("key_user_info_user_id", "news-author");

        // With key_news_count 1 the screen first shows one new notice and a footer; the other two
        // come in only through the history load.
        Activity activity = Robolectric.buildActivity(DynamicNewsListActivity.class, new Intent()
                .putExtra("key_dynamic_type", 2).putExtra("key_news_count", 1)).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // one new notice, then the footer offering the older ones
        await(() -> list.getAdapter().getItemCount() == 2);
        RecyclerView shown = laidOut(activity);
        assertEquals("李四", ((TextView) shown.getChildAt(0).findViewById(R.id.txt_name)).getText().toString());
        assertEquals("今天天气不错", ((TextView) shown.getChildAt(0).findViewById(R.id.txt_content)).getText().toString());

        // The footer is the second child; after it is clicked the list must grow to three items.
        shown.getChildAt(1).performClick();
        await(() -> list.getAdapter().getItemCount() == 3);

        // The right title-bar action clears the list, and the server must then hold no notice
        // addressed to news-author.
        activity.findViewById(R.id.titlebar_tv_right).performClick();
        await(() -> list.getAdapter().getItemCount() == 0);
        synchronized (state) {
            assertTrue(state.notices.stream().noneMatch(n -> "news-author".equals(n.getString("touserid"))));
        }
    }

    /** A friend's comment on my friend-circle post reaches the moments tab as "1条新消息", which opens these notices. */
    @Test
    public void friendsCommentShowsMomentsBanner() {
        // register goes through the API with SMS verification, so both users exist on the server
        // with ids it issued.
        String me = register("圈主"), friend = register("圈友");
        TestMoments.befriend(me, friend);
        String post = TestMoments.post(me, "2", "新年好");
        ChatTestSupport.imLogIn(me);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("key_tab", MainActivity.TAB_MOMENTS)).setup().get();
        // The comment is posted after MainActivity is set up, so the banner has to update from a
        // notice that arrives while the tab is already showing.
        HttpCore.getInstance().getRetrofitApi().dynamicCommentAndReply(form("userid", friend, "postmsgid", post, "plnr", "同好")).blockingGet();
        TextView banner = main.findViewById(R.id.txt_news_number);
        ScreenTestSupport.await(() -> "1条新消息".equals(banner.getText().toString()) && main.findViewById(R.id.layout_news).isShown());

        TestUsers.reopenClicks();
        main.findViewById(R.id.layout_news).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(DynamicNewsListActivity.class.getName(), next.getComponent().getClassName());
        // The banner passes its unread count on to the list screen as key_news_count.
        assertEquals(1, next.getIntExtra("key_news_count", 0));
    }

    /** A like on my nearby post shows the nearby feed's banner, from the server's count of my unread nearby notices. */
    @Test
    public void likeOnMyNearbyPostShowsNearbyBanner() {
        String me = register("附近主");
        String post = TestMoments.post(me, "1", "寻猫启事");
        HttpCore.getInstance().getRetrofitApi().praiseDynamic(form("userid", register("路人甲"), "postmsgid", post, "sfqxdz", "1")).blockingGet();
        // The like is sent before the poster is logged in and before the screen opens, so the
        // banner can only reflect notices already on the server.
        ScreenTestSupport.logIn(me);
        Activity nearby = Robolectric.buildActivity(NearByDynamicActivity.class).setup().get();
        TextView banner = nearby.findViewById(R.id.txt_news_number);
        ScreenTestSupport.await(() -> "1条新消息".equals(banner.getText().toString()) && nearby.findViewById(R.id.layout_news).isShown());
    }
}
