/*
 * Shows an unread-count badge: a FrameLayout wrapping the view_badge layout, whose text view
 * receives the number from setNumber(). Counts below 1 hide the badge, 1 to 99 appear as digits,
 * and 100 or more collapse to an ellipsis string.
 */
package com.tech.supercontacts.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tech.supercontacts.R;

public class BadgeView extends FrameLayout {

    private TextView mTxtMessageNumber;
    private String ellipses = "···";


    public BadgeView(Context context) {
        this(context, null);

    }

    public BadgeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public BadgeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Inflated with attachToRoot false and then added by addView, so the layout becomes this
        // frame's single child.
        View view = LayoutInflater.from(context).inflate(R.layout.view_badge, this, false);

        mTxtMessageNumber = view.findViewById(R.id.txt_message_number);
        addView(view);
    }

    public void setNumber(int number) {
        if (number < 1) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
        }

        int currLength = getTextLength();
        // The text is updated even while the badge is hidden. For example, setNumber(0) sets "0"
        // and GONE, while setNumber(250) shows the ellipsis.
        if (number < 100) {
            mTxtMessageNumber.setText(String.valueOf(number));
        } else {
            mTxtMessageNumber.setText(ellipses);
        }
        if (currLength == getTextLength()) {
            return;
        }
    }

    private int getTextLength() {
        CharSequence txt = mTxtMessageNumber.getText();
        if (txt == null) {
            return 0;
        }
        String text = txt.toString();
        // The ellipsis counts as length 2 rather than its three characters.
        if (text.equals(ellipses)) {
            return 2;
        }
        return text.length();
    }
}
