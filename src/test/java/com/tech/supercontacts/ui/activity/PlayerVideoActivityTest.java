/*
 * Drives a friend's video post from upload to saved copy. A small clip file is uploaded and
 * published under the friend's account through the Retrofit API. The user then logs in and opens
 * MainActivity on the moments tab, and tapping the post's video starts PlayerVideoActivity. The
 * player must hold the URL from the launch intent and be playing. A long press on it opens a
 * dialog whose save action writes the file, and the path named in the toast is read back and
 * compared byte for byte with what was uploaded.
 */
package com.tech.supercontacts.ui.activity;

import static com.tech.supercontacts.ui.ScreenTestSupport.await;
import static com.tech.supercontacts.ui.ScreenTestSupport.form;
import static com.tech.supercontacts.ui.ScreenTestSupport.logIn;
import static com.tech.supercontacts.ui.ScreenTestSupport.register;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.tech.supercontacts.R;
import com.tech.supercontacts.TestMoments;
import com.tech.supercontacts.net.HttpCore;
import com.tech.supercontacts.net.RetrofitApi;
import com.tech.supercontacts.utils.ImageUtils;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 36: play a friend's video from the feed and save it by a long press. */
@RunWith(RobolectricTestRunner.class)
public class PlayerVideoActivityTest {

    @Test
    public void feedVideoPlaysAndIsSaved() throws Exception {
        String me = register("秦五"), friend = register("尤六");
        // The two accounts are made friends before the post is published, so the post can appear
        // in my feed.
        TestMoments.befriend(me, friend);
        // System.nanoTime in the name gives each run its own file in the shared cache directory.
        File clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip" + System.nanoTime() + ".mp4");
        // The content is arbitrary bytes; only the byte-for-byte match with the saved file is
        // checked.
        byte[] bytes = "not really a movie".getBytes("UTF-8");
        Files.write(clip.toPath(), bytes);
        RetrofitApi api = HttpCore.getInstance().getRetrofitApi();
        // One file is sent, so the first key returned by the upload is the stored clip, and the
        // post refers to it through the "fbtpids" field.
        String key = api.uploadMultiImage(ImageUtils.createMultiPartByPath(Collections.singletonList(clip.getPath())),
                form("userid", friend)).blockingGet().getData().getKey().get(0);
        api.publishDynamic(form("userid", friend, "fblx", "2", "type", "2", "fbwznr", "看海", "kjfw", "1", "fbtpids", key)).blockingGet();
        // The login comes after publishing, so the feed is loaded as my session and not the
        // friend's.
        logIn(me);

        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MainActivity.class).putExtra("key_tab", MainActivity.TAB_MOMENTS)).setup().get();
        RecyclerView list = main.findViewById(R.id.recycler_view);
        // The feed loads asynchronously; once it holds exactly this one post, child 0 is that
        // post.
        await(() -> list.getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.img_video).performClick();
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayerVideoActivity.class.getName(), play.getComponent().getClassName());

        PlayerVideoActivity activity = Robolectric.buildActivity(PlayerVideoActivity.class, play).setup().get();
        NiceVideoPlayer player = activity.findViewById(R.id.nice_video_player);
        assertEquals(play.getStringExtra("key_video_url"), player.getUrl());
        assertEquals(true, player.isPlaying());
        // The player's last child is taken as the view on top, which receives the long press.
        player.getChildAt(player.getChildCount() - 1).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_save).performClick();
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("已保存至"));
        // The toast text is the literal prefix followed by the saved path, so cutting off the
        // prefix's length leaves the path of the written file.
        File saved = new File(ShadowToast.getTextOfLatestToast().substring("已保存至".length()));
        assertArrayEquals(bytes, Files.readAllBytes(saved.toPath()));
    }
}
