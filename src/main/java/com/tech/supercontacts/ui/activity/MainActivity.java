/*
 * Hosts four tab fragments in one container and switches between them with hide and show, so each
 * tab is built on first use and keeps its state afterwards. mCurrentTab and mFragments together
 * record which tab is shown and which tabs exist. The contacts tab title is refreshed through the
 * presenter on every resume and on each NIM system message, and it is set directly from each
 * NewFriendAddMsgEvent. The EventBus and NIM observers registered in initData are released in
 * onDestroy.
 */
package com.tech.supercontacts.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.SystemMessageObserver;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.tech.supercontacts.R;
import com.tech.supercontacts.base.BaseActivity;
import com.tech.supercontacts.events.NewFriendAddMsgEvent;
import com.tech.supercontacts.model.QRCodeBean;
import com.tech.supercontacts.model.SelectedContactsBean;
import com.tech.supercontacts.presenter.user.MainPresenter;
import com.tech.supercontacts.ui.activity.chat.SelectContactsActivity;
import com.tech.supercontacts.ui.activity.me.AddFriendDetailActivity;
import com.tech.supercontacts.ui.activity.nearby.CardDetailActivity;
import com.tech.supercontacts.ui.fragment.MainChatFragment;
import com.tech.supercontacts.ui.fragment.MainContactsFragment;
import com.tech.supercontacts.ui.fragment.MainMeFragment;
import com.tech.supercontacts.ui.fragment.MainMomentsFragment;
import com.tech.supercontacts.utils.ToastUtils;
import com.tech.supercontacts.net.exception.ApiException;
import com.tech.supercontacts.views.user.MainView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Main screen: the chat, contacts, moments and me tabs. It takes the results its tabs' popups start
 * from here: a scanned QR code (request 7: a user's card or add-friend preview, or joining a team)
 * and the members of a new group chat (request 8).
 */
public class MainActivity extends BaseActivity<MainPresenter> implements MainView {
    /**
     * Tab indexes point into both TAB_IDS and mFragments, so the four constants, the id order and
     * newTab must stay in the same order.
     */
    public static final int TAB_CHAT = 0;
    public static final int TAB_CONTACTS = 1;
    public static final int TAB_MOMENTS = 2;
    public static final int TAB_ME = 3;
    private static final String KEY_TAB = "key_tab";
    private static final int[] TAB_IDS = {R.id.tab_chat, R.id.tab_contacts, R.id.tab_moments, R.id.tab_me};
    private final Fragment[] mFragments = new Fragment[4];
    /**
     * -1 means no tab is shown yet, so the first showTab hides nothing and cannot match the
     * requested tab.
     */
    private int mCurrentTab = -1;
    /** Friend requests update 人脉(n) whichever tab is shown; the contacts tab may not exist yet. */
    private final Observer<SystemMessage> mSystemMessageObserver = message -> getPresenter().getNewFriendMessageCount();

    /**
     * Passes the tab as an extra. initData reads it when the activity starts, and onNewIntent
     * reads it when this instance receives the intent.
     */
    public static void intentMainActivity(Context context, int tab) {
        context.startActivity(new Intent(context, MainActivity.class).putExtra(KEY_TAB, tab));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        for (int i = 0; i < TAB_IDS.length; i++) {
            // A final copy is needed because the lambda cannot capture the changing loop variable.
            final int tab = i;
            findViewById(TAB_IDS[i]).setOnClickListener(v -> showTab(tab));
        }
        // A missing extra opens chat; an out-of-range value is ignored by showTab, which would
        // leave no tab shown.
        showTab(getIntent().getIntExtra(KEY_TAB, TAB_CHAT));
        EventBus.getDefault().register(this);
        // The observer is a field so that onDestroy can pass the same instance with false to
        // remove it.
        NIMClient.getService(SystemMessageObserver.class).observeReceiveSystemMsg(mSystemMessageObserver, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        NIMClient.getService(SystemMessageObserver.class).observeReceiveSystemMsg(mSystemMessageObserver, false);
    }

    /** The contacts list posts the count of new friend requests as they come. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewFriendAddMsg(NewFriendAddMsgEvent event) {
        onNewFriendMessageCount(event.getCount());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without the extra, the default is mCurrentTab, which showTab ignores, so the current tab
        // stays.
        showTab(intent.getIntExtra(KEY_TAB, mCurrentTab));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asks again each time the screen comes back to the front, so the title is refreshed then.
        getPresenter().getNewFriendMessageCount();
    }

    private void showTab(int tab) {
        // Reselecting the shown tab does nothing, and indexes outside 0 to 3 are dropped before
        // any array access.
        if (tab == mCurrentTab || tab < 0 || tab >= mFragments.length) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mCurrentTab >= 0) {
            transaction.hide(mFragments[mCurrentTab]);
            findViewById(TAB_IDS[mCurrentTab]).setSelected(false);
        }
        // Fragments are created and added only on first use. Later they are shown again from the
        // array, keeping their views and state.
        if (mFragments[tab] == null) {
            mFragments[tab] = newTab(tab);
            transaction.add(R.id.layout_content_main, mFragments[tab]);
        } else {
            transaction.show(mFragments[tab]);
        }
        // commitAllowingStateLoss does not throw if this runs after state was saved, for example
        // from onNewIntent; such a change may be lost on restore.
        transaction.commitAllowingStateLoss();
        findViewById(TAB_IDS[tab]).setSelected(true);
        mCurrentTab = tab;
    }

    private Fragment newTab(int tab) {
        switch (tab) {
            case TAB_CONTACTS:
                return new MainContactsFragment();
            case TAB_MOMENTS:
                return new MainMomentsFragment();
            case TAB_ME:
                return new MainMeFragment();
            default:
                return new MainChatFragment();
        }
    }

    @Override
    public void onBackPressed() {
        // The moments tab's picture viewer takes Back first.
        MainMomentsFragment moments = (MainMomentsFragment) mFragments[TAB_MOMENTS];
        // Casting a null slot is allowed in Java, and the mCurrentTab test short-circuits first,
        // so getImageWatcherHelper is called only when moments is shown and its fragment exists.
        if (mCurrentTab != TAB_MOMENTS || moments.getImageWatcherHelper() == null
                || !moments.getImageWatcherHelper().handleBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen or a result without data is ignored for both request codes.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == 7) {
            // The scanner returns the decoded text under CaptureActivity.KEY_RESULT.
            onScanResult(data.getStringExtra(com.king.zxing.CaptureActivity.KEY_RESULT));
        } else if (requestCode == 8) {
            createTeam(SelectContactsActivity.obtainResult(data));
        }
    }

    /**
     * A QR code of this app is Base64 of the JSON of QRCodeBean: type "1" a user, "2" a team.
     */
    private void onScanResult(String result) {
        QRCodeBean bean = null;
        try {
            // A null result, bad Base64 or text that is not QRCodeBean JSON throws and is caught
            // here, leaving bean null for the toast below.
            bean = JSON.parseObject(new String(Base64.decode(result, Base64.DEFAULT)), QRCodeBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A readable code with a businessid but any type other than "1" or "2" does nothing.
        if (bean == null || TextUtils.isEmpty(bean.getBusinessid())) {
            ToastUtils.showShortToast(this, "无法识别的二维码");
        } else if ("1".equals(bean.getType())) {
            getPresenter().friendStatus(bean.getBusinessid());
        } else if ("2".equals(bean.getType())) {
            getPresenter().joinTeam(bean.getBusinessid());
        }
    }

    /**
     * The new group is named after its first members and opens once created.
     */
    private void createTeam(List<SelectedContactsBean> contacts) {
        // An empty or missing selection creates nothing.
        if (contacts == null || contacts.isEmpty()) {
            return;
        }
        List<String> accounts = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (SelectedContactsBean contact : contacts) {
            accounts.add(contact.getYxAccount());
            // Every account is added, but only the first three non-empty names are kept. For
            // example, picking A, B, a nameless contact, C and D gives five members and the name
            // A、B、C.
            if (names.size() < 3 && !TextUtils.isEmpty(contact.getUserName())) {
                names.add(contact.getUserName());
            }
        }
        Map<TeamFieldEnum, Serializable> fields = new HashMap<>();
        fields.put(TeamFieldEnum.Name, TextUtils.join("、", names));
        // The result arrives asynchronously. Only code 200 with a team opens its session; anything
        // else shows a toast.
        NIMClient.getService(TeamService.class).createTeam(fields, accounts).setCallback(new RequestCallbackWrapper<Team>() {
            @Override
            public void onResult(int code, Team team, Throwable exception) {
                if (code == 200 && team != null) {
                    NimUIKit.startTeamSession(MainActivity.this, team.getId());
                } else {
                    ToastUtils.showShortToast(MainActivity.this, "创建群聊失败");
                }
            }
        });
    }

    /**
     * A count of 5 gives 人脉(5); 0 or less shows plain 人脉.
     */
    @Override
    public void onNewFriendMessageCount(int count) {
        ((TextView) findViewById(R.id.tab_contacts)).setText(count > 0 ? "人脉(" + count + ")" : "人脉");
    }

    @Override
    public void onJoinTeamSuccess(Team team) {
        NimUIKit.startTeamSession(this, team.getId());
    }

    @Override
    public void onFriendStatusSuccess(boolean isFriend, String hyid) {
        // A friend's card opens; anyone else opens the preview that offers to add them.
        if (isFriend) {
            CardDetailActivity.intentCardDetail(this, hyid);
        } else {
            AddFriendDetailActivity.intentAddFriendDetail(this, hyid);
        }
    }

    @Override
    public void onFriendStatusFail(ApiException e) {
        ToastUtils.showShortToast(this, e.getMessage());
    }

    @Override
    public MainPresenter onCreatePresenter() {
        return new MainPresenter(this);
    }
}
