// Stand-in for the NetEase IM UIKit's session screen (BaseMessageActivity)
package com.netease.nim.uikit.business.session.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;

import com.netease.nim.uikit.business.session.fragment.MessageFragment;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/** One plain session screen, built in code, for P2P and team sessions alike. */
public class BaseMessageActivity extends FragmentActivity {
    private static final int CONTAINER_ID = 0x7f0f0001;
    private String sessionId;
    private MessageFragment messageFragment;

    public static void start(Context context, String sessionId, SessionTypeEnum sessionType) {
        Intent intent = new Intent(context, BaseMessageActivity.class);
        intent.putExtra(MessageFragment.EXTRA_ACCOUNT, sessionId);
        intent.putExtra(MessageFragment.EXTRA_TYPE, sessionType);
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionId = getIntent().getStringExtra(MessageFragment.EXTRA_ACCOUNT);
        setTitle(UserInfoHelper.getUserTitleName(sessionId, (SessionTypeEnum) getIntent().getSerializableExtra(MessageFragment.EXTRA_TYPE)));
        FrameLayout container = new FrameLayout(this);
        container.setId(CONTAINER_ID);
        setContentView(container);
        messageFragment = (MessageFragment) getSupportFragmentManager().findFragmentById(CONTAINER_ID);
        if (messageFragment == null) {
            messageFragment = new MessageFragment();
            messageFragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(CONTAINER_ID, messageFragment).commitNow();
        }
    }

    public String getSessionId() {
        return sessionId;
    }

    public MessageFragment getMessageFragment() {
        return messageFragment;
    }
}
