/*
 * Tests the moments tab of MainActivity against the test backend: which posts the feed shows,
 * liking, deleting, commenting from the detail screen, a new post after returning, picture viewing
 * and saving, reposts and the news banner. Each test sets up users and posts in the backend first,
 * logs in, and only then calls openFeed, which builds MainActivity on the moments tab, keeps its
 * controller in the main field and waits for the expected number of laid-out rows. Checks then
 * read row views or the backend's state, or the intents the screen starts. The main field is set
 * only by openFeed, so each test must open the feed before it uses main.
 */
package com.tech.supercontacts.ui.fragment;

import static com.tech.supercontacts.ui.ScreenTestSupport.await;
import static com.tech.supercontacts.ui.ScreenTestSupport.form;
import static com.tech.supercontacts.ui.ScreenTestSupport.logIn;
import static com.tech.supercontacts.ui.ScreenTestSupport.register;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.github.ielse.imagewatcher.ImageWatcher;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tech.supercontacts.R;
import com.tech.supercontacts.TestBackend;
import com.tech.supercontacts.TestMoments;
import com.tech.supercontacts.net.HttpCore;
import com.tech.supercontacts.net.RetrofitApi;
import com.tech.supercontacts.ui.activity.DynamicNewsListActivity;
import com.tech.supercontacts.ui.activity.MainActivity;
import com.tech.supercontacts.ui.activity.moments.DynamicDetailActivity;
import com.tech.supercontacts.ui.activity.moments.PublishDynamicActivity;
import com.tech.supercontacts.utils.ImageUtils;
import com.tech.supercontacts.utils.PreferenceUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Jobs 26, 29, 32 and 36 (pictures) on the friend-circle feed in MainActivity's moments tab, and its ends of 31, 33, 34 and 35. */
@RunWith(RobolectricTestRunner.class)
public class MainMomentsFragmentTest {

    /**
     * The controller of the MainActivity opened by openFeed, kept so a test can reach the activity
     * and drive its lifecycle.
     */
    private ActivityController<MainActivity> main;

