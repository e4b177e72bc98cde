package com.tech.supercontacts.net;

import android.text.TextUtils;

import com.tech.supercontacts.utils.MD5Util;
import com.tech.supercontacts.utils.UserHelper;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the device id and, when logged in, the user id to every request's headers.
 */
public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder()
                .header("deviceid", MD5Util.getDeviceId());
        String userId = UserHelper.getUserId();
        if (!TextUtils.isEmpty(userId)) {
            builder.header("userid", userId);
        }
        return chain.proceed(builder.build());
    }
}
