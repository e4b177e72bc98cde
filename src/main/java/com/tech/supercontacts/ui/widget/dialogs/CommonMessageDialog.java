/*
 * Shows a centred message box, 80% of the screen wide, with a message and two buttons whose texts
 * and visibility callers set through chained setters after construction. Either button closes the
 * dialog, then reports cancel as index 0 or confirm as index 1 to an optional listener.
 * setShowForce can make the box impossible to close except through those buttons.
 */
package com.tech.supercontacts.ui.widget.dialogs;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.tech.supercontacts.R;
import com.tech.supercontacts.interfaces.OnDialogItemClickListener;
import com.tech.supercontacts.utils.DensityUtil;

/**
 * 公共的dialog
 */

public class CommonMessageDialog extends BaseDialog {
    private OnDialogItemClickListener mOnDialogItemClickListener;
    private TextView mTxtMessage;
    private TextView mTxtDetermine;
    private TextView mTxtCancel;

    @Override
    public int setDialogWidth() {
        return (int) (DensityUtil.getScreenWidth(mContext) * 0.8);
    }

    public CommonMessageDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Valid only after construction, because the text views are looked up in initViewIds during
     * the base constructor.
     */
    public CommonMessageDialog setMessage(String message) {
        mTxtMessage.setText(message);
        return this;
    }

    /**
     * Takes a View visibility constant such as View.GONE, for example to hide the cancel button in
     * a single-button prompt.
     */
    public CommonMessageDialog setCancelVisible(int visibility) {
        mTxtCancel.setVisibility(visibility);
        return this;
    }

    public CommonMessageDialog setShowForce(boolean force) {
        // Passing true turns off outside-touch cancelling. Passing false turns it back on but
        // leaves in place any key listener set by an earlier call with true.
        super.setCanceledOnTouchOutside(!force);
        if (force) {
            // Returning true for back-key events whose repeat count is 0 stops Dialog from
            // cancelling on back. Other keys return false and are handled normally.
            setOnKeyListener((dialog, keyCode, event) -> {
                // consume the back key so the dialog cannot be dismissed
                return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
            });
        }
        return this;
    }


    public CommonMessageDialog setDetermineVisible(int visibility) {
        mTxtDetermine.setVisibility(visibility);
        return this;
    }

    public CommonMessageDialog setCancelText(String cancel) {
        mTxtCancel.setText(cancel);
        return this;
    }

    public CommonMessageDialog setDetermineText(String determine) {
        mTxtDetermine.setText(determine);
        return this;
    }

    public CommonMessageDialog setOnDialogItemClickListener(OnDialogItemClickListener onDialogItemClickListener) {
        mOnDialogItemClickListener = onDialogItemClickListener;
        return this;
    }

    @Override
    public void initViewIds(View baseContentView) {
        mTxtMessage = baseContentView.findViewById(R.id.txt_message);
        mTxtDetermine = baseContentView.findViewById(R.id.txt_determine);
        mTxtCancel = baseContentView.findViewById(R.id.txt_cancel);
        mTxtCancel.setOnClickListener((v) -> {
            CommonMessageDialog.this.dismiss();
            if (mOnDialogItemClickListener != null) {
                mOnDialogItemClickListener.onDialogItemClick(0, "取消");
            }
        });
        mTxtDetermine.setOnClickListener((v) -> {
            CommonMessageDialog.this.dismiss();
            if (mOnDialogItemClickListener != null) {
                mOnDialogItemClickListener.onDialogItemClick(1, "确定");
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_common_super_contacts_view;
    }
}
