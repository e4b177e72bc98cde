/*
 * Runs a good from the user's shop list through its whole life. The post screen is opened from the
 * list, an image is picked, and title, description and price are filled in and posted. The backend
 * must then hold the good with a stored picture file. The list stays open and is polled until it
 * shows the good. Edit mode and the row checkbox lead to the update screen, which changes the
 * price. The same selection, then delete and the dialog's positive button, removes the good.
 */
package com.tech.supercontacts.ui.activity.user;

import static com.tech.supercontacts.ui.ScreenTestSupport.await;
import static com.tech.supercontacts.TestUsers.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.tech.supercontacts.R;
import com.tech.supercontacts.TestUsers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 48: post a good with a photo, edit it from the list, then delete it. */
@RunWith(RobolectricTestRunner.class)
public class UserShopListActivityTest {

    @After
    public void reopenClicks() {
        TestUsers.reopenClicks();
    }

    /**
     * Returns the first stored good owned by the user, or null once it is gone; the delete step
     * polls for that null.
     */
    private static JSONObject good(String me) {
        return TestUsers.state(s -> s.shops.values().stream().filter(g -> me.equals(g.getString("userid"))).findFirst().orElse(null));
    }

    @Test
    public void postEditAndDeleteAGood() throws Exception {
        String me = TestUsers.login("蒋六");
        // Both permissions are granted before the picker is used, so no permission request
        // interrupts the pick.
        TestUsers.grant(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UserShopListActivity list = Robolectric.buildActivity(UserShopListActivity.class).setup().get();
        list.findViewById(R.id.tv_post_gods).performClick();
        UserPostGodsActivity post = Robolectric.buildActivity(UserPostGodsActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        post.findViewById(R.id.tv_gods_select).performClick();
        TestUsers.pickImage(post);
        // The preview area turns visible only once the picked image is loaded; waiting keeps the
        // post from going out without it.
        await(() -> post.findViewById(R.id.rl_gods).getVisibility() == View.VISIBLE);
        ((EditText) post.findViewById(R.id.edt_gods_title)).setText("手工茶杯");
        ((EditText) post.findViewById(R.id.edt_gods_describe)).setText("景德镇");
        ((EditText) post.findViewById(R.id.edt_gods_price)).setText("88");
        // The title bar's right action submits the good; it goes over the network, hence the wait
        // for the screen to finish.
        post.findViewById(R.id.titlebar_tv_right).performClick();
        await(post::isFinishing);
        assertEquals("手工茶杯", good(me).getString("spbt"));
        assertTrue(TestUsers.state(s -> s.files.containsKey(good(me).getString("sptpzid"))));

        View root = list.getWindow().getDecorView();
        await(() -> shows(root, "手工茶杯"));
        // On the list, the title bar's right action enters selection mode, which exposes the row
        // checkbox and the edit and delete actions tapped next.
        list.findViewById(R.id.titlebar_tv_right).performClick();
        list.findViewById(R.id.ck_select).performClick();
        list.findViewById(R.id.tv_shop_editor).performClick();
        UserUpdateGodsActivity update = Robolectric.buildActivity(UserUpdateGodsActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        ((EditText) update.findViewById(R.id.edt_gods_price)).setText("99");
        update.findViewById(R.id.titlebar_tv_right).performClick();
        await(update::isFinishing);
        assertEquals("99", good(me).getString("spjg_zd"));

        // Waiting for the new price on the list shows it has reloaded before the row is selected
        // again.
        await(() -> shows(root, "99"));
        list.findViewById(R.id.titlebar_tv_right).performClick();
        list.findViewById(R.id.ck_select).performClick();
        list.findViewById(R.id.tv_shop_delete).performClick();
        // Delete only happens after the dialog's positive button is pressed.
        ShadowDialog.getLatestDialog().findViewById(R.id.common_dlg_positive_btn).performClick();
        await(() -> good(me) == null);
    }
}
