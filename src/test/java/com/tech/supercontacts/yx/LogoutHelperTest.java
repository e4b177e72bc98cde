package com.tech.supercontacts.yx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.tech.supercontacts.yx.login.LogoutHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LogoutHelperTest {

    @Test
    public void logoutLeavesTheImAndForgetsTheAccount() {
        NIMClient.init(RuntimeEnvironment.getApplication(), new LoginInfo("alice", "t1"), NimSDKOptionConfig.getSDKOptions(RuntimeEnvironment.getApplication()));
        SuperConCache.setAccount("alice");

        LogoutHelper.logout();

        assertEquals(StatusCode.UNLOGIN, NIMClient.getStatus());
        assertNull(SuperConCache.getAccount());
    }
}
