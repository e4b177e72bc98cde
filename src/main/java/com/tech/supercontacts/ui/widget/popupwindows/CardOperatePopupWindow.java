/*
 * Builds the more-actions menu of a contact card, offering to share the card as a chat message or
 * to report the user. It inherits the 126dp width, drop-down placement and window dimming from
 * AddFriendPopupWindow but swaps in its own layout and click handlers. setUserInfoDetailBean must
 * be called before either item is tapped, since both read the contact snapshot it stores.
 */
package com.tech.supercontacts.ui.widget.popupwindows;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.tech.supercontacts.R;
import com.tech.supercontacts.model.SelectedContactsBean;
import com.tech.supercontacts.model.UserInfoDetailBean;
import com.tech.supercontacts.ui.activity.ReportOptionsActivity;
import com.tech.supercontacts.ui.activity.chat.ForwardMessageActivity;
import com.tech.supercontacts.utils.customMessage.CardMessageAttachment;

/**
 * 名片更多操作: 分享转发,举报
 */

public class CardOperatePopupWindow extends AddFriendPopupWindow {
    /**
     * Snapshot of the card owner's fields copied from UserInfoDetailBean. It stays null until
     * setUserInfoDetailBean runs, and both click handlers dereference it.
     */
    private SelectedContactsBean mSelectedContactsBean;

    /**
     * Copies name, id, avatar, position, company and IM account into a fresh bean, replacing any
     * earlier one, and returns this for chaining.
     */
    public CardOperatePopupWindow setUserInfoDetailBean(UserInfoDetailBean detailBean) {
        mSelectedContactsBean = new SelectedContactsBean();
        mSelectedContactsBean.setUserName(detailBean.getXm());
        mSelectedContactsBean.setUserId(detailBean.getUserid());
        mSelectedContactsBean.setHeadImage(detailBean.getTxurl());
        mSelectedContactsBean.setPosition(detailBean.getZy_mc());
        mSelectedContactsBean.setCompany(detailBean.getZzgsmc());
        mSelectedContactsBean.setYxAccount(detailBean.getYx_accid());

        return this;
    }

    public CardOperatePopupWindow(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_card_detail_titlebar_right;
    }

    @Override
    protected void initView(View view) {
        TextView tvShareUser = view.findViewById(R.id.tv_share_user);
        TextView tvReportUser = view.findViewById(R.id.tv_report_user);

        tvShareUser.setOnClickListener(v -> {
            dismiss();
            CardMessageAttachment messageAttachment = new CardMessageAttachment();
            messageAttachment.setName(mSelectedContactsBean.getUserName());
            messageAttachment.setHeadImage(mSelectedContactsBean.getHeadImage());
            messageAttachment.setCompany(mSelectedContactsBean.getCompany());
            messageAttachment.setPosition(mSelectedContactsBean.getPosition());
            messageAttachment.setCardId(mSelectedContactsBean.getUserId());
            // The card becomes a custom P2P message addressed to the card owner's IM account and
            // is passed to ForwardMessageActivity rather than sent here.
            IMMessage message = MessageBuilder.createCustomMessage(mSelectedContactsBean.getYxAccount(),
                    SessionTypeEnum.P2P, messageAttachment);
            ForwardMessageActivity.startForwardMessage(mContext, message);
        });
        tvReportUser.setOnClickListener(v -> {
            dismiss();
            // Reports with type "1" given as a string and the card owner's user id, leaving the
            // next two arguments null.
            ReportOptionsActivity.intentReportOptions(mContext, String.valueOf(1), mSelectedContactsBean.getUserId(), null, null, false);
        });
        // Overriding initView skips the parent's registration, so this line brings back the
        // undimming on dismiss.
        setOnDismissListener(this);
    }
}
