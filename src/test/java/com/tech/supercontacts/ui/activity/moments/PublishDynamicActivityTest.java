package com.tech.supercontacts.ui.activity.moments;

import static com.tech.supercontacts.ui.ScreenTestSupport.await;
import static com.tech.supercontacts.ui.ScreenTestSupport.logIn;
import static com.tech.supercontacts.ui.ScreenTestSupport.register;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.tech.supercontacts.R;
import com.tech.supercontacts.TestBackend;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Job 33: publish a friend-circle post with a picked photo, a place and a visibility, or a camera video. */
@RunWith(RobolectricTestRunner.class)
public class PublishDynamicActivityTest {

    @Test
    public void publishesTextPhotoPlaceAndScope() throws Exception {
        String me = register("蒋七");
        logIn(me);
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // as PublishDynamicDialog's "图片" starts it from the moments tab
        Intent start = new Intent(RuntimeEnvironment.getApplication(), PublishDynamicActivity.class)
                .putExtra("key_dynamic_type", 2).putExtra("key_show_type", 1).putExtra("key_file_path", (String) null);
        PublishDynamicActivity activity = Robolectric.buildActivity(PublishDynamicActivity.class, start).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        grid.getChildAt(0).performClick();
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(1, pick.requestCode);
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertEquals(2, grid.getAdapter().getItemCount()); // the photo and the add tile

        activity.findViewById(R.id.layout_scope).performClick();
        ShadowActivity.IntentForResult scopeStart = shadow.getNextStartedActivityForResult();
        SelectDynamicScopeActivity scope = Robolectric.buildActivity(SelectDynamicScopeActivity.class, scopeStart.intent).setup().get();
        ((RecyclerView) scope.findViewById(R.id.recycler_view)).getChildAt(3).performClick();
        shadow.receiveResult(scopeStart.intent, shadowOf(scope).getResultCode(), shadowOf(scope).getResultIntent());
        assertEquals("仅自己可见", ((TextView) activity.findViewById(R.id.txt_scope)).getText().toString());

        activity.findViewById(R.id.layout_location).performClick();
        ShadowActivity.IntentForResult where = shadow.getNextStartedActivityForResult();
        assertEquals(SelectPublishDynamicLocationActivity.class.getName(), where.intent.getComponent().getClassName());
        shadow.receiveResult(where.intent, Activity.RESULT_OK, new Intent().putExtra("PoiItem",
                new PoiItem("p1", new LatLonPoint(39.91, 116.39), "天安门", "")));

        ((EditText) activity.findViewById(R.id.edt_input)).setText("打卡");
        activity.findViewById(R.id.titlebar_tv_right).performClick();
        await(activity::isFinishing);

        JSONObject post = null;
        for (JSONObject p : TestBackend.server().state().posts.values()) if (me.equals(p.getString("userid"))) post = p;
        assertEquals("2", post.getString("fblx"));
        assertEquals("打卡", post.getString("fbwznr"));
        assertEquals("6", post.getString("kjfw"));
        assertEquals("天安门", post.getString("fbs_dlmc"));
        assertEquals(1, post.getJSONArray("keys").size());
    }

    @Test
    public void publishesACameraVideoAsIs() throws Exception {
        String me = register("许八");
        logIn(me);
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "rec" + System.nanoTime() + ".mp4");
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});

        // as JCameraViewActivity.recordSuccess starts it for the friend circle
        Intent start = new Intent(RuntimeEnvironment.getApplication(), PublishDynamicActivity.class)
                .putExtra("key_dynamic_type", 2).putExtra("key_show_type", 2).putExtra("key_file_path", video.getPath());
        PublishDynamicActivity activity = Robolectric.buildActivity(PublishDynamicActivity.class, start).setup().get();
        activity.findViewById(R.id.titlebar_tv_right).performClick();
        await(activity::isFinishing);

        JSONObject post = null;
        for (JSONObject p : TestBackend.server().state().posts.values()) if (me.equals(p.getString("userid"))) post = p;
        assertEquals("2", post.getString("type"));
        String key = post.getJSONArray("keys").getString(0);
        assertArrayEquals(Files.readAllBytes(video.toPath()), TestBackend.server().state().files.get(key).bytes);
    }
}
