/*
 * Long-press menu for one entry of the recent contacts list, offering to mark it read or to delete
 * it. Both actions dismiss the dialog and then call the SDK message service with the contact id
 * and session type of the RecentContact set through setRecentContact; without one, tapping only
 * closes the dialog.
 */
package com.tech.supercontacts.ui.widget.dialogs;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.tech.supercontacts.R;
import com.tech.supercontacts.utils.DensityUtil;

public class RecentContactsLongClickDialog extends BaseDialog {

    private RecentContact mRecentContact;

    public RecentContactsLongClickDialog(@NonNull Context context) {
        super(context);
    }

    public RecentContactsLongClickDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public RecentContactsLongClickDialog setRecentContact(RecentContact recentContact) {
        mRecentContact = recentContact;
        return this;
    }

    @Override
    public void initViewIds(View view) {
        view.findViewById(R.id.tv_set_has_read).setOnClickListener((view1) -> {
            dismiss();
            if (mRecentContact != null) {
                // Resets the unread counter for this contact id and session type only.
                NIMClient.getService(MsgService.class).clearUnreadCount(mRecentContact.getContactId(), mRecentContact.getSessionType());
            }
        });
        view.findViewById(R.id.tv_delete_contact).setOnClickListener((view1) -> {
            dismiss();
            if (mRecentContact != null) {
                // Passes the same id and session type pair as the mark-read action.
                NIMClient.getService(MsgService.class).deleteRecentContact2(mRecentContact.getContactId(), mRecentContact.getSessionType());
            }
        });
    }

    @Override
    public int setDialogWidth() {
        // 80% of the screen width truncated to int, the same sizing as ForwardMessageDialog.
        return (int) (DensityUtil.getScreenWidth(mContext) * 0.8);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_recent_contacts_long_click_view;
    }
}
