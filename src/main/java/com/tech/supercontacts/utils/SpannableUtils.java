/*
 * Builds a line of "@nickname" followed by a message and makes the nickname part a link. The link
 * uses the app's main colour and opens that user's card detail screen.
 */
package com.tech.supercontacts.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.tech.supercontacts.R;
import com.tech.supercontacts.ui.activity.nearby.CardDetailActivity;

/**
 * Desc: 部分文本颜色设置
 */

public class SpannableUtils {

    public static void format(final Context context, TextView textView, String nickName, String text, final String userid) {
        // The "@" is added only to a non-empty name. An empty name leaves the content starting
        // with the format's single space, e.g. " hello".
        nickName = TextUtils.isEmpty(nickName) ? "" : "@" + nickName;
        text = TextUtils.isEmpty(text) ? "" : text;
        // With name "Tom" and text "hi" this gives "@Tom hi", and the span below then covers
        // indices 0 to 4.
        String content = String.format("%s %s", nickName, text);

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
        if (!TextUtils.isEmpty(nickName)) {
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // This overrides ClickableSpan's default link look with R.color.main_color and
                    // no underline.
                    ds.setColor(context.getResources().getColor(R.color.main_color));
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(@NonNull View widget) {
                    // userid is captured when the text is built, so a click opens that user's
                    // card.
                    CardDetailActivity.intentCardDetail(context, userid);
                }
            };
            // nickName already includes the leading "@"
            spannableStringBuilder.setSpan(clickableSpan, 0, nickName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Without LinkMovementMethod the TextView does not pass clicks on to the ClickableSpan.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(spannableStringBuilder);
    }
}
