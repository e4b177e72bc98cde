/*
 * Bottom-anchored dialog that offers two or three text options. A tap dismisses the dialog and
 * passes the option's index and label to the item listener. The third option can be hidden through
 * setShowBoth.
 */
package com.tech.supercontacts.ui.widget.dialogs;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.tech.supercontacts.R;
import com.tech.supercontacts.interfaces.OnDialogItemClickListener;

public class SelectSexDialog extends BaseDialog {

    private TextView txtBoth;
    private OnDialogItemClickListener mOnDialogItemClickListener;

    public SelectSexDialog setOnDialogItemClickListener(OnDialogItemClickListener mOnDialogItemClickListener) {
        this.mOnDialogItemClickListener = mOnDialogItemClickListener;
        return this;
    }

    /**
     * Relies on txtBoth having been assigned in initViewIds, so it must run after the dialog's
     * view is built.
     */
    public SelectSexDialog setShowBoth(boolean showBoth) {
        txtBoth.setVisibility(showBoth ? View.VISIBLE : View.GONE);
        return this;
    }

    public SelectSexDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void initViewIds(View view) {
        // Each option does nothing, not even dismiss, while no listener is set. The indices 0, 1
        // and 2 are what callers receive.
        view.findViewById(R.id.txt_boy).setOnClickListener(v -> {
            if (mOnDialogItemClickListener != null) {
                dismiss();
                mOnDialogItemClickListener.onDialogItemClick(0, "男");
            }
        });
        view.findViewById(R.id.txt_girl).setOnClickListener(v -> {
            if (mOnDialogItemClickListener != null) {
                dismiss();
                mOnDialogItemClickListener.onDialogItemClick(1, "女");
            }
        });
        txtBoth = view.findViewById(R.id.txt_both);
        txtBoth.setOnClickListener(v -> {
            if (mOnDialogItemClickListener != null) {
                dismiss();
                mOnDialogItemClickListener.onDialogItemClick(2, "全部");
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_select_sex_view;
    }

    @Override
    public int setGravity() {
        return Gravity.BOTTOM;
    }
}
