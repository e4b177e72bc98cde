/*
 * Stores the IM account and token in a separate private preferences file, reached through the
 * application context held by SuperConCache. SuperConCache.setContext must therefore run before
 * any call here.
 */
package com.tech.supercontacts.yx.config.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.tech.supercontacts.yx.SuperConCache;

/**
 * The IM login (account and token) kept apart from the app's own preferences.
 */
public class Preferences {

    private static final String KEY_USER_ACCOUNT = "account";
    private static final String KEY_USER_TOKEN = "token";

    public static void saveUserAccount(String account) {
        // apply writes to disk in the background, while a read right after still sees the new
        // value from memory.
        getSharedPreferences().edit().putString(KEY_USER_ACCOUNT, account).apply();
    }

    public static void saveUserToken(String token) {
        getSharedPreferences().edit().putString(KEY_USER_TOKEN, token).apply();
    }

    static SharedPreferences getSharedPreferences() {
        return SuperConCache.getContext().getSharedPreferences("SuperConIM", Context.MODE_PRIVATE);
    }
}
