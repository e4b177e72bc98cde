package com.tech.supercontacts.yx;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.tech.supercontacts.events.CustomNotifyEvent;
import com.tech.supercontacts.events.FriendCircleCommentEvent;
import com.tech.supercontacts.utils.PreferenceUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Listens to the IM's custom notifications, which the app server sends as
 * {"type": ..., "msgCount": ...}: "2" new fans, "3" new posts of followed users, "5" the number of
 * unread comments on friends' posts. Each is kept in the preferences the screens read and posted as
 * a CustomNotifyEvent.
 */
public class NIMInitManager {

    private static final NIMInitManager instance = new NIMInitManager();

    private final Observer<CustomNotification> customNotificationObserver = notification -> {
        JSONObject content = JSON.parseObject(notification.getContent());
        String type = content.getString("type");
        String msgCount = content.getString("msgCount");
        if ("2".equals(type)) {
            PreferenceUtils.INSTANCE.setSharedPreferenceData("key_user_fans_msg_flag", true);
        } else if ("3".equals(type)) {
            PreferenceUtils.INSTANCE.setSharedPreferenceData("key_user_attent_dynamic_msg_flag", true);
        } else if ("5".equals(type)) {
            PreferenceUtils.INSTANCE.setSharedPreferenceData("key_friend_comment_message_count", msgCount);
            EventBus.getDefault().post(new FriendCircleCommentEvent());
        }
        EventBus.getDefault().post(new CustomNotifyEvent(type, msgCount));
    };

    public static NIMInitManager getInstance() {
        return instance;
    }

    public void init(boolean register) {
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(customNotificationObserver, register);
    }
}
