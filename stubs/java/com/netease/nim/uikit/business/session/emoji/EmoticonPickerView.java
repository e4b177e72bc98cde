// Stand-in for the NetEase IM UIKit's EmoticonPickerView
package com.netease.nim.uikit.business.session.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A row of Unicode emoji and a delete key; this stand-in has no stickers. */
public class EmoticonPickerView extends LinearLayout {
    private static final String[] EMOJI = {"😀", "😂", "😊", "😍", "😭", "😡", "👍", "🙏", "🎉", "❤"};
    private boolean withSticker;

    public EmoticonPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * The flag is stored but never read here, while the kit's picker shows sticker tabs when it is
     * set.
     */
    public void setWithSticker(boolean withSticker) {
        this.withSticker = withSticker;
    }

    public void show(IEmoticonSelectedListener listener) {
        removeAllViews();
        for (String key : EMOJI) addKey(key, key, listener);
        addKey("⌫", "/DEL", listener);
        setVisibility(VISIBLE);
    }

    private void addKey(String label, String key, IEmoticonSelectedListener listener) {
        TextView view = new TextView(getContext());
        view.setText(label);
        view.setTextSize(22);
        view.setGravity(Gravity.CENTER);
        view.setOnClickListener(v -> listener.onEmojiSelected(key));
        addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }
}
