/*
 * Collects string request parameters in a HashMap. It starts with the current user's id under
 * "userid" when there is one, and it skips empty values.
 */
package com.tech.supercontacts.utils;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Desc: 网络请求参数Map构建类
 */

public class RequestParams {


    private Map<String, String> params;

    public RequestParams() {
        params = new HashMap<>();
        if (!TextUtils.isEmpty(UserHelper.getUserId())) {
            LogUtils.d(UserHelper.getUserId());
            params.put("userid", UserHelper.getUserId());
        }
    }

    public RequestParams addParams(String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            // Null or empty values are not stored, so a key set earlier keeps its old value.
            params.put(key, value);
        }
        return this;
    }

    public Map<String, String> build() {
        // This returns the live map rather than a copy, so later addParams calls change it.
        return params;
    }

}
