/*
 * Reads and clears the signed-in user's data kept through PreferenceUtils and drives two UI flows.
 * One sends a signed-out user to the entry screen. The other is a forced-logout dialog that calls
 * LogoutHelper.logout, clears the stored data and returns to CardSlideActivity. Login state comes
 * from the stored user id alone, so removing that id is what signs the user out locally.
 */
package com.tech.supercontacts.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.tech.supercontacts.ui.activity.nearby.CardSlideActivity;
import com.tech.supercontacts.ui.activity.user.UserEntraceActivity;
import com.tech.supercontacts.ui.widget.dialogs.CommonMessageDialog;
import com.tech.supercontacts.yx.login.LogoutHelper;

/**
 * 用户信息
 * UserHelper
 */

public class UserHelper {

    /**
     * 是否已经登录
     * @return
     */
    public static boolean isLogin(){
        // Any non-empty stored id counts as logged in; no token or server check is made.
        return !TextUtils.isEmpty(getUserId());
    }

    /**
     * 获取用户Id
     * @return
     */
    public static String getUserId(){
        // Each getter casts the stored value to String and falls back to "" when the key is
        // absent.
        return (String) PreferenceUtils.INSTANCE.getSharedPreferenceData("key_user_info_user_id", "");
    }

    /**
     * 获取用户手机号
     * @return
     */
    public static String getUserPhone(){
        return (String) PreferenceUtils.INSTANCE.getSharedPreferenceData("key_user_info_user_phone", "");
    }

    /**
     * 获取网易云Token Id
     * @return
     */
    public static String getYxToken(){
        return (String) PreferenceUtils.INSTANCE.getSharedPreferenceData("key_user_info_user_yx_token", "");
    }

    /**
     * 获取网易云accid
     * @return
     */
    public static String getYxAccid(){
        return (String) PreferenceUtils.INSTANCE.getSharedPreferenceData("key_user_info_user_yx_accid", "");
    }

    /**
     * 清除用户信息
     */
    public static void clearUserInfo(){
        // Covers the identity and chat credentials first, then message settings, unread flags and
        // counters, and display flags. The user id removed here is the value isLogin checks.
        PreferenceUtils.INSTANCE.removeViews("key_user_info_user_phone");
        PreferenceUtils.INSTANCE.removeViews("key_user_info_user_id");
        PreferenceUtils.INSTANCE.removeViews("key_user_info_user_yx_accid");
        PreferenceUtils.INSTANCE.removeViews("key_user_info_user_yx_token");

        PreferenceUtils.INSTANCE.removeViews("key_user_info_setting_msg_reminder");
        PreferenceUtils.INSTANCE.removeViews("key_user_info_setting_msg_sound");

        PreferenceUtils.INSTANCE.removeViews("key_user_del_auth_msg");
        PreferenceUtils.INSTANCE.removeViews("key_user_del_stranger_msg");
        PreferenceUtils.INSTANCE.removeViews("key_user_del_assistant_msg");

        PreferenceUtils.INSTANCE.removeViews("key_user_auth_msg_flag");
        PreferenceUtils.INSTANCE.removeViews("key_user_dynamic_msg_flag");
        PreferenceUtils.INSTANCE.removeViews("key_user_fans_msg_flag");
        PreferenceUtils.INSTANCE.removeViews("key_user_attent_dynamic_msg_flag");
        PreferenceUtils.INSTANCE.removeViews("key_near_comment_message_count");
        PreferenceUtils.INSTANCE.removeViews("key_friend_comment_message_count");
        PreferenceUtils.INSTANCE.removeViews("key_new_friend_add");

        PreferenceUtils.INSTANCE.removeViews("key_user_info_setting_msg_reminder");
        PreferenceUtils.INSTANCE.removeViews("key_user_info_setting_msg_sound");
        PreferenceUtils.INSTANCE.removeViews("key_user_info_setting_stranger_silence");
        PreferenceUtils.INSTANCE.removeViews("key_user_info_setting_work_silence");
        PreferenceUtils.INSTANCE.removeViews("key_user_info_setting_stranger_silence");

        PreferenceUtils.INSTANCE.removeViews("key_user_info_user_show_mobile");
        PreferenceUtils.INSTANCE.removeViews("key_user_info_user_hiding");

    }

    /**
     * Shows a prompt, then opens the entry activity without extra flags.
     */
    public static void turnLogin(Context context) {
        ToastUtils.showShortToast(context,"您还未登录，请先进行登录");
        Intent intent = new Intent(context, UserEntraceActivity.class);
        context.startActivity(intent);
    }

    /**
     *
     * @param context
     * @param code    返回的状态码
     */
    public static void forceOutLogin(Context context, int code) {
        // Non-Activity contexts get neither the dialog nor a logout.
        if (!(context instanceof Activity)){
            return;
        }
        String msg = null;
        // 9997 gets the account-disabled text and 9998 the signed-in-elsewhere text; any other
        // code leaves the message null.
        if(code == 9997) {
            msg = "该账号已被停用，请联系客户解决。";
        } else if(code == 9998) {
            msg = "您的账号已经在其它地方登陆，请重新登陆！如果非您本人操作，请及时更改账户密码，以确保您的账户安全。";
        }
        // Only the confirm button is shown.
        new CommonMessageDialog(context)
                .setMessage(msg)
                .setCancelVisible(View.GONE)
                .setDetermineText("我知道了")
                .setShowForce(true)
                .setOnDialogItemClickListener((i, str) -> {
                    // Only button index 1 acts. It logs out, clears local data, then brings
                    // CardSlideActivity forward with the activities above it removed. SINGLE_TOP
                    // reuses an existing instance instead of creating a new one.
                    if (i == 1) {
                        LogoutHelper.logout();
                        clearUserInfo();
                        Intent intent = new Intent(context, CardSlideActivity.class);
                        // 清除栈中位于其上的Activity
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        context.startActivity(intent);
                    }
                }).show();

    }

}
