// Stand-in for the NetEase IM UIKit's RecentCustomization
package com.netease.nim.uikit.api.model.recent;

import com.netease.nimlib.sdk.msg.model.RecentContact;

public class RecentCustomization {
    /** The digest of a session's last message by its type. */
    public String getDefaultDigest(RecentContact recent) {
        switch (recent.getMsgType()) {
            case image: return "[图片]";
            case audio: return "[语音]";
            case video: return "[视频]";
            case location: return "[位置]";
            case custom: return "[自定义消息]";
            default: return recent.getContent();
        }
    }
}
