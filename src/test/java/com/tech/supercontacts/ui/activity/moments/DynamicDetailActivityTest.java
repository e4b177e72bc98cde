/*
 * Seeds posts, comments and friendships through the test backend and the Retrofit API, logs in the
 * viewer last, and opens the post detail screen with the extras a feed row sends. Each test then
 * clicks through a comment, delete or repost path and checks both the list on screen and the
 * server's state maps. The open helper treats a filled author name as the sign that the detail has
 * loaded. Comment counts leave out the list header that holds the post.
 */
package com.tech.supercontacts.ui.activity.moments;

import static com.tech.supercontacts.ui.ScreenTestSupport.await;
import static com.tech.supercontacts.ui.ScreenTestSupport.form;
import static com.tech.supercontacts.ui.ScreenTestSupport.logIn;
import static com.tech.supercontacts.ui.ScreenTestSupport.register;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tech.supercontacts.R;
import com.tech.supercontacts.TestBackend;
import com.tech.supercontacts.TestMoments;
import com.tech.supercontacts.TestPlaces;
import com.tech.supercontacts.net.HttpCore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 30, 31, 32 (post and comment), 34: a post with its comments and distance, replying, deleting my comment, re-posting to my circle. */
@RunWith(RobolectricTestRunner.class)
public class DynamicDetailActivityTest {

    /** Opened with the extras a feed row puts (FriendsCircleAdapter). */
    private DynamicDetailActivity open(String postId, String author, int type) throws Exception {
        // key_friend_circle carries the post type the tests publish with, 2 for circle posts and 1
        // for nearby ones; key_target_position is fixed at 0.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DynamicDetailActivity.class)
                .putExtra("key_dynamic_id", postId).putExtra("key_publish_user_id", author)
                .putExtra("key_friend_circle", type).putExtra("key_target_position", 0);
        DynamicDetailActivity activity = Robolectric.buildActivity(DynamicDetailActivity.class, intent).setup().get();
        await(() -> ((TextView) activity.findViewById(R.id.txt_user_name)).getText().length() > 0);
        return activity;
    }

    /**
     * Adapter rows minus headers; with the post as the single header, a post with one comment
     * gives 2 - 1 = 1.
     */
    private static int comments(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount();
    }

    @Test
    public void showsThePostAndItsCommentsAndRepliesToOne() throws Exception {
        String me = register("孙一"), friend = register("周二");
        TestMoments.befriend(me, friend);
        String postId = TestMoments.post(friend, "2", "周末去爬山");
        // The author comments on their own post before the viewer logs in, so the screen finds one
        // comment on load.
        HttpCore.getInstance().getRetrofitApi().dynamicCommentAndReply(form("userid", friend, "postmsgid", postId,
                "plrid", friend, "plnr", "谁一起", "fbnrrid", friend)).blockingGet();
        logIn(me);

        DynamicDetailActivity activity = open(postId, friend, 2);
        ListView list = activity.findViewById(R.id.list_view);
        await(() -> comments(list) == 1);
        assertEquals("周二", ((TextView) activity.findViewById(R.id.txt_user_name)).getText().toString());
        assertEquals("周末去爬山", ((TextView) list.findViewById(R.id.txt_content)).getText().toString());
        // Child 0 is the post header, so child 1 is the first comment row.
        assertEquals("谁一起", ((TextView) list.getChildAt(1).findViewById(R.id.txt_comment_content)).getText().toString());

        // Clicking a comment row turns the input into a reply to that commenter, and the hint
        // names them.
        list.getChildAt(1).performClick();
        EditText input = activity.findViewById(R.id.edt_input);
        assertEquals("回复：周二", input.getHint().toString());
        input.setText("我去");
        activity.findViewById(R.id.txt_send).performClick();
        await(() -> comments(list) == 2);
        JSONObject reply = null;
        // Scans every stored comment and keeps the last one with the reply text; it must name me
        // as commenter and the friend as parent.
        for (JSONObject c : TestBackend.server().state().comments.values()) if ("我去".equals(c.getString("plnr"))) reply = c;
        assertEquals(me, reply.getString("plrid"));
        assertEquals(friend, reply.getString("parent"));
    }

