/*
 * Bottom-anchored share sheet with two share targets and a cancel button. Picking a target
 * dismisses the dialog and reports index 0 or 1 with a key string to the item listener. Cancel
 * only dismisses.
 */
package com.tech.supercontacts.ui.widget.dialogs;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;

import com.tech.supercontacts.R;
import com.tech.supercontacts.interfaces.OnDialogItemClickListener;

public class ShareAppDialog extends BaseDialog {

    private OnDialogItemClickListener mOnDialogItemClickListener;

    public ShareAppDialog setOnDialogItemClickListener(OnDialogItemClickListener mOnDialogItemClickListener) {
        this.mOnDialogItemClickListener = mOnDialogItemClickListener;
        return this;
    }

    public ShareAppDialog(@NonNull Context context) {
        super(context);
    }

    public ShareAppDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void initViewIds(View view) {
        // With no listener set, a tap on a target is ignored and the sheet stays open.
        view.findViewById(R.id.layout_share_wechat).setOnClickListener(v -> {
            if (mOnDialogItemClickListener != null) {
                dismiss();
                mOnDialogItemClickListener.onDialogItemClick(0, "wechat");
            }
        });
        view.findViewById(R.id.layout_share_moments).setOnClickListener(v -> {
            if (mOnDialogItemClickListener != null) {
                dismiss();
                mOnDialogItemClickListener.onDialogItemClick(1, "moments");
            }
        });
        // Cancel dismisses without calling the listener.
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_share_app_view;
    }

    @Override
    public int setGravity() {
        return Gravity.BOTTOM;
    }
}
