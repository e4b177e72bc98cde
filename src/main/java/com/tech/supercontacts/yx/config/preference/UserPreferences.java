package com.tech.supercontacts.yx.config.preference;

import com.alibaba.fastjson.JSON;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.tech.supercontacts.utils.PreferenceUtils;

/**
 * The user's IM notification settings.
 */
public class UserPreferences {

    private static final String KEY_STATUS_BAR_NOTIFICATION_CONFIG = "KEY_STATUS_BAR_NOTIFICATION_CONFIG";

    /**
     * The new-message reminder switch of the settings screen, on until the user turns it off.
     */
    public static boolean getNotificationToggle() {
        return (Boolean) PreferenceUtils.INSTANCE.getSharedPreferenceData("key_user_info_setting_msg_reminder", true);
    }

    /**
     * The saved status bar config, or null when none was saved yet.
     */
    public static StatusBarNotificationConfig getStatusConfig() {
        String json = Preferences.getSharedPreferences().getString(KEY_STATUS_BAR_NOTIFICATION_CONFIG, null);
        return json == null ? null : JSON.parseObject(json, StatusBarNotificationConfig.class);
    }

    public static void setStatusConfig(StatusBarNotificationConfig config) {
        Preferences.getSharedPreferences().edit()
                .putString(KEY_STATUS_BAR_NOTIFICATION_CONFIG, JSON.toJSONString(config)).apply();
    }
}
