// Stand-in for the NetEase IM UIKit's NimUIKitImpl
package com.netease.nim.uikit.impl;

import android.content.Context;

import com.netease.nim.uikit.api.UIKitOptions;
import com.netease.nim.uikit.api.model.location.LocationProvider;
import com.netease.nim.uikit.api.model.main.CustomPushContentProvider;
import com.netease.nim.uikit.api.model.main.OnlineStateContentProvider;
import com.netease.nim.uikit.api.model.recent.RecentCustomization;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import java.util.HashMap;
import java.util.Map;

/** What the kit was given at start: options, providers and the view holders of custom attachments. */
public class NimUIKitImpl {
    public static Context context;
    public static UIKitOptions options;
    public static LocationProvider locationProvider;
    public static OnlineStateContentProvider onlineStateContentProvider;
    public static com.netease.nim.uikit.api.model.session.SessionCustomization p2pCustomization, teamCustomization;
    private static CustomPushContentProvider customPushContentProvider;
    private static final RecentCustomization recentCustomization = new RecentCustomization();
    private static final Map<Class<? extends MsgAttachment>, Class<? extends MsgViewHolderBase>> holders = new HashMap<>();

    public static CustomPushContentProvider getCustomPushContentProvider() {
        return customPushContentProvider;
    }

    public static void setCustomPushContentProvider(CustomPushContentProvider provider) {
        customPushContentProvider = provider;
    }

    public static RecentCustomization getRecentCustomization() {
        return recentCustomization;
    }

    public static void registerMsgItemViewHolder(Class<? extends MsgAttachment> attach, Class<? extends MsgViewHolderBase> holder) {
        holders.put(attach, holder);
    }

    /** The view holder registered for an attachment's class, or null. */
    public static Class<? extends MsgViewHolderBase> getMsgItemViewHolder(Class<?> attach) {
        // Looks up the exact class only and gives null when none is registered; the kit's factory
        // also tries the attachment's superclasses and falls back to an unknown-message holder.
        return holders.get(attach);
    }
}