    @Test
    public void myCommentIsDeleted() throws Exception {
        String me = register("吴三"), friend = register("郑四");
        TestMoments.befriend(me, friend);
        String postId = TestMoments.post(friend, "2", "新家");
        HttpCore.getInstance().getRetrofitApi().dynamicCommentAndReply(form("userid", me, "postmsgid", postId,
                "plrid", me, "plnr", "恭喜", "fbnrrid", friend)).blockingGet();
        logIn(me);

        DynamicDetailActivity activity = open(postId, friend, 2);
        ListView list = activity.findViewById(R.id.list_view);
        await(() -> comments(list) == 1);
        // The comment is mine, so its row carries a delete view; deleting must empty the list and
        // the server's comments for this post.
        list.getChildAt(1).findViewById(R.id.txt_delete).performClick();
        await(() -> comments(list) == 0);
        assertTrue(TestBackend.server().state().comments.values().stream().noneMatch(c -> postId.equals(c.getString("postmsgid"))));
    }

    @Test
    public void nearbyPostIsRepostedToMyCircle() throws Exception {
        // userNearby's number sets where the viewer is placed, and the distance text below is
        // checked against it with two decimals and a km suffix.
        String me = TestPlaces.userNearby("冯五", 10000), author = register("陈六");
        String postId = TestMoments.post(author, "1", "附近有家好面馆");
        logIn(me);

        DynamicDetailActivity activity = open(postId, author, 1);
        // From where my phone last reported to where the post was published.
        assertEquals("10.99km", ((TextView) activity.findViewById(R.id.txt_distance)).getText().toString());
        activity.findViewById(R.id.img_more).performClick();
        // The more button opens a share dialog, and layout_circle starts the publish screen with
        // the post attached as the forwarded item.
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_circle).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PublishDynamicActivity.class.getName(), next.getComponent().getClassName());

        PublishDynamicActivity publish = Robolectric.buildActivity(PublishDynamicActivity.class, next).setup().get();
        assertEquals("附近有家好面馆", ((TextView) publish.findViewById(R.id.layout_forward).findViewById(R.id.txt_title)).getText().toString());
        ((EditText) publish.findViewById(R.id.edt_input)).setText("推荐");
        publish.findViewById(R.id.titlebar_tv_right).performClick();
        await(publish::isFinishing);
        JSONObject repost = null;
        // The repost is found by zf_postmsgid, the id of the post it forwards; it must be mine,
        // typed 2, and carry the typed text.
        for (JSONObject p : TestBackend.server().state().posts.values()) if (postId.equals(p.getString("zf_postmsgid"))) repost = p;
        assertEquals(me, repost.getString("userid"));
        assertEquals("2", repost.getString("fblx"));
        assertEquals("推荐", repost.getString("fbwznr"));
    }

    @Test
    public void aRemovedPostHidesTheMenuAndTheCommentBar() throws Exception {
        String me = register("何九"), author = register("吕十");
        String postId = TestMoments.post(author, "1", "马上删");
        // The author deletes the post before the viewer opens it, so loading the detail meets a
        // removed post.
        HttpCore.getInstance().getRetrofitApi().deleteDynamic(form("userid", author, "postmsgid", postId)).blockingGet();
        logIn(me);

        // Built by hand rather than through open, whose wait for a filled author name a removed
        // post may never satisfy.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DynamicDetailActivity.class)
                .putExtra("key_dynamic_id", postId).putExtra("key_publish_user_id", author).putExtra("key_friend_circle", 1);
        DynamicDetailActivity activity = Robolectric.buildActivity(DynamicDetailActivity.class, intent).setup().get();
        // The bottom comment bar turning GONE marks the end of loading; the menu is hidden too,
        // and a toast says the post was deleted.
        await(() -> activity.findViewById(R.id.layout_dynamic_detail_bottom_comment).getVisibility() == View.GONE);
        assertEquals(View.GONE, activity.findViewById(R.id.img_more).getVisibility());
        assertEquals("该动态已删除", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myPostIsDeletedFromItsMenu() throws Exception {
        String me = register("施一");
        String postId = TestMoments.post(me, "2", "删了吧");
        logIn(me);

        DynamicDetailActivity activity = open(postId, me, 2);
        activity.findViewById(R.id.img_more).performClick();
        // For my own post, the more button opens a popup window whose title reads delete; clicking
        // its content view then asks for confirmation in a dialog.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("删除", ((TextView) menu.getContentView().findViewById(R.id.tv_title)).getText().toString());
        menu.getContentView().performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_determine).performClick();
        // The screen closes after the delete, and the post id must be gone from the server's post
        // map.
        await(activity::isFinishing);
        assertFalse(TestBackend.server().state().posts.containsKey(postId));
    }
}
