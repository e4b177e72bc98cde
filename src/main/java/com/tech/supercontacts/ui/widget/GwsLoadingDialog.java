/*
 * Shows a full-width, centered loading dialog with an animated image and an optional message.
 * Every constructor puts dialog_loading into a view, chooses the image drawable and then calls
 * show() itself, so creating an instance puts it on screen at once. show() sets the content view
 * and window size and starts the AnimationDrawable. dismiss() stops the animation and catches any
 * exception from closing the window.
 */
package com.tech.supercontacts.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tech.supercontacts.R;
import com.tech.supercontacts.utils.Glog.GLog;

public class GwsLoadingDialog extends Dialog {

    private final static String TAG = "GwsLoadingDialog";
    private View view;
    private int mThemeType = 0;  // 1灰色主题
    private AnimationDrawable animGwsLoading;
    private TextView tvLoadingMsg;
    private ImageView imgLoading;

    /**
     * Without a message, the black animation is always used.
     */
    public GwsLoadingDialog(@NonNull Context context) {
        super(context, R.style.GwsLoadingDialogStyle);
        view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        imgLoading = view.findViewById(R.id.gws_net_loading_img);
        imgLoading.setImageResource(R.drawable.anim_gws_net_black_loading);
        show();
    }

    /**
     * Type 1 selects the gray animation; any other value keeps the image from the layout. The
     * message text is set here, but its visibility is not changed, unlike in the String
     * constructor.
     */
    public GwsLoadingDialog(@NonNull Context context, @StringRes int resid, int type) {
        super(context, R.style.GwsLoadingDialogStyle);
        this.mThemeType = type;
        view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        TextView text = view.findViewById(R.id.gws_net_loading_message_tv);
        imgLoading = view.findViewById(R.id.gws_net_loading_img);
        String msg = context.getString(resid);
        text.setText(msg);
        if (mThemeType == 1) {
            imgLoading.setImageResource(R.drawable.anim_gws_net_gray_loading);
        }
        show();
    }

    /**
     * This overload also forces the message view to VISIBLE.
     */
    public GwsLoadingDialog(@NonNull Context context, String msg, int type) {
        super(context, R.style.GwsLoadingDialogStyle);
        this.mThemeType = type;
        view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        tvLoadingMsg = view.findViewById(R.id.gws_net_loading_message_tv);
        tvLoadingMsg.setVisibility(View.VISIBLE);
        imgLoading = view.findViewById(R.id.gws_net_loading_img);
        tvLoadingMsg.setText(msg);
        if (mThemeType == 1) {
            imgLoading.setImageResource(R.drawable.anim_gws_net_gray_loading);
        }
        show();
    }

    @Override
    public void show() {
        // Back press cancels the dialog, outside touches do not.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        // The content view is applied again on every call to show().
        setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);
        // The image drawable must be an AnimationDrawable, otherwise this cast throws
        // ClassCastException.
        animGwsLoading = (AnimationDrawable) imgLoading.getDrawable();
        animGwsLoading.start();
        super.show();
    }

    @Override
    public void dismiss() {
        if (animGwsLoading != null && animGwsLoading.isRunning()) {
            animGwsLoading.stop();
        }
        // Exceptions from super.dismiss() are caught and only logged, and only when
        // GLog.isColorLevel() returns true.
        try {
            super.dismiss();
        } catch (Exception e) {
            if (GLog.isColorLevel()) {
                GLog.log(TAG, GLog.COLOR_LOG_LEVEL, "GwsLoadingDialog dimiss:" + e.toString());
            }
        }
    }
}
