/*
 * Countdown for a verification-code button. While it runs, the button is disabled, its text greyed
 * and the seconds left shown; on finish the label, colour and clickability are restored.
 */
package com.tech.supercontacts.utils;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.Button;

import com.tech.supercontacts.R;

/**
 * 验证码
 * TimeCountUtils
 */

public class TimeCountUtils extends CountDownTimer {

    private Activity activity;
    private Button btn;

    public TimeCountUtils(long millisInFuture, long countDownInterval,
                          Activity activity, Button button) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.btn = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        btn.setClickable(false);
        btn.setTextColor(activity.getResources().getColor(R.color.gray_color_99));
        // Integer division truncates, so 59999 ms left shows 59 followed by the resend text.
        btn.setText(millisUntilFinished / 1000 + activity.getString(R.string.again_get_verfiycode));
    }

    @Override
    public void onFinish() {
        // The text, clickability and the enabled text color are restored here.
        btn.setText(activity.getString(R.string.get_verify_code));
        btn.setTextColor(activity.getResources().getColor(R.color.main_color));
        btn.setClickable(true);
    }
}
