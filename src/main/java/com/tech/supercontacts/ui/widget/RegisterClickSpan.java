/*
 * A clickable text span whose updateDrawState turns off the underline and skips the superclass
 * call, so it doesn't apply the default link colour either.
 */
package com.tech.supercontacts.ui.widget;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class RegisterClickSpan extends ClickableSpan {

    private Context context;

    private int colorId;

    public RegisterClickSpan(Context context, int colorId) {
        this.context = context;
        this.colorId = colorId;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The paint keeps the surrounding text's colour because ClickableSpan's own link styling
        // is not run.
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {

    }
}
