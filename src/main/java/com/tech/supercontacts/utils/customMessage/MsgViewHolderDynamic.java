/*
 * Shows a chat message carrying a DynamicMessageAttachment as a preview of a post, and opens
 * DynamicDetailActivity for that post when tapped. The layout holds two alternative blocks, an
 * image block and a video block. bindContentView shows exactly one of them, chosen by the
 * attachment's circle type, and fills it with the attachment's picture and text. The views must be
 * looked up in inflateContentView before any bind.
 */
package com.tech.supercontacts.utils.customMessage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.tech.supercontacts.R;
import com.tech.supercontacts.ui.activity.moments.DynamicDetailActivity;

/**
 * 动态信息
 *
 */

public class MsgViewHolderDynamic extends MsgViewHolderBase {
    private LinearLayout layoutParent;

    private RelativeLayout layoutImageWord;
    private ImageView imagePhoto;
    private TextView tvImageWord;

    private RelativeLayout layoutVideoWord;
    private ImageView imgVideo;
    private TextView tvVideoWord;

    private TextView tvUserName;
    public MsgViewHolderDynamic(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void inflateContentView() {
        layoutParent = findViewById(R.id.item_layout_dynamic_msg);
        layoutImageWord = findViewById(R.id.layout_image_word);
        imagePhoto = findViewById(R.id.image_photo);
        tvImageWord = findViewById(R.id.tv_image_word);
        layoutVideoWord = findViewById(R.id.layout_item_video_dynamic);
        imgVideo = findViewById(R.id.img_video);
        tvVideoWord = findViewById(R.id.tv_video_word);
    }

    @Override
    protected void bindContentView() {
        if(message==null){return;}
        if(message.getAttachment() instanceof DynamicMessageAttachment) {
            DynamicMessageAttachment attachment = (DynamicMessageAttachment) message.getAttachment();
            String circleType = attachment.getCircleType();
            // Only the string "1" selects the image block. Every other value, including null,
            // falls through to the video block, and calling equals on the constant never throws
            // for null.
            if (String.valueOf(1).equals(circleType)) {//图片动态
                // Visibility is set on both blocks in each branch so that a reused holder never
                // shows the block left over from a previous message.
                layoutImageWord.setVisibility(View.VISIBLE);
                layoutVideoWord.setVisibility(View.GONE);
                // The same getHeadImage URL feeds the photo here and the video thumbnail in the
                // other branch.
                Glide.with(view.getContext()).load(attachment.getHeadImage()).into(imagePhoto);
                tvImageWord.setText(attachment.getContent());
            } else {//视频动态
                layoutImageWord.setVisibility(View.GONE);
                layoutVideoWord.setVisibility(View.VISIBLE);
                Glide.with(view.getContext()).load(attachment.getHeadImage()).into(imgVideo);
                tvVideoWord.setText(attachment.getContent());
            }
        }
    }

    @Override
    protected void onItemClick() {
        if(message==null){return;}
        if(message.getAttachment() instanceof DynamicMessageAttachment) {
            // The attachment is read and cast again for each getter, and the instanceof check
            // above guards both casts.
            DynamicDetailActivity.intentDynamicDetail(view.getContext(), ((DynamicMessageAttachment) message.getAttachment()).getCircleId(), ((DynamicMessageAttachment) message.getAttachment()).getCircle_userId(), 1,0);
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_dynamic;
    }
}
