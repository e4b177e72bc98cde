/*
 * Logs out of the IM SDK, then drops the cached account; SuperConCache keeps its context and
 * notification config.
 */
package com.tech.supercontacts.yx.login;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.tech.supercontacts.yx.SuperConCache;

/**
 * Logs out of the IM.
 */
public class LogoutHelper {

    public static void logout() {
        NIMClient.getService(AuthService.class).logout();
        SuperConCache.clear();
    }
}
