// Stand-in for the NetEase IM UIKit's MoonUtil
package com.netease.nim.uikit.business.session.emoji;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/** Emoji are plain Unicode text here, so a text is shown as it is. */
public class MoonUtil {
    public static void identifyFaceExpression(Context context, View textView, String value, int align) {
        if (textView instanceof TextView) ((TextView) textView).setText(value);
    }

    public static void identifyRecentVHFaceExpressionAndTags(Context context, View textView, String value, int align, float scale) {
        identifyFaceExpression(context, textView, value, align);
    }
}