    /**
     * Opens the moments tab and returns its list once loading has settled at exactly the given
     * number of rows.
     */
    private RecyclerView openFeed(int rows) throws Exception {
        main = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MainActivity.class).putExtra("key_tab", MainActivity.TAB_MOMENTS)).setup();
        RecyclerView list = main.get().findViewById(R.id.recycler_view);
        SmartRefreshLayout refresh = main.get().findViewById(R.id.smart_refresh_layout);
        // Waits for the refresh to end and for both the adapter count and the laid-out children to
        // equal rows, so getChildAt works right away; with rows 0 it waits for an empty feed.
        await(() -> !refresh.isRefreshing() && list.getAdapter().getItemCount() == rows && list.getChildCount() == rows);
        return list;
    }

    @Test
    public void friendsPostShowsAndCanBeLiked() throws Exception {
        String me = register("王五"), friend = register("赵六");
        TestMoments.befriend(me, friend);
        String postId = TestMoments.post(friend, "2", "今天天气不错");
        // A post by a user who is not my friend; the feed must still show only one row.
        TestMoments.post(register("路人"), "2", "not for me");
        logIn(me);

        View row = openFeed(1).getChildAt(0);
        assertEquals("今天天气不错", ((TextView) row.findViewById(R.id.txt_content)).getText().toString());
        assertEquals("赵六", ((TextView) row.findViewById(R.id.txt_name)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.txt_age).getVisibility()); // the friend circle hides age, birth date or not

        row.findViewById(R.id.like_button).performClick();
        // The backend's record of the post, read so the like is checked where it is stored and not
        // only on screen.
        JSONObject post = TestBackend.server().state().posts.get(postId);
        await(() -> post.getJSONArray("likes").contains(me));
        // The row's like count becomes 1 after a single like.
        assertEquals("1", ((TextView) row.findViewById(R.id.txt_praise_number)).getText().toString());
    }

    @Test
    public void aPostOfAnotherTypeShowsAsText() throws Exception {
        String me = register("韦十"), friend = register("昌一");
        TestMoments.befriend(me, friend);
        // Published through the API with a type field of 3, different from the posts made by
        // TestMoments.
        HttpCore.getInstance().getRetrofitApi().publishDynamic(form("userid", friend, "fblx", "2", "type", "3",
                "fbwznr", "新玩法", "kjfw", "1")).blockingGet();
        logIn(me);
        // The content of such a post still shows as plain text in the row.
        assertEquals("新玩法", ((TextView) openFeed(1).getChildAt(0).findViewById(R.id.txt_content)).getText().toString());
    }

    @Test
    public void myOwnPostIsDeletedAfterConfirming() throws Exception {
        String me = register("钱七");
        String postId = TestMoments.post(me, "2", "删掉我");
        logIn(me);

        RecyclerView list = openFeed(1);
        list.getChildAt(0).findViewById(R.id.txt_delete).performClick();
        // The delete needs a confirmation in the dialog before it is sent.
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_determine).performClick();
        await(() -> list.getAdapter().getItemCount() == 0);
        // The post is gone from the backend, not only from the list.
        assertFalse(TestBackend.server().state().posts.containsKey(postId));
    }

    @Test
    public void commentOnTheDetailScreenCountsOnTheRow() throws Exception {
        String me = register("褚一"), friend = register("卫二");
        TestMoments.befriend(me, friend);
        TestMoments.post(friend, "2", "求推荐书");
        logIn(me);

        RecyclerView list = openFeed(1);
        // A tap on the row opens the detail screen, which the test builds from the intent that was
        // started.
        list.getChildAt(0).performClick();
        Intent detail = shadowOf(main.get()).getNextStartedActivity();
        DynamicDetailActivity activity = Robolectric.buildActivity(DynamicDetailActivity.class, detail).setup().get();
        // Waits until the detail has loaded its post, seen by a non-empty author name, before
        // typing a comment.
        await(() -> ((TextView) activity.findViewById(R.id.txt_user_name)).getText().length() > 0);
        ((EditText) activity.findViewById(R.id.edt_input)).setText("三体");
        activity.findViewById(R.id.txt_send).performClick();
        // The row stays in the feed screen that is still open behind the detail, so its count
        // updates without reopening the feed.
        TextView count = list.getChildAt(0).findViewById(R.id.txt_comment_number);
        await(() -> "1".equals(count.getText().toString()));
    }

    @Test
    public void myNewPostShowsWhenIComeBack() throws Exception {
        String me = register("蒋三");
        logIn(me);
        // Opened with 0 rows, so the later row can only be the new post.
        RecyclerView list = openFeed(0);

        Intent start = new Intent(RuntimeEnvironment.getApplication(), PublishDynamicActivity.class)
                .putExtra("key_dynamic_type", PublishDynamicActivity.PUBLISH_DYNAMIC_TYPE_FRIEND_CIRCLE).putExtra("key_show_type", 1);
        // Pausing and stopping the feed screen matches leaving it for the publish screen.
        main.pause().stop();
        PublishDynamicActivity publish = Robolectric.buildActivity(PublishDynamicActivity.class, start).setup().get();
        ((EditText) publish.findViewById(R.id.edt_input)).setText("第一条");
        publish.findViewById(R.id.titlebar_tv_right).performClick();
        // The publish screen finishes after a send that succeeds, so waiting for that keeps the
        // resume after the post exists.
        await(publish::isFinishing);
        // Restarting and resuming the feed screen must reload it, giving exactly one row.
        main.restart().resume();
        await(() -> list.getChildCount() == 1);
        assertEquals("第一条", ((TextView) list.getChildAt(0).findViewById(R.id.txt_content)).getText().toString());
    }

    @Test
    public void aPostPictureOpensFullScreenAndIsSaved() throws Exception {
        String me = register("孔四"), friend = register("曹五");
        TestMoments.befriend(me, friend);
        // A unique name in the cache directory, so each run writes its own 40 by 30 PNG.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "p" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        RetrofitApi api = HttpCore.getInstance().getRetrofitApi();
        // Uploads the image and takes the first returned key, which then goes into the post's
        // picture field.
        String key = api.uploadMultiImage(ImageUtils.createMultiPartByPath(Collections.singletonList(png.getPath())),
                form("userid", friend)).blockingGet().getData().getKey().get(0);
        api.publishDynamic(form("userid", friend, "fblx", "2", "type", "1", "fbwznr", "晚霞", "kjfw", "1", "fbtpids", key)).blockingGet();
        logIn(me);

        RecyclerView list = openFeed(1);
        ViewGroup grid = list.getChildAt(0).findViewById(R.id.nine_grid_view);
        grid.getChildAt(0).performClick();
        ViewGroup content = main.get().findViewById(android.R.id.content);
        // The full-screen viewer is added as the last child of the content view, above the
        // activity's own layout.
        ImageWatcher watcher = (ImageWatcher) content.getChildAt(content.getChildCount() - 1);
        assertEquals(View.VISIBLE, watcher.getVisibility());
        // The viewer's first URL ends with the uploaded key, so it shows the post's own picture.
        assertTrue(watcher.getUrls().get(0).toString().endsWith(key));
        ViewGroup pager = (ViewGroup) watcher.getChildAt(0);
        // The viewer's pager fills in asynchronously, so the test waits for its first page before
        // long-pressing it.
        await(() -> pager.getChildCount() > 0);
        pager.getChildAt(0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_save).performClick();
        // The toast text is the prefix followed by the saved file's path.
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("已保存至："));
        // The path is cut from the toast after the prefix, and the file it names must be
        // non-empty.
        assertTrue(new File(ShadowToast.getTextOfLatestToast().substring("已保存至：".length())).length() > 0);
        // Back closes the viewer, not the screen.
        main.get().onBackPressed();
        assertEquals(View.GONE, watcher.getVisibility());
        // The activity is not finishing, so the back press went to the viewer only.
        assertFalse(main.get().isFinishing());
    }

    @Test
    public void aRepostQuotesTheOriginalAndOpensIt() throws Exception {
        String me = register("严六"), friend = register("华七"), author = register("金八");
        TestMoments.befriend(me, friend);
        // The author is not my friend, so the original reaches me only through the friend's
        // repost.
        String original = TestMoments.post(author, "1", "原帖内容");
        HttpCore.getInstance().getRetrofitApi().publishDynamic(form("userid", friend, "fblx", "2", "type", "1",
                "fbwznr", "转一下", "kjfw", "1", "zf_postmsgid", original)).blockingGet();
        logIn(me);

        View row = openFeed(1).getChildAt(0);
        assertEquals("转一下", ((TextView) row.findViewById(R.id.txt_content)).getText().toString());
        TextView quote = row.findViewById(R.id.txt_forward_content);
        // The quote block must hold both the original author's name and the original text; the
        // message on failure is the quote text.
        assertTrue(quote.getText().toString(), quote.getText().toString().contains("金八") && quote.getText().toString().contains("原帖内容"));
        row.findViewById(R.id.layout_forward_content).performClick();
        Intent detail = shadowOf(main.get()).getNextStartedActivity();
        // A tap on the quote opens the detail of the original, with the original's ID and author,
        // not the repost's.
        assertEquals(original, detail.getStringExtra("key_dynamic_id"));
        assertEquals(author, detail.getStringExtra("key_publish_user_id"));
    }

    @Test
    public void theNewsBannerOpensTheNoticeListWithItsCount() throws Exception {
        logIn(register("柏九"));
        // what NIMInitManager keeps from the server's notification of type "5"
        PreferenceUtils.INSTANCE.setSharedPreferenceData("key_friend_comment_message_count", "3");

        openFeed(0);
        // The banner shows the stored count from preferences.
        assertEquals("3条新消息", ((TextView) main.get().findViewById(R.id.txt_news_number)).getText().toString());
        main.get().findViewById(R.id.layout_news).performClick();
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(DynamicNewsListActivity.class.getName(), next.getComponent().getClassName());
        // The notice list opens with a dynamic type of 2 and the count as an integer extra.
        assertEquals(2, next.getIntExtra("key_dynamic_type", 0));
        assertEquals(3, next.getIntExtra("key_news_count", 0));
        // Opening the notice list resets the stored count to "0" and hides the banner.
        assertEquals("0", PreferenceUtils.INSTANCE.getSharedPreferenceData("key_friend_comment_message_count", ""));
        assertEquals(View.GONE, main.get().findViewById(R.id.layout_news).getVisibility());
        ShadowLooper.idleMainLooper(); // lets ButterKnife re-enable clicks, a static the next test shares
    }
}
