/*
 * Shows a bottom-anchored confirm sheet with delete and cancel entries and reports the choice
 * through an optional listener.
 */
package com.tech.supercontacts.ui.widget.dialogs;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;

import com.tech.supercontacts.R;
import com.tech.supercontacts.interfaces.OnDialogItemClickListener;

/**
 * 取消关注dialog
 */

public class CancelAttentionDialog extends BaseDialog {
    /**
     * Stays null until setOnDialogItemClickListener is called.
     */
    private OnDialogItemClickListener mOnDialogItemClickListener;


    public CancelAttentionDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Creates a dialog window that uses the given theme.
     *
     * @param context      The calling context
     * @param themeResId   The theme resource
     */
    public CancelAttentionDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Returns this so the call can be chained after the constructor. Without a listener, both
     * entries ignore taps entirely and do not even dismiss the dialog.
     */
    public CancelAttentionDialog setOnDialogItemClickListener(OnDialogItemClickListener onDialogItemClickListener) {
        mOnDialogItemClickListener = onDialogItemClickListener;
        return this;
    }

    @Override
    public void initViewIds(View baseContentView) {
        baseContentView.findViewById(R.id.tv_delete).setOnClickListener((View v) -> {
            if (mOnDialogItemClickListener != null) {
                // Dismisses before notifying, so the callback runs with the dialog already closed.
                // Delete reports index 0.
                dismiss();
                mOnDialogItemClickListener.onDialogItemClick(0, "delete");
            }
        });
        baseContentView.findViewById(R.id.tv_cancel).setOnClickListener((View v) -> {
            if (mOnDialogItemClickListener != null) {
                dismiss();
                // Cancel reports index 1, so one listener can tell the two entries apart.
                mOnDialogItemClickListener.onDialogItemClick(1, "cancel");
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_cancel_attention_view;
    }

    @Override
    public int setGravity() {
        return Gravity.BOTTOM;
    }

}
