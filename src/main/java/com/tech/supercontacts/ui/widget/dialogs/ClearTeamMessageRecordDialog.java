/*
 * Shows a bottom-anchored sheet offering to clear the team message record. The cancel entry only
 * closes it, and the clear entry closes it and notifies an optional listener with index 0.
 */
package com.tech.supercontacts.ui.widget.dialogs;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;

import com.tech.supercontacts.R;
import com.tech.supercontacts.interfaces.OnDialogItemClickListener;

/**
 * 清空团队消息记录dialog
 */

public class ClearTeamMessageRecordDialog extends BaseDialog {

    private OnDialogItemClickListener mOnDialogItemClickListener;

    public ClearTeamMessageRecordDialog(@NonNull Context context) {
        super(context);
    }

    public ClearTeamMessageRecordDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public ClearTeamMessageRecordDialog setOnDialogItemClickListener(OnDialogItemClickListener onDialogItemClickListener) {
        mOnDialogItemClickListener = onDialogItemClickListener;
        return this;
    }

    @Override
    public void initViewIds(View baseContentView) {
        // Cancel never reaches the listener, unlike the clear entry below.
        baseContentView.findViewById(R.id.txt_cancel).setOnClickListener(view -> {
            ClearTeamMessageRecordDialog.this.dismiss();
        });
        baseContentView.findViewById(R.id.txt_clear_message_record).setOnClickListener(view -> {
            // Closes even when no listener is set, then reports index 0 so the caller acts after
            // the sheet is gone.
            ClearTeamMessageRecordDialog.this.dismiss();
            if (mOnDialogItemClickListener != null) {
                mOnDialogItemClickListener.onDialogItemClick(0, "删除");
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_clear_team_message_record_view;
    }

    @Override
    public int setGravity() {
        return Gravity.BOTTOM;
    }
}
