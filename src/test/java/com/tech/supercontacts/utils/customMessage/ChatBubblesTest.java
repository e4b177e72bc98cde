/*
 * Renders the app's custom card and post attachments inside the UIKit chat. Each test checks the
 * resulting bubble's text, layout or colours, and which activity a click on it starts. Each test
 * builds an attachment and hands it to bubble(), which sends it as alice, logs in as the viewer
 * and opens a real BaseMessageActivity on the P2P session with the partner. bubble() returns the
 * content view of the first message row. nextStarted then reads what the click launched from the
 * application's started-activity queue.
 */
package com.tech.supercontacts.utils.customMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.activity.BaseMessageActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.tech.supercontacts.R;
import com.tech.supercontacts.ui.activity.moments.DynamicDetailActivity;
import com.tech.supercontacts.ui.activity.nearby.CardDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 69: card and post messages show in the chat through the app's bubbles and open what they show. */
@RunWith(RobolectricTestRunner.class)
public class ChatBubblesTest {

    /** alice sends the attachment to bob; the viewer (bob, or alice herself) opens the chat with the partner and gets the bubble. */
    private static View bubble(MsgAttachment attachment, String viewer, String partner) {
        AuthService auth = NIMClient.getService(AuthService.class);
        auth.login(new LoginInfo("alice", "t"));
        NIMClient.getService(MsgService.class).sendMessage(MessageBuilder.createCustomMessage("bob", SessionTypeEnum.P2P, attachment), false);
        // Runs the queued send before the account switch, so the message is already stored when
        // the viewer logs in.
        shadowOf(Looper.getMainLooper()).idle();
        auth.logout();
        // Logging in as the viewer decides the side the message is shown from: as bob it is a
        // received message, as alice it is her own sent one.
        auth.login(new LoginInfo(viewer, "t"));
        shadowOf(Looper.getMainLooper()).idle();
        NimUIKit.startP2PSession(RuntimeEnvironment.getApplication(), partner);
        // startP2PSession only records an Intent on the application; Robolectric does not start
        // it. So the Intent is taken here and the activity is built from it, keeping the extras
        // the screen reads.
        Intent session = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        BaseMessageActivity activity = Robolectric.buildActivity(BaseMessageActivity.class, session).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the first child of the fragment's root view as the message ListView, so this cast
        // ties the test to the message fragment's layout.
        ListView list = (ListView) ((ViewGroup) activity.getMessageFragment().getView()).getChildAt(0);
        // Row 0 is taken as the message just sent, and the row's first child as the bubble whose
        // text, colours and click the tests check.
        return ((ViewGroup) list.getAdapter().getView(0, null, list)).getChildAt(0);
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void cardBubbleShowsThePersonAndOpensTheCard() {
        CardMessageAttachment card = new CardMessageAttachment();
        card.setName("Li Lei");
        card.setCompany("Acme");
        card.setPosition("Engineer");
        card.setCardId("42");

        // bob views alice's message, so the card is shown as a received one.
        View bubble = bubble(card, "bob", "alice");

        assertEquals("Li Lei", ((TextView) bubble.findViewById(R.id.txt_user_name)).getText().toString());
        // Company and position are joined with four spaces: "Acme" + "    " + "Engineer".
        assertEquals("Acme    Engineer", ((TextView) bubble.findViewById(R.id.txt_company)).getText().toString());
        // The click goes to the bubble view itself, not to an inner text view.
        bubble.performClick();
        Intent next = nextStarted();
        assertEquals(CardDetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail screen gets the card id "42", not the sender's account.
        assertEquals("42", next.getStringExtra("key_user_id"));
    }

    @Test
    public void sentCardBubbleReads() {
        CardMessageAttachment card = new CardMessageAttachment();
        card.setName("Han Meimei");

        // alice views her own chat with bob, so the card is shown as one she sent.
        View bubble = bubble(card, "alice", "bob");

        int text = ((TextView) bubble.findViewById(R.id.txt_user_name)).getCurrentTextColor();
        // The name's text colour must differ from the bubble's background colour, so a sent card
        // stays readable; the background must be a plain ColorDrawable or this cast fails.
        assertNotEquals(text, ((ColorDrawable) bubble.getBackground()).getColor());
    }

    @Test
    public void videoPostBubbleShowsTheVideoLayoutAndOpensThePost() {
        DynamicMessageAttachment post = new DynamicMessageAttachment();
        post.setCircleId("7");
        post.setContent("my trip");
        // With circle type "2", the bubble must show the video layout and hide the image-and-text
        // one.
        post.setCircleType("2");
        post.setCircle_userId("9");

        View bubble = bubble(post, "bob", "alice");

        assertEquals(View.GONE, bubble.findViewById(R.id.layout_image_word).getVisibility());
        assertEquals(View.VISIBLE, bubble.findViewById(R.id.layout_item_video_dynamic).getVisibility());
        assertEquals("my trip", ((TextView) bubble.findViewById(R.id.tv_video_word)).getText().toString());
        bubble.performClick();
        Intent next = nextStarted();
        assertEquals(DynamicDetailActivity.class.getName(), next.getComponent().getClassName());
        // Joining both extras lets one assertion check the post id 7 and its publisher 9 together:
        // "7" + "|" + "9".
        assertEquals("7|9", next.getStringExtra("key_dynamic_id") + "|" + next.getStringExtra("key_publish_user_id"));
    }
}
