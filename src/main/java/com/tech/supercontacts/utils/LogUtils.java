/*
 * Thin wrappers over android.util.Log that print only while the static isDebug flag is true. The
 * one-argument forms log under the fixed tag "LogUtils", and the two-argument forms log under the
 * caller's tag.
 */
package com.tech.supercontacts.utils;

import android.util.Log;

/**
 * 日志输出工具类
 **/

public class LogUtils {
    /**
     * The field is public and mutable, so setting it to false at runtime silences every method in
     * this class.
     */
    public static boolean isDebug = true; //开发阶段，开启log
    private static final String TAG = "LogUtils";

    /**
     * The constructor throws, so even a reflective call cannot create an instance; every member is
     * static.
     */
    private LogUtils() {
        /* To prevent instantiation of this class */
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static void i(String msg) {
        if (isDebug) {
            Log.i(TAG, msg);
        }
    }

    public static void d(String msg) {
        if (isDebug) {
            Log.d(TAG, msg);
        }
    }

    public static void e(String msg) {
        if (isDebug) {
            Log.e(TAG, msg);
        }
    }

    public static void v(String msg) {
        if (isDebug) {
            Log.v(TAG, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (isDebug) {
            Log.i(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (isDebug) {
            Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (isDebug) {
            Log.e(tag, msg);
        }
    }

    public static void v(String tag, String msg) {
        if (isDebug) {
            Log.v(tag, msg);
        }
    }
}
