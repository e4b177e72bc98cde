/*
 * Edits the signature from the profile editor and checks both the stored value and the editor's
 * label. After login the editor is polled until its label shows the placeholder. The signature row
 * then starts the signature screen, which is built from that exact intent. Saving must finish it
 * and write the field on the test backend, and the label back on the profile editor must then
 * change to the new text.
 */
package com.tech.supercontacts.ui.activity.user;

import static com.tech.supercontacts.ui.ScreenTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.tech.supercontacts.R;
import com.tech.supercontacts.TestUsers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 42: edit the signature from the profile editor; the editor shows the new one. */
@RunWith(RobolectricTestRunner.class)
public class SignatureEditorActivityTest {

    /**
     * Resets click handling through the shared helper after each test, so taps made here don't
     * leave it closed for the next test.
     */
    @After
    public void reopenClicks() {
        TestUsers.reopenClicks();
    }

    @Test
    public void savesSignatureAndProfileShowsIt() throws Exception {
        String me = TestUsers.login("钱一");
        UserInfoDetailEditActivity hub = Robolectric.buildActivity(UserInfoDetailEditActivity.class).setup().get();
        TextView signature = hub.findViewById(R.id.tv_signature);
        // Wait until the profile has loaded and shows the placeholder, so the final check sees a
        // real change from it.
        await(() -> "暂无".equals(signature.getText().toString()));
        hub.findViewById(R.id.tv_signature_editor).performClick();
        SignatureEditorActivity editor = Robolectric.buildActivity(SignatureEditorActivity.class,
                shadowOf(hub).getNextStartedActivity()).setup().get();
        ((EditText) editor.findViewById(R.id.edt_signature)).setText("天道酬勤");
        editor.findViewById(R.id.btn_save).performClick();
        // Saving goes over the network, so wait for the screen to finish rather than asserting
        // right after the tap.
        await(editor::isFinishing);
        assertEquals("天道酬勤", TestUsers.state(s -> s.users.get(me).getString("qmnr")));
        // The label updates only after the signature screen closes, so this waits too.
        await(() -> "天道酬勤".equals(signature.getText().toString()));
    }
}
