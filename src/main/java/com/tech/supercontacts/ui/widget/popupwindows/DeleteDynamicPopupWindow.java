/*
 * Shows a one-item menu on a post that reads delete for the viewer's own post and report for
 * anyone else's. Tapping anywhere on it dismisses the menu and passes the tap to an optional
 * listener.
 */
package com.tech.supercontacts.ui.widget.popupwindows;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tech.supercontacts.R;
import com.tech.supercontacts.interfaces.OnDialogItemClickListener;

/**
 * Description : 删除动态
 */

public class DeleteDynamicPopupWindow extends AddFriendPopupWindow {
    private TextView mTxtTitle;
    private ImageView mImageIcon;
    private OnDialogItemClickListener mOnDialogItemClickListener;

    public DeleteDynamicPopupWindow(Context context) {
        super(context);
    }

    /**
     * @param mySelf 是否是我的发布,自己的发布就显示删除,其他人的就显示举报
     */
    public DeleteDynamicPopupWindow setMySelf(boolean mySelf) {
        // This works right after construction, because initView has already found these views
        // inside the base constructor.
        mTxtTitle.setText(mySelf ? "删除" : "举报");
        mImageIcon.setImageResource(mySelf ? R.drawable.pop_icon_delete : R.drawable.icon_report_user);
        return this;
    }

    public DeleteDynamicPopupWindow setOnDialogItemClickListener(OnDialogItemClickListener onDialogItemClickListener) {
        mOnDialogItemClickListener = onDialogItemClickListener;
        return this;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.pop_delete_dynamic;
    }


    @Override
    protected void initView(View view) {
        mTxtTitle = view.findViewById(R.id.tv_title);
        mImageIcon = view.findViewById(R.id.img_icon);
        // The listener always gets index 0 and the delete label, whatever text setMySelf chose.
        // Callers therefore tell deleting from reporting by the value they passed to setMySelf.
        view.setOnClickListener(v -> {
            dismiss();
            if (mOnDialogItemClickListener != null) {
                mOnDialogItemClickListener.onDialogItemClick(0, "删除");
            }
        });
        setOnDismissListener(this);
    }
}
