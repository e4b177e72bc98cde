/*
 * Drives the post editor end to end against the in-process test backend. A user is registered and
 * logged in, and the editor is started with the same extras its real callers use. Each child
 * screen it launches for a result (picker, visibility, place) is built from the recorded intent,
 * and its result is fed back with receiveResult. Publishing comes from the title bar; the test
 * waits for the editor to finish, then reads the stored post out of the backend's state to check
 * its fields. A second case publishes an already recorded video and compares the uploaded bytes.
 */
package com.tech.supercontacts.ui.activity.moments;

import static com.tech.supercontacts.ui.ScreenTestSupport.await;
import static com.tech.supercontacts.ui.ScreenTestSupport.logIn;
import static com.tech.supercontacts.ui.ScreenTestSupport.register;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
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
        // A real 40x30 PNG is written to the cache directory so the picked Uri points at a file
        // that decodes as an image.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // as PublishDynamicDialog's "图片" starts it from the moments tab
        Intent start = new Intent(RuntimeEnvironment.getApplication(), PublishDynamicActivity.class)
                .putExtra("key_dynamic_type", PublishDynamicActivity.PUBLISH_DYNAMIC_TYPE_FRIEND_CIRCLE).putExtra("key_show_type", 1).putExtra("key_file_path", (String) null);
        // With a null file path the grid starts with only the add tile, which is why child 0 is
        // the tile that opens the picker.
        PublishDynamicActivity activity = Robolectric.buildActivity(PublishDynamicActivity.class, start).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        grid.getChildAt(0).performClick();
        // The picker must be started under request code 1; the result returned to it carries the
        // photo as a file Uri in its data.
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(1, pick.requestCode);
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertEquals(2, grid.getAdapter().getItemCount()); // the photo and the add tile

        activity.findViewById(R.id.layout_scope).performClick();
        ShadowActivity.IntentForResult scopeStart = shadow.getNextStartedActivityForResult();
        // The scope screen is built from the launched intent and its fourth row is tapped. Its own
        // result code and intent are replayed into the editor, which should label the scope
        // "仅自己可见" and later send it as kjfw "6".
        SelectDynamicScopeActivity scope = Robolectric.buildActivity(SelectDynamicScopeActivity.class, scopeStart.intent).setup().get();
        ((RecyclerView) scope.findViewById(R.id.recycler_view)).getChildAt(3).performClick();
        shadow.receiveResult(scopeStart.intent, shadowOf(scope).getResultCode(), shadowOf(scope).getResultIntent());
        assertEquals("仅自己可见", ((TextView) activity.findViewById(R.id.txt_scope)).getText().toString());

        // The GPS fix at 39.9087, 116.3975 is enabled and simulated before the place screen is
        // created, so that screen has a position to search around.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9087);
        fix.setLongitude(116.3975);
        fix.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).simulateLocation(fix);
        activity.findViewById(R.id.layout_location).performClick();
        ShadowActivity.IntentForResult where = shadow.getNextStartedActivityForResult();
        SelectPublishDynamicLocationActivity places = Robolectric.buildActivity(SelectPublishDynamicLocationActivity.class, where.intent).setup().get();
        RecyclerView rows = places.findViewById(R.id.recycler_view);
        // Rows arrive asynchronously, so the test polls. Index 2 is the first place after the two
        // fixed rows, and its text is captured to compare with the editor's label and with the
        // stored fbs_dlmc.
        await(() -> rows.getChildCount() > 2); // "不显示位置", my position, then the places around it
        String place = ((TextView) rows.getChildAt(2).findViewById(R.id.txt_location)).getText().toString();
        rows.getChildAt(2).performClick();
        shadow.receiveResult(where.intent, shadowOf(places).getResultCode(), shadowOf(places).getResultIntent());
        assertEquals(place, ((TextView) activity.findViewById(R.id.txt_location)).getText().toString());

        ((EditText) activity.findViewById(R.id.edt_input)).setText("打卡");
        // The right title-bar button publishes, and the editor finishing is taken as the sign that
        // the upload and post request are done.
        activity.findViewById(R.id.titlebar_tv_right).performClick();
        await(activity::isFinishing);

        JSONObject post = null;
        // Posts are matched by user id; the loop keeps the last match, and the user registered
        // here posts only once.
        for (JSONObject p : TestBackend.server().state().posts.values()) if (me.equals(p.getString("userid"))) post = p;
        // A friend-circle post is stored with fblx "2", and keys holds exactly one file key, the
        // uploaded photo.
        assertEquals("2", post.getString("fblx"));
        assertEquals("打卡", post.getString("fbwznr"));
        assertEquals("6", post.getString("kjfw"));
        assertEquals(place, post.getString("fbs_dlmc"));
        assertEquals(1, post.getJSONArray("keys").size());
    }

    @Test
    public void publishesACameraVideoAsIs() throws Exception {
        String me = register("许八");
        logIn(me);
        // The nanoTime suffix gives each run its own file name; the bytes written here are
        // compared later with what the backend stored.
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "rec" + System.nanoTime() + ".mp4");
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});

        // as JCameraViewActivity.recordSuccess starts it for the friend circle
        Intent start = new Intent(RuntimeEnvironment.getApplication(), PublishDynamicActivity.class)
                .putExtra("key_dynamic_type", PublishDynamicActivity.PUBLISH_DYNAMIC_TYPE_FRIEND_CIRCLE).putExtra("key_show_type", 2).putExtra("key_file_path", video.getPath());
        // Show type 2 with a file path opens the editor already holding the video, so publishing
        // needs no picking and no text.
        PublishDynamicActivity activity = Robolectric.buildActivity(PublishDynamicActivity.class, start).setup().get();
        activity.findViewById(R.id.titlebar_tv_right).performClick();
        await(activity::isFinishing);

        JSONObject post = null;
        for (JSONObject p : TestBackend.server().state().posts.values()) if (me.equals(p.getString("userid"))) post = p;
        // The first key must name a stored file whose bytes equal the local file exactly, which is
        // what "as is" means here.
        assertEquals("2", post.getString("type"));
        String key = post.getJSONArray("keys").getString(0);
        assertArrayEquals(Files.readAllBytes(video.toPath()), TestBackend.server().state().files.get(key).bytes);
    }
}
