package com.tech.supercontacts.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.util.Map;

/**
 * Small helpers shared by the screens and presenters.
 */
public final class CommonUtils {

    private CommonUtils() {
    }

    /**
     * A fresh map of the common request parameters ("userid" when logged in); callers add their own.
     */
    public static Map<String, String> getParams() {
        return new RequestParams().build();
    }

    /**
     * Opens the image picker; the result comes back under request code 1.
     */
    public static void selectPhoto(Activity activity, int maxCount) {
        selectPhoto(activity, maxCount, 1);
    }

    public static void selectPhoto(Activity activity, int maxCount, int requestCode) {
        Matisse.from(activity)
                .choose(MimeType.ofImage())
                .countable(true)
                .maxSelectable(maxCount)
                .forResult(requestCode);
    }

    public static void hideSoftKey(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showSoftKey(Activity activity, EditText editText) {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * A password rule: letters and digits only, with at least one of each.
     */
    public static boolean isLetterDigit(String pwd) {
        return pwd != null && pwd.matches("^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]+$");
    }
}
