// Stand-in for the NetEase IM UIKit's session screen (BaseMessageActivity)
package com.netease.nim.uikit.business.session.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.fragment.MessageFragment;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/** One plain session screen, built in code, for P2P and team sessions alike; a title row holds the customization's buttons. */
public class BaseMessageActivity extends FragmentActivity {
    private static final int CONTAINER_ID = 0x7f0f0001;
    private String sessionId;
    private MessageFragment messageFragment;

    /**
     * The kit's BaseMessageActivity is abstract, and its P2P and team subclasses supply the
     * layouts and start methods; this stub is one concrete screen started directly for either
     * session type.
     */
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
        SessionTypeEnum type = (SessionTypeEnum) getIntent().getSerializableExtra(MessageFragment.EXTRA_TYPE);
        SessionCustomization custom = type == SessionTypeEnum.Team ? NimUIKitImpl.teamCustomization : NimUIKitImpl.p2pCustomization;
        LinearLayout page = new LinearLayout(this), titleBar = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        titleBar.setGravity(Gravity.END);
        page.addView(titleBar);
        for (int i = 0; custom != null && custom.buttons != null && i < custom.buttons.size(); i++) {
            SessionCustomization.OptionsButton button = custom.buttons.get(i);
            ImageView icon = new ImageView(this);
            if (button.iconId != 0) icon.setImageResource(button.iconId);
            icon.setOnClickListener(v -> button.onClick(this, v, sessionId));
            titleBar.addView(icon);
        }
        FrameLayout container = new FrameLayout(this);
        container.setId(CONTAINER_ID);
        page.addView(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(page);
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
