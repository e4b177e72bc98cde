/*
 * Loads recent conversations from the IM SDK for the conversation list, and builds the
 * confirmation dialog shown before one of three message groups is deleted. loadRecentData is
 * asynchronous and reports through the view. showDelDefaultMsgDialog shows the dialog at once, and
 * its buttons go to the listener the caller supplies.
 */
package com.tech.supercontacts.presenter.chat;

import android.app.Activity;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.tech.supercontacts.base.BasePresenter;
import com.tech.supercontacts.ui.widget.CommonMsgDialog;
import com.tech.supercontacts.views.chat.RecentContactsView;

import java.util.List;

public class RecentContactsPresenter extends BasePresenter<RecentContactsView> {
    /**
     * Method-type keys for showDelDefaultMsgDialog. Each key selects the prompt text and is also
     * handed to the dialog through setMethodType.
     */
    private static final String DEL_ASSISTANT_MSG_TYPE = "delAssistantMsg";
    private static final String DEL_AUTH_MSG_TYPE = "delAuthMsg";
    private static final String DEL_STRANGER_MSG_TYPE = "delStrangerMsg";

    public RecentContactsPresenter(RecentContactsView mView) {
        super(mView);
    }

    public void loadRecentData() {
        // 获取最近联系人列表
        NIMClient.getService(MsgService.class).queryRecentContacts()
                .setCallback(new RequestCallback<List<RecentContact>>() {
                    @Override
                    public void onSuccess(List<RecentContact> recents) {
                        if (getView() != null) {
                            getView().onLoadRecentDataSuccess(recents);
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                        if (getView() != null) {
                            // Both failure paths give onLoadRecentDataFail a String. A code is
                            // converted with String.valueOf, while an exception contributes
                            // getMessage(), which can be null.
                            getView().onLoadRecentDataFail(String.valueOf(code));
                        }
                    }

                    @Override
                    public void onException(Throwable exception) {
                        if (getView() != null) {
                            getView().onLoadRecentDataFail(exception.getMessage());
                        }
                    }
                });
    }

    public void showDelDefaultMsgDialog(Activity activity, String methodType, CommonMsgDialog.IDialogListener dialogListener) {
        // content keeps its empty starting value for any methodType other than the three
        // constants, so an unknown type still shows the dialog, but with no message text.
        String content = "";
        switch (methodType) {
            case DEL_AUTH_MSG_TYPE:
                content = "是否确定删除认证消息列表?";
                break;
            case DEL_ASSISTANT_MSG_TYPE:
                content = "是否确定删除官方小助手消息?";
                break;
            case DEL_STRANGER_MSG_TYPE:
                content = "是否确定删除陌生人消息列表?";
                break;
        }
        // The title and the confirm and cancel labels are fixed; only the message text depends on
        // methodType.
        new CommonMsgDialog.Builder(activity)
                .setMethodType(methodType)
                .setDlgTitle("删除提示")
                .setMsgContent(content)
                .setTextPositive("确认")
                .setTextNegative("取消")
                .setCancel(true)
                .setDialogListener(dialogListener)
                .build()
                .show();
    }
}
