/*
 * Shows a centred popup with no window animation and a single copy action. The action puts the
 * given text on the system clipboard as plain text and confirms with a toast.
 */
package com.tech.supercontacts.ui.widget.dialogs;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tech.supercontacts.R;
import com.tech.supercontacts.utils.DensityUtil;
import com.tech.supercontacts.utils.ToastUtils;

/**
 * 拷贝文本dialog
 *
 */

public class CopyTextDialog extends BaseDialog {

    private String mCopyText;

    public CopyTextDialog(@NonNull Context context, String copyText) {
        super(context);
        // Assigned after the base constructor has already wired the click listener. This works
        // because the listener reads the field only when tapped.
        mCopyText = copyText;
    }

    @Override
    public int setDialogWidth() {
        return (int) (DensityUtil.getScreenWidth(mContext) * 0.8);
    }

    @Override
    public void initViewIds(View baseContentView) {
        TextView txtCopy = baseContentView.findViewById(R.id.txt_copy);
        txtCopy.setOnClickListener(v -> {
            CopyTextDialog.this.dismiss();
            // Null or empty text is not copied; the user gets an error toast instead.
            if (TextUtils.isEmpty(mCopyText)) {
                ToastUtils.showLongToast(mContext, "复制文本不能为空");
            } else {
                ((ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(null, mCopyText));
                ToastUtils.showLongToast(mContext, "已复制");
            }
        });
    }

    @Override
    public int setWindowAnimation() {
        // 0 keeps the theme's window animation.
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_copy_text_view;
    }
}
