/*
 * Walks the whole profile completion screen against an in-process backend server. The phone is
 * first verified by SMS code, then the screen opens with the phone and password extras. Each field
 * has its own route: the avatar through picker and crop results, the industry through a real
 * trades screen whose result is fed back, the birth year through a dialog date picker, the
 * hometown through province and city pickers. The title bar's right button then submits. The
 * result is checked in the server's state, read under its lock, and in the local user id and NIM
 * account.
 */
package com.tech.supercontacts.ui.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.api.NimUIKit;
import com.tech.supercontacts.R;
import com.tech.supercontacts.TestBackend;
import com.tech.supercontacts.TestAccounts;
import com.tech.supercontacts.model.TradesBean;
import com.tech.supercontacts.net.HttpCore;
import com.tech.supercontacts.server.BackendServer;
import com.tech.supercontacts.ui.activity.nearby.CardSlideActivity;
import com.tech.supercontacts.utils.UserHelper;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Job 7: complete the profile (avatar, birth year, industry, hometown, name, company, post), create the account, open home. */
@RunWith(RobolectricTestRunner.class)
public class CompleteUserInfoActivityTest {

    /**
     * Every tap in this test goes through here, so work posted to the main looper has run before
     * the next step.
     */
    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper(); // ButterKnife takes the next tap once the looper has run
    }

    /** Taps the first row of the area picker dialog the activity shows under this tag. */
    private static void pickFirst(CompleteUserInfoActivity activity, String tag) {
        // The dialog fragment's root view is the list itself, so getView is cast directly.
        RecyclerView list = (RecyclerView) activity.getFragmentManager().findFragmentByTag(tag).getView();
        // Without a measure and layout pass the RecyclerView has no view holders, and
        // findViewHolderForAdapterPosition(0) would return null.
        layOut(list);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_item_area).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Measures with unspecified specs (0, 0), then lays the list out in a 480 by 800 box so rows
     * get bound.
     */
    private static void layOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
    }

    /**
     * Writes an 8 by 8 PNG into the file and returns its file URI; the try block closes the stream
     * before the URI is used.
     */
    private static Uri png(File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    @Test
    public void completedProfileCreatesTheAccountAndOpensHome() throws Exception {
        String phone = "13900000107";
        BackendServer server = TestBackend.server();
        // blockingGet makes the verification finish before the screen is built.
        HttpCore.getInstance().getRetrofitApi()
                .verifyCode(TestAccounts.form("zcsjhm", phone, "yzm", TestAccounts.sms(phone, "1"))).blockingGet(); // the phone verified by SMS first, as RegisterActivity does
        // phone and pwd are the extras the screen reads; the password shows up on the server as
        // drmm.
        Intent fromSetupPwd = new Intent().putExtra("phone", phone).putExtra("pwd", "abc123");
        CompleteUserInfoActivity activity = Robolectric.buildActivity(CompleteUserInfoActivity.class, fromSetupPwd).setup().get();

        // avatar: pick a photo, crop it (the cropper's output file), upload
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Permissions are granted beforehand, so this tap goes straight to the picker.
        tap(activity, R.id.img_head);
        Intent pick = shadowOf(activity).getNextStartedActivity();
        // The pick is answered with a real PNG file, so the screen can pass it on to the cropper
        // it starts next.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(png(new File(activity.getCacheDir(), "picked.png"))));
        Intent crop = shadowOf(activity).getNextStartedActivity();
        Uri cropped = png(new File(activity.getCacheDir(), "avatar.png"));
        // The crop result carries its output file under UCrop's extra key; that file is what gets
        // uploaded.
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped));
        // Lets the upload finish before the next tap.
        TestAccounts.settle();

        // industry: the first one the trades screen lists
        tap(activity, R.id.tv_trades);
        Intent tradesIntent = shadowOf(activity).getNextStartedActivity();
        // The trades screen is built from the intent the profile screen started, so it runs with
        // the same extras.
        TradesSelectActivity trades = Robolectric.buildActivity(TradesSelectActivity.class, tradesIntent).setup().get();
        TestAccounts.settle();
        RecyclerView list = trades.findViewById(R.id.recycler_trades);
        layOut(list);
        // Clicking a row ends the trades screen with a result; its code and intent are passed back
        // unchanged below.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_item_trades).performClick();
        TradesBean trade = (TradesBean) shadowOf(trades).getResultIntent().getSerializableExtra("tradesSelect");
        shadowOf(activity).receiveResult(tradesIntent, shadowOf(trades).getResultCode(), shadowOf(trades).getResultIntent());
        assertEquals(trade.getValue(), ((TextView) activity.findViewById(R.id.tv_trades)).getText().toString());

        // birth year from the year picker (its month column is hidden; the month stays as it opened)
        tap(activity, R.id.tv_birth_year);
        View picker = activity.getFragmentManager().findFragmentByTag("YearMonthsDialogFragment").getView();
        DatePicker date = picker.findViewById(R.id.dataPicker);
        // Only the year changes; month and day are handed back as the picker opened with them.
        date.updateDate(1990, date.getMonth(), date.getDayOfMonth());
        picker.findViewById(R.id.btn_confirm).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("1990", ((TextView) activity.findViewById(R.id.tv_birth_year)).getText().toString());

        // hometown: first province, then its first city
        tap(activity, R.id.rl_area_select);
        // Province must come first: the city dialog is only there after a province is picked.
        pickFirst(activity, "ProvinceDialogFragment");
        pickFirst(activity, "CityDialogFragment");

        ((EditText) activity.findViewById(R.id.edt_real_name)).setText("王五");
        ((EditText) activity.findViewById(R.id.edt_company_name)).setText("ACME");
        ((EditText) activity.findViewById(R.id.edt_post)).setText("工程师");
        // Submitting creates the account and moves on to home.
        tap(activity, R.id.titlebar_tv_right);

        // A null here would mean the submit never started another screen.
        Intent next = TestAccounts.nextStarted(activity);
        assertNotNull(next);
        assertEquals(CardSlideActivity.class.getName(), next.getComponent().getClassName());
        JSONObject user;
        // The server state is shared with its request handling, so reads take its lock; the user
        // is found by phone, then by id.
        synchronized (server.state()) {
            user = server.state().users.get(server.state().phones.get(phone));
        }
        // The local user id and the NIM account must both be the created user's.
        assertEquals(user.getString("userid"), UserHelper.getUserId());
        assertEquals(user.getString("yx_accid"), NimUIKit.getAccount());
        assertEquals("王五", user.getString("xm"));
        assertEquals(trade.getId(), user.getString("hy_id"));
        // The birth date is stored as year-month with the month unpadded; the month part is the
        // picker's untouched month.
        assertEquals("1990-1", user.getString("csrq"));
        assertEquals("110100", user.getString("jxdz_id"));
        assertEquals("abc123", user.getString("drmm"));
        // A non-empty avatar id that names a stored file shows the cropped image was uploaded.
        assertFalse(user.getString("txid").isEmpty());
        synchronized (server.state()) {
            assertNotNull(server.state().files.get(user.getString("txid")));
        }
    }
}
