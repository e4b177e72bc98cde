/*
 * Shows a chat message whose attachment is a CardMessageAttachment as a contact card, with the
 * name, the company plus position, a circle-cropped avatar loaded by Glide, and text colors that
 * depend on whether the message was received or sent. The views found in inflateContentView are
 * the ones bindContentView fills, so the lookup has to happen before any bind. Tapping the item
 * opens CardDetailActivity for the attachment's card id.
 */
package com.tech.supercontacts.utils.customMessage;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.tech.supercontacts.R;
import com.tech.supercontacts.ui.activity.nearby.CardDetailActivity;

public class MsgViewHolderCardInformation extends MsgViewHolderBase {

    private TextView mTxtUserName;
    private TextView mTxtCompany;
    private ImageView mHeadImage;
    private TextView mTxtCardInformation;



    public MsgViewHolderCardInformation(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }
    @Override
    protected void inflateContentView() {
        mTxtUserName = findViewById(R.id.txt_user_name);
        mHeadImage = findViewById(R.id.img_avatar);
        mTxtCompany = findViewById(R.id.txt_company);
        mTxtCardInformation = findViewById(R.id.txt_card_information);
    }

    @Override
    protected void onItemClick() {
        // A null message or any other attachment type makes the tap do nothing, and this check
        // also guards the cast on the next line.
        if (message != null && message.getAttachment() instanceof CardMessageAttachment) {
            CardMessageAttachment attachment = (CardMessageAttachment) message.getAttachment();
            CardDetailActivity.intentCardDetail(view.getContext(),attachment.getCardId());
        }
    }

    @Override
    protected void bindContentView() {
        if(message==null){return;}
        // For a non-card attachment nothing is rewritten, so the views keep whatever they showed
        // before.
        if(message.getAttachment() instanceof CardMessageAttachment){
            CardMessageAttachment attachment = (CardMessageAttachment) message.getAttachment();
            mTxtUserName.setText(attachment.getName());
            // Company and position are joined by four spaces, so "A" and "B" show as "A    B".
            // String.format prints a null part as the text null.
            mTxtCompany.setText(String.format("%s    %s",attachment.getCompany(),attachment.getPosition()));
            Glide.with(view.getContext()).load(attachment.getHeadImage()).transition(DrawableTransitionOptions.withCrossFade())
                    .apply(RequestOptions.circleCropTransform())
                    .into(mHeadImage);
            // Each branch sets the color on all three text views, because a reused holder can be
            // rebound to a message of the other direction and would otherwise keep the old color.
            if (isReceivedMessage()){
                mTxtUserName.setTextColor(Color.BLACK);
                mTxtCompany.setTextColor(Color.BLACK);
                mTxtCardInformation.setTextColor(Color.BLACK);
            }else {
                mTxtUserName.setTextColor(Color.WHITE);
                mTxtCompany.setTextColor(Color.WHITE);
                mTxtCardInformation.setTextColor(Color.WHITE);
            }
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_card_information;
    }
}
