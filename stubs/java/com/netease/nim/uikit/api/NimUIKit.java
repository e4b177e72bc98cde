// Stand-in for the NetEase IM UIKit's NimUIKit
package com.netease.nim.uikit.api;

import android.content.Context;

import com.netease.nim.uikit.api.model.location.LocationProvider;
import com.netease.nim.uikit.api.model.main.CustomPushContentProvider;
import com.netease.nim.uikit.api.model.main.OnlineStateContentProvider;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.activity.BaseMessageActivity;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.NimCloud;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public class NimUIKit {
    public static void init(Context context, UIKitOptions options) {
        NimUIKitImpl.context = context.getApplicationContext();
        NimUIKitImpl.options = options;
    }

    /**
     * The kit's login wraps the callback so that a success records the account and builds its
     * caches; here the callback is set on the future as given.
     */
    public static AbortableFuture<LoginInfo> login(LoginInfo info, RequestCallback<LoginInfo> callback) {
        AbortableFuture<LoginInfo> future = NIMClient.getService(AuthService.class).login(info);
        future.setCallback(callback);
        return future;
    }

    /** The logged-in account, or null. */
    public static String getAccount() {
        return NimCloud.get().getAccount();
    }

    /**
     * The kit opens separate P2P and team screens, while this stub opens BaseMessageActivity for
     * both.
     */
    public static void startP2PSession(Context context, String account) {
        BaseMessageActivity.start(context, account, SessionTypeEnum.P2P);
    }

    public static void startTeamSession(Context context, String teamId) {
        BaseMessageActivity.start(context, teamId, SessionTypeEnum.Team);
    }

    public static void setCommonP2PSessionCustomization(SessionCustomization customization) {
        NimUIKitImpl.p2pCustomization = customization;
    }

    public static void setCommonTeamSessionCustomization(SessionCustomization customization) {
        NimUIKitImpl.teamCustomization = customization;
    }

    public static void registerMsgItemViewHolder(Class<? extends MsgAttachment> attach, Class<? extends MsgViewHolderBase> holder) {
        NimUIKitImpl.registerMsgItemViewHolder(attach, holder);
    }

    public static void setLocationProvider(LocationProvider provider) {
        NimUIKitImpl.locationProvider = provider;
    }

    public static void setCustomPushContentProvider(CustomPushContentProvider provider) {
        NimUIKitImpl.setCustomPushContentProvider(provider);
    }

    public static void setOnlineStateContentProvider(OnlineStateContentProvider provider) {
        NimUIKitImpl.onlineStateContentProvider = provider;
    }
}
