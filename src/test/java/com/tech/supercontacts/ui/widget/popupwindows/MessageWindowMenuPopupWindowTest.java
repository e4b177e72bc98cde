/*
 * Tests the chat title menu against the IM SDK: turning notifications off for the partner and
 * clearing the local history with that partner. The test logs in, sends one text so a history
 * exists, and opens the menu twice through tapSessionMenu from a bare host activity. Each menu
 * item is clicked in the latest popup window, and the result is read back from the SDK's friend
 * and message services.
 */
package com.tech.supercontacts.ui.widget.popupwindows;

import static com.tech.supercontacts.ChatTestSupport.imLogIn;
import static com.tech.supercontacts.ChatTestSupport.tapSessionMenu;
import static com.tech.supercontacts.ui.ScreenTestSupport.await;
import static com.tech.supercontacts.ui.ScreenTestSupport.register;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.PopupWindow;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.tech.supercontacts.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 68: the 1:1 chat menu (the session's title button) turns the partner's notifications off and clears the local history. */
@RunWith(RobolectricTestRunner.class)
public class MessageWindowMenuPopupWindowTest {

    /**
     * Returns the popup that Robolectric last saw shown in the application.
     */
    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void mutesPartnerAndClearsHistory() {
        String me = register("菜单聊天者"), peer = register("菜单对方");
        imLogIn(me);
        // Sending one text puts a message in the local history, so the later check can fail if
        // nothing is cleared.
        NIMClient.getService(MsgService.class).sendMessage(MessageBuilder.createTextMessage(peer, SessionTypeEnum.P2P, "在吗"), false);
        // A plain Activity is enough as the host the menu is opened from.
        Activity host = Robolectric.setupActivity(Activity.class);

        tapSessionMenu(host, peer, false);
        latestPopup().getContentView().findViewById(R.id.layout_setting_mute).performClick();
        // The mute reaches the SDK asynchronously, so the test polls until notify is off for the
        // peer.
        await(() -> !NIMClient.getService(FriendService.class).isNeedMessageNotify(peer));

        // The menu is opened again, because clicking an item closes the first popup.
        tapSessionMenu(host, peer, false);
        latestPopup().getContentView().findViewById(R.id.layout_clear_msg).performClick();
        // Clearing needs a confirmation in the dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_determine).performClick();
        List<IMMessage> history = new ArrayList<>();
        boolean[] done = {false};
        // An empty message at the largest timestamp, so querying older messages from it covers the
        // whole history with the peer.
        IMMessage anchor = MessageBuilder.createEmptyMessage(peer, SessionTypeEnum.P2P, Long.MAX_VALUE);
        // Up to 10 messages are asked for; one leftover message would be enough to fail the test.
        NIMClient.getService(MsgService.class).queryMessageListEx(anchor, QueryDirectionEnum.QUERY_OLD, 10, true)
                .setCallback(new com.netease.nimlib.sdk.RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> result, Throwable e) {
                        // The query is asynchronous, so the results are copied out and the flag
                        // set for the await below.
                        history.addAll(result);
                        done[0] = true;
                    }
                });
        await(() -> done[0]);
        assertTrue(history.isEmpty());
    }
}
