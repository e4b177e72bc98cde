/*
 * Opens the me tab, clicks the user's QR image and launches the QR screen from the captured
 * intent, then decodes the bitmap it shows with ZXing. The decoded text is Base64 wrapping a JSON
 * object, and the test checks its type and businessid against the registered user id.
 */
package com.tech.supercontacts.ui.activity.me;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.tech.supercontacts.R;
import com.tech.supercontacts.ui.ScreenTestSupport;
import com.tech.supercontacts.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 25: my QR code, opened from the me tab, carries my user id for a scanner. */
@RunWith(RobolectricTestRunner.class)
public class UserOrTeamQRCodeActivityTest {

    /** Reads the QR code an ImageView shows, as a scanner would. */
    public static String scan(ImageView image) throws Exception {
        // The drawable must be a BitmapDrawable, or the cast fails.
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        // getPixels fills a row-major ARGB array with stride w; a 300 by 300 bitmap, for example,
        // gives 90000 ints, which RGBLuminanceSource turns into gray levels.
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // HybridBinarizer thresholds the gray image, and QRCodeReader throws if it finds no code,
        // so a missing or unreadable code fails the test.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
    }

    @Test
    public void myQrCodeCarriesMyUserId() throws Exception {
        String me = ScreenTestSupport.register("亮码人");
        ScreenTestSupport.logIn(me);
        Intent meTab = new Intent().putExtra("key_tab", MainActivity.TAB_ME);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, meTab).setup().visible().get();
        ScreenTestSupport.await(() -> "亮码人".contentEquals(((TextView) main.findViewById(R.id.tv_user_name)).getText()));
        main.findViewById(R.id.img_user_qr_code).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();

        UserOrTeamQRCodeActivity qr = Robolectric.buildActivity(UserOrTeamQRCodeActivity.class, opened).setup().get();
        assertEquals("亮码人", ((TextView) qr.findViewById(R.id.tv_name)).getText().toString());
        JSONObject code = JSON.parseObject(new String(Base64.decode(scan(qr.findViewById(R.id.img_qr_code)), Base64.DEFAULT)));
        assertEquals("1", code.getString("type"));
        assertEquals(me, code.getString("businessid"));
    }
}
