/*
 * Opens a NetEase IM one-to-one chat with a given account and logs the client in first when
 * needed. If the client is not logged in, the saved token is cleared and LogoutHelper.logout runs
 * before yxLoginToChat logs in with the accid and token stored by UserHelper; the chat opens only
 * on success. The pending login is kept in the static loginRequest so the progress dialog's cancel
 * can abort it. onLoginDone resets it and hides the dialog on every outcome.
 */
package com.tech.supercontacts.utils;

import android.content.Context;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.tech.supercontacts.R;
import com.tech.supercontacts.yx.SuperConCache;
import com.tech.supercontacts.yx.config.preference.Preferences;
import com.tech.supercontacts.yx.config.preference.UserPreferences;
import com.tech.supercontacts.yx.login.LogoutHelper;

/**
 * 云信工具类
 * YxUtils
 */

public class YxUtils {

    /**
     * 网易云信，调用聊天页面
     * @param context
     * @param account
     */
    public static void startYxP2PSession(Context context,String account) {
        // Any status other than LOGINED, including connecting, goes through a full logout and a
        // fresh login.
        if (NIMClient.getStatus() == StatusCode.LOGINED) {
            NimUIKit.startP2PSession(context, account);
        } else {
            Preferences.saveUserToken("");
            LogoutHelper.logout();
            yxLoginToChat(context,account);
        }
    }

    /**
     * 网易云登录至聊天界面
     * @param context
     * @param yx_accid
     */
    public static void yxLoginToChat(Context context,String yx_accid) {
        // Cancelling the dialog aborts the pending request. The null check skips the abort when
        // the request has already finished.
        DialogMaker.showProgressDialog(context, null, context.getString(R.string.logining), true,
                dialog -> {
                    if (loginRequest != null) {
                        loginRequest.abort();
                        onLoginDone();
                    }
                }).setCanceledOnTouchOutside(false);

        // The login uses the current user's own stored credentials; yx_accid is only the chat peer
        // opened after success.
        final String account = UserHelper.getYxAccid();
        final String token = UserHelper.getYxToken();
        // 登录
        loginRequest = NimUIKit.login(new LoginInfo(account, token), new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                LogUtil.i("WYY", "云信  login success");
                onLoginDone();
                // On success the account is cached, the credentials are saved and notification
                // settings applied before the chat opens.
                SuperConCache.setAccount(account);
                saveLoginInfo(account, token);
                // 初始化消息提醒配置
                initNotificationConfig();
                NimUIKit.startP2PSession(context,yx_accid);
            }

            @Override
            public void onFailed(int code) {
                onLoginDone();
                // 302 and 404 show the generic failure text; other codes are shown as numbers.
                if (code == 302 || code == 404) {
                    ToastHelper.showToast(context, R.string.login_failed);
                } else {
                    ToastHelper.showToast(context, "登录失败: " + code);
                }
            }

            @Override
            public void onException(Throwable exception) {
                ToastHelper.showToast(context, R.string.login_exception);
                onLoginDone();
            }
        });
    }

    /**
     * Shared across calls, so a second login started before the first ends replaces this
     * reference.
     */
    public static AbortableFuture<LoginInfo> loginRequest;
    public static void onLoginDone() {
        loginRequest = null;
        DialogMaker.dismissProgressDialog();
    }

    /**
     * 登录成功后，保存账号信息
     * @param account
     * @param token
     */
    public static void saveLoginInfo(final String account, final String token) {
        Preferences.saveUserAccount(account);
        Preferences.saveUserToken(token);
    }

    /**
     * Applies the saved notification toggle, then the status-bar config. When none is saved, the
     * cached default is used and saved so later calls find it.
     */
    public static void initNotificationConfig() {
        // 初始化消息提醒
        NIMClient.toggleNotification(UserPreferences.getNotificationToggle());

        // 加载状态栏配置
        StatusBarNotificationConfig statusBarNotificationConfig = UserPreferences.getStatusConfig();
        if (statusBarNotificationConfig == null) {
            statusBarNotificationConfig = SuperConCache.getNotificationConfig();
            UserPreferences.setStatusConfig(statusBarNotificationConfig);
        }
        // 更新配置
        NIMClient.updateStatusBarNotificationConfig(statusBarNotificationConfig);
    }

    /**
     * 免打扰设置，当前为空实现
     * @param isSilence
     */
    public static void settingWorkSilence(boolean isSilence) {

    }

}
