/*
 * Checks that LogoutHelper.logout ends the IM session and clears the account held in
 * SuperConCache. The login is completed on the main looper and the cache is filled by hand first.
 * So the test fails if logout leaves either of them in place.
 */
package com.tech.supercontacts.yx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.tech.supercontacts.yx.login.LogoutHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LogoutHelperTest {

    @Test
    public void logoutLeavesTheImAndForgetsTheAccount() {
        NIMClient.getService(AuthService.class).login(new LoginInfo("alice", "t1"));
        shadowOf(Looper.getMainLooper()).idle();
        SuperConCache.setAccount("alice");

        // The looper is not idled after this call, so the status must already be UNLOGIN when
        // logout returns.
        LogoutHelper.logout();

        assertEquals(StatusCode.UNLOGIN, NIMClient.getStatus());
        assertNull(SuperConCache.getAccount());
    }
}
