/*
 * Round-trips the app's two custom attachment types through the NIM client. alice sends a card and
 * a post to bob; bob then logs in and queries his history with alice. Each attachment must come
 * back as the same class with every field intact. This holds only if the parser the app registers
 * can rebuild CardMessageAttachment and DynamicMessageAttachment from the stored content. A field
 * lost in packing or parsing shows up as a mismatch in the joined strings.
 */
package com.tech.supercontacts.yx;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.tech.supercontacts.utils.customMessage.CardMessageAttachment;
import com.tech.supercontacts.utils.customMessage.DynamicMessageAttachment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CustomAttachParserTest {

    /** A card and a post sent by one account reach the other whole, read back by the parser the app registers. */
    @Test
    public void cardAndPostSurviveTheTripThroughTheIm() {
        AuthService auth = NIMClient.getService(AuthService.class);
        MsgService msgService = NIMClient.getService(MsgService.class);
        auth.login(new LoginInfo("alice", "t1"));
        CardMessageAttachment card = new CardMessageAttachment();
        card.setName("Li Lei");
        card.setHeadImage("http://127.0.0.1/a.png");
        card.setCompany("Acme");
        card.setPosition("Engineer");
        card.setCardId("42");
        DynamicMessageAttachment post = new DynamicMessageAttachment();
        post.setCircleId("7");
        post.setContent("hello");
        post.setCircleType("2");
        post.setHeadImage("http://127.0.0.1/v.jpg");
        post.setCircle_userId("9");
        // The card goes out first and the post second, and the assertions read the card at index 0
        // and the post at index 1.
        msgService.sendMessage(MessageBuilder.createCustomMessage("bob", SessionTypeEnum.P2P, card), false);
        msgService.sendMessage(MessageBuilder.createCustomMessage("bob", SessionTypeEnum.P2P, post), false);
        // Both sends run on the main looper before the account changes.
        shadowOf(Looper.getMainLooper()).idle();
        auth.logout();
        // Reading as bob checks the messages from the receiving side, not from the sender's copy.
        auth.login(new LoginInfo("bob", "t2"));
        List<IMMessage> history = new ArrayList<>();
        // An empty P2P message for alice serves as the query anchor; the call asks for up to ten
        // messages, with true requesting ascending order, which puts the earlier-sent card first.
        msgService.queryMessageListEx(MessageBuilder.createEmptyMessage("alice", SessionTypeEnum.P2P, 0), QueryDirectionEnum.QUERY_OLD, 10, true)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> result, Throwable exception) {
                        // history is filled only inside this callback, so it is read only after
                        // the looper is idled below.
                        history.addAll(result);
                    }
                });
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly two: neither message may be lost or come back twice.
        assertEquals(2, history.size());
        CardMessageAttachment gotCard = (CardMessageAttachment) history.get(0).getAttachment();
        // Joining with "|" compares all five card fields at once, in the order name, head image,
        // company, position, card id.
        assertEquals("Li Lei|http://127.0.0.1/a.png|Acme|Engineer|42", gotCard.getName() + "|" + gotCard.getHeadImage()
                + "|" + gotCard.getCompany() + "|" + gotCard.getPosition() + "|" + gotCard.getCardId());
        DynamicMessageAttachment gotPost = (DynamicMessageAttachment) history.get(1).getAttachment();
        // Same check for the post, in the order circle id, content, circle type, head image,
        // circle user id.
        assertEquals("7|hello|2|http://127.0.0.1/v.jpg|9", gotPost.getCircleId() + "|" + gotPost.getContent() + "|"
                + gotPost.getCircleType() + "|" + gotPost.getHeadImage() + "|" + gotPost.getCircle_userId());
    }
}
