/*
 * Forwards a message into an existing recent session. The NIM client is initialised for "alice",
 * and a text to "bob" creates the single recent session. A message addressed to "carol" is then
 * passed to ForwardMessageActivity, which must list just that session. Tapping it and confirming
 * the dialog finishes the screen. Afterwards the recent contacts still number one, bob's, with the
 * forwarded text as its content, so the copy went to bob and no session for carol was made.
 */
package com.tech.supercontacts.ui.activity.chat;

import static com.tech.supercontacts.ui.ScreenTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.tech.supercontacts.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Job 63: the forward screen lists my recent sessions; the chosen one receives the copy and the screen closes. */
@RunWith(RobolectricTestRunner.class)
public class ForwardMessageActivityTest {

    @Test
    public void forwardsIntoRecentSession() {
        // The login info makes "alice" the current account for the messages sent below.
        NIMClient.init(RuntimeEnvironment.getApplication(), new LoginInfo("alice", "t1"), null);
        MsgService msgService = NIMClient.getService(MsgService.class);
        // Sending this message creates the only recent contact the forward screen will list.
        msgService.sendMessage(MessageBuilder.createTextMessage("bob", SessionTypeEnum.P2P, "你好"), false);
        IMMessage forwarded = MessageBuilder.createTextMessage("carol", SessionTypeEnum.P2P, "转发内容");

        Activity host = Robolectric.setupActivity(Activity.class);
        // The static starter puts the message into an intent started from the host; the test
        // builds the activity from that intent.
        ForwardMessageActivity.startForwardMessage(host, forwarded);
        ForwardMessageActivity activity = Robolectric.buildActivity(ForwardMessageActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView list = activity.mRecyclerView;
        await(() -> list.getAdapter().getItemCount() == 1);
        // Measuring and laying out at a fixed size makes the RecyclerView bind its rows; without
        // it, findViewHolderForAdapterPosition finds no holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_determine).performClick();
        await(activity::isFinishing);

        List<RecentContact> recents = new ArrayList<>();
        // The query answers through a callback, so results are gathered into a list that the await
        // below polls.
        msgService.queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> result, Throwable e) {
                recents.addAll(result);
            }
        });
        await(() -> !recents.isEmpty());
        // One session only: forwarding into bob's session added no session for the message's
        // original recipient.
        assertEquals(1, recents.size());
        assertEquals("bob", recents.get(0).getContactId());
        assertEquals("转发内容", recents.get(0).getContent());
    }
}
