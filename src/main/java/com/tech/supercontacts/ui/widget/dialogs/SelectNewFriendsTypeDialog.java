/*
 * Shows a dialog, 80% of the screen width, in which the user picks a new-friend type with two
 * radio buttons. The choice is held as a code string in mFriendType and reported only when the
 * confirm button is pressed, through the adapter's operate listener.
 */
package com.tech.supercontacts.ui.widget.dialogs;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RadioGroup;

import com.tech.supercontacts.R;
import com.tech.supercontacts.adapters.chat.NewFriendsRecordAdapter;
import com.tech.supercontacts.utils.DensityUtil;

public class SelectNewFriendsTypeDialog extends BaseDialog {

    private NewFriendsRecordAdapter.OnClickOperateListener mOnClickOperateListener;
    /**
     * Starts at "1", so confirming without touching the radio group reports "1".
     */
    private String mFriendType = "1";

    public SelectNewFriendsTypeDialog setOnClickOperateListener(NewFriendsRecordAdapter.OnClickOperateListener mOnClickOperateListener) {
        this.mOnClickOperateListener = mOnClickOperateListener;
        return this;
    }

    public SelectNewFriendsTypeDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int setDialogWidth() {
        double screenWidth = DensityUtil.getScreenWidth(mContext);
        return (int) (screenWidth * 0.8);
    }

    @Override
    public void initViewIds(View view) {
        RadioGroup radioGroup = view.findViewById(R.id.rg);
        // Only the two known button ids change the type, and any other checked id leaves the last
        // value in place.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_friend:
                    mFriendType = "1";
                    break;
                case R.id.rb_work:
                    mFriendType = "2";
                    break;
            }
        });
        view.findViewById(R.id.cb_cancel).setOnClickListener(v -> dismiss());
        // Dismisses first and then reports. Position 0 and the two nulls are fixed, and only the
        // type string carries the choice.
        view.findViewById(R.id.cb_determine).setOnClickListener(v -> {
            dismiss();
            if (mOnClickOperateListener != null) {
                mOnClickOperateListener.onClickOperate(0, null, null, mFriendType);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_select_new_friends_type;
    }
}
