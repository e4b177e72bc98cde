/*
 * Shows a bottom action sheet with two share entries plus either delete or report, and forwards
 * the tapped action to an optional listener with indices 0 to 3. ButterKnife fills the delete and
 * report layout fields during construction, so setMySelf can switch between them afterwards.
 */
package com.tech.supercontacts.ui.widget.dialogs;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tech.supercontacts.R;
import com.tech.supercontacts.interfaces.OnDialogItemClickListener;

/**
 * 分享
 */

public class DynamicDetailShareDialog extends BaseDialog {
    /**
     * Package-private so the binding class in this package can assign it.
     */
    @BindView(R.id.layout_delete)
    LinearLayout mLayoutDelete;
    @BindView(R.id.layout_report)
    LinearLayout mLayoutReport;

    public DynamicDetailShareDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * true shows delete and hides report, and false does the reverse. Call this after
     * construction, once binding has filled both fields.
     */
    public DynamicDetailShareDialog setMySelf(boolean mySelf) {
        mLayoutDelete.setVisibility(mySelf ? View.VISIBLE : View.GONE);
        mLayoutReport.setVisibility(mySelf ? View.GONE : View.VISIBLE);
        return this;
    }

    private OnDialogItemClickListener mOnDialogItemClickListener;

    public DynamicDetailShareDialog setOnDialogItemClickListener(OnDialogItemClickListener onDialogItemClickListener) {
        mOnDialogItemClickListener = onDialogItemClickListener;
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_dynamic_detail_share_view;
    }

    @Override
    public void initViewIds(View baseContentView) {
        // Binding must come first, because it fills mLayoutDelete and mLayoutReport through
        // DynamicDetailShareDialog_ViewBinding.
        ButterKnife.bind(this, baseContentView);

        //朋友圈
        baseContentView.findViewById(R.id.layout_circle).setOnClickListener(v -> {
            dismiss();
            if (mOnDialogItemClickListener != null) {
                mOnDialogItemClickListener.onDialogItemClick(0, "朋友圈");
            }
        });
        //好友
        baseContentView.findViewById(R.id.layout_friend).setOnClickListener(v -> {
            dismiss();
            if (mOnDialogItemClickListener != null) {
                mOnDialogItemClickListener.onDialogItemClick(1, "好友");
            }
        });
        //删除
        baseContentView.findViewById(R.id.layout_delete).setOnClickListener(v -> {
            // Every entry dismisses before notifying, even with no listener set. Delete reports 2
            // and report reports 3.
            dismiss();
            if (mOnDialogItemClickListener != null) {
                mOnDialogItemClickListener.onDialogItemClick(2, "删除");
            }
        });
        //举报
        baseContentView.findViewById(R.id.layout_report).setOnClickListener(v -> {
            dismiss();
            if (mOnDialogItemClickListener != null) {
                mOnDialogItemClickListener.onDialogItemClick(3, "举报");
            }
        });
    }

    @Override
    public int setGravity() {
        return Gravity.BOTTOM;
    }
}
