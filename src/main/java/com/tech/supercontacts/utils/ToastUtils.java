/*
 * Thin wrappers that show a short toast from text or a string resource, or a long toast from text.
 */
package com.tech.supercontacts.utils;

import android.content.Context;
import android.support.annotation.StringRes;
import android.widget.Toast;

/**
 * 传递参数提示框
 * ToastUtils
 */

public class ToastUtils {

    public static void showShortToast (Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * The resource is resolved through the given context before the toast is built.
     */
    public static void showShortToast (Context context, @StringRes int resId) {
        Toast.makeText(context, context.getString(resId), Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast (Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }
}
