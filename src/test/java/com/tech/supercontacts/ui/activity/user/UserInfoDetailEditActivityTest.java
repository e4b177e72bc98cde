/*
 * Covers two flows on the profile editor. The gallery test taps the first gallery cell, picks an
 * image and saves. The backend must then store one photo id that names a stored file. The avatar
 * test picks a photo and expects uCrop to start for a result. It opens uCrop's screen from that
 * intent, writes the crop output file itself, and hands the result back. It then waits for the
 * user's avatar id to name a stored file.
 */
package com.tech.supercontacts.ui.activity.user;

import static com.tech.supercontacts.ui.ScreenTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.tech.supercontacts.R;
import com.tech.supercontacts.TestUsers;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.view.GestureCropImageView;

import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Job 40: add a photo to my gallery and save it; change my avatar. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoDetailEditActivityTest {

    @After
    public void reopenClicks() {
        TestUsers.reopenClicks();
    }

    @Test
    public void addsAPhotoToTheGallery() throws Exception {
        String me = TestUsers.login("沈七");
        UserInfoDetailEditActivity activity = Robolectric.buildActivity(UserInfoDetailEditActivity.class).setup().get();
        await(() -> "沈七".equals(((TextView) activity.findViewById(R.id.tv_name)).getText().toString()));
        RecyclerView gallery = activity.findViewById(R.id.recycler_view);
        // The adapter holds one more item than there are photos: after one pick it reports 2
        // items, while the saved list holds 1.
        gallery.findViewHolderForAdapterPosition(0).itemView.performClick();
        TestUsers.pickImage(activity);
        assertEquals(2, gallery.getAdapter().getItemCount());
        activity.findViewById(R.id.tv_save).performClick();
        // Saving uploads and writes to the server, so wait for the screen to finish before reading
        // backend state.
        await(activity::isFinishing);
        JSONArray photos = TestUsers.state(s -> s.users.get(me).getJSONArray("photos"));
        assertEquals(1, photos.size());
        // Each saved photo entry is a file id, which the backend's file store must contain.
        assertTrue(TestUsers.state(s -> s.files.containsKey(photos.getString(0))));
    }

    /** Job 40, avatar: pick a photo, it opens on uCrop's screen, crop it (its output file written here), upload. */
    @Test
    public void changesTheAvatar() throws Exception {
        String me = TestUsers.login("韦八");
        // Camera permission is granted up front so the photo pick is not stopped by a permission
        // request.
        TestUsers.grant(Manifest.permission.CAMERA);
        UserInfoDetailEditActivity activity = Robolectric.buildActivity(UserInfoDetailEditActivity.class).setup().get();
        activity.findViewById(R.id.img_gallery_0).performClick();
        TestUsers.pickImage(activity);
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        GestureCropImageView photo = cropper.findViewById(com.yalantis.ucrop.R.id.image_view_crop);
        await(() -> photo.getViewBitmap() != null); // the picked photo is on the crop screen; the host can't crop (README)
        Uri out = crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // The crop is never run here, so a 60 by 60 PNG is written at the requested output path
        // for the editor to upload as the cropped image.
        try (FileOutputStream o = new FileOutputStream(out.getPath())) {
            Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        // Robolectric does not return uCrop's result on its own, so RESULT_OK with the output URI
        // is delivered to the editor by hand.
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, out));
        // txid stays empty until the upload and profile update finish, so poll for it before
        // checking the file store.
        await(() -> TestUsers.state(s -> !s.users.get(me).getString("txid").isEmpty()));
        assertTrue(TestUsers.state(s -> s.files.containsKey(s.users.get(me).getString("txid"))));
    }
}
