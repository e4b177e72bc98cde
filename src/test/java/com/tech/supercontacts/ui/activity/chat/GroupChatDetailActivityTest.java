/*
 * Covers the team detail screen opened from the team session's title button. open registers an
 * owner and a friend, makes them friends, logs the owner into IM and creates a team named "老同学"
 * with the friend. It then taps the session menu and builds GroupChatDetailActivity from the
 * started intent, waiting for the member grid to fill. Each test passes its own tag, so the
 * registered names differ from test to test. The tests check the name and member count, rename
 * through ModifyTeamNameActivity, invite through a picker result, hand over ownership through
 * SelectTeamMemberActivity, and mute and then dismiss the team.
 */
package com.tech.supercontacts.ui.activity.chat;

import static com.tech.supercontacts.ChatTestSupport.befriend;
import static com.tech.supercontacts.ChatTestSupport.createTeam;
import static com.tech.supercontacts.ChatTestSupport.imLogIn;
import static com.tech.supercontacts.ChatTestSupport.tapSessionMenu;
import static com.tech.supercontacts.ui.ScreenTestSupport.await;
import static com.tech.supercontacts.ui.ScreenTestSupport.register;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import com.tech.supercontacts.R;
import com.tech.supercontacts.model.SelectedContactsBean;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 64-67: the team session's title button opens the team's details and members, rename, invite, mute and dismiss. */
@RunWith(RobolectricTestRunner.class)
public class GroupChatDetailActivityTest {
    /**
     * Set by open; every test calls open first, so these fields are only valid after that call.
     */
    private String me, friend, team;

    private GroupChatDetailActivity open(String tag) {
        me = register("群主" + tag);
        friend = register("成员" + tag);
        befriend(me, friend, "1");
        imLogIn(me);
        team = createTeam("老同学", friend);
        // tapSessionMenu returns the activity it acted on, and the detail intent is taken from the
        // activities it started.
        Intent start = shadowOf(tapSessionMenu(Robolectric.setupActivity(Activity.class), team, true)).getNextStartedActivity();
        GroupChatDetailActivity detail = Robolectric.buildActivity(GroupChatDetailActivity.class, start).setup().get();
        RecyclerView members = detail.findViewById(R.id.recycler_view);
        // The grid fills asynchronously; the screen is read only once it holds more than two
        // items.
        await(() -> members.getAdapter().getItemCount() > 2);
        return detail;
    }

    /**
     * Reads the title bar's title text, which carries the member count, such as "群聊(2)" for the
     * owner plus one friend.
     */
    private static String title(Activity a) {
        return ((TextView) a.findViewById(R.id.titleBar).findViewById(R.id.titlebar_tv_title)).getText().toString();
    }

    @Test
    public void showsTeamNameMembersAndOwnerEntries() {
        GroupChatDetailActivity detail = open("a");
        assertEquals("老同学", detail.mTxtTeamName.getText().toString());
        // Two members: the owner and the one friend added at creation.
        assertEquals("群聊(2)", title(detail));
        // The management entry is visible because the logged-in account created the team and owns
        // it.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layout_team_manager).getVisibility());

        boolean[] muted = {false}; // another team's update leaves this team's name
        // A second team is created and muted; the one-element array lets the anonymous callback
        // signal the await once the call returns.
        NIMClient.getService(TeamService.class).muteTeam(createTeam("同事", friend), TeamMessageNotifyTypeEnum.Mute)
                .setCallback(new RequestCallbackWrapper<Void>() {
                    @Override
                    public void onResult(int code, Void result, Throwable e) {
                        muted[0] = true;
                    }
                });
        await(() -> muted[0]);
        // After that unrelated update, this screen must still show its own team's name.
        assertEquals("老同学", detail.mTxtTeamName.getText().toString());
    }

    @Test
    public void renamesTeam() {
        GroupChatDetailActivity detail = open("b");
        detail.findViewById(R.id.layout_team_name).performClick();
        Intent start = shadowOf(detail).getNextStartedActivity();
        // The rename screen receives the current name as an extra.
        assertEquals("老同学", start.getStringExtra("key_original_team_name"));
        ModifyTeamNameActivity rename = Robolectric.buildActivity(ModifyTeamNameActivity.class, start).setup().get();
        ((EditText) rename.findViewById(R.id.edt_input)).setText("新名字");
        rename.findViewById(R.id.txt_determine).performClick();
        await(rename::isFinishing);
        // The detail screen picks up the new name after the rename screen finishes.
        await(() -> "新名字".equals(detail.mTxtTeamName.getText().toString()));
    }

    @Test
    public void invitesPickedContact() {
        GroupChatDetailActivity detail = open("c");
        String guest = register("受邀新人");
        SelectedContactsBean pick = new SelectedContactsBean();
        pick.setYxAccount(guest);
        // This is shaped as a picker result: a list holding one contact whose Yx account is the
        // new user.
        Intent result = new Intent().putExtra("SelectedContactsResult", new ArrayList<>(Collections.singletonList(pick)));
        // Starting the picker from the detail screen records the started intent, so receiveResult
        // can hand the prepared result back for that request.
        SelectContactsActivity.startSelectContactsForResult(detail, Collections.singletonList(me), 9);
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivity(), Activity.RESULT_OK, result);
        // Adding the guest raises the title count from 2 to 3.
        await(() -> "群聊(3)".equals(title(detail)));
    }

    @Test
    public void transfersOwnershipThroughTeamManagement() {
        GroupChatDetailActivity detail = open("e");
        detail.findViewById(R.id.layout_team_manager).performClick();
        SelectTeamMemberActivity select = Robolectric.buildActivity(SelectTeamMemberActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        RecyclerView members = select.findViewById(R.id.content_recycler_view);
        // The member picker must list exactly one entry before it is tapped.
        await(() -> members.getAdapter().getItemCount() == 1);
        // The shared layout helper sizes the list so that row holders exist.
        com.tech.supercontacts.ChatTestSupport.layout(members);
        members.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_determine).performClick();
        await(select::isFinishing);
        // The management entry hides once ownership has moved away from the logged-in account.
        await(() -> detail.findViewById(R.id.layout_team_manager).getVisibility() == View.GONE);
    }

    @Test
    public void mutesThenDismissesTeam() {
        GroupChatDetailActivity detail = open("d");
        detail.findViewById(R.id.switch_compat_message).performClick();
        // This test creates a single team, so index 0 is that team; the switch must set its notify
        // type to Mute.
        await(() -> NIMClient.getService(TeamService.class).queryTeamListBlock().get(0).getMessageNotifyType() == TeamMessageNotifyTypeEnum.Mute);

        detail.findViewById(R.id.txt_exist_team).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_determine).performClick(); // 直接解散
        await(detail::isFinishing);
        // After dismissal the account has no teams left.
        assertTrue(NIMClient.getService(TeamService.class).queryTeamListBlock().isEmpty());
    }
}
