/*
 * Shows a confirmation dialog that previews one IM message before it is forwarded and lets the
 * user add a typed note that is sent after it. setIMMessage picks the preview section matching the
 * message type and fills it, and setForwardName sets the recipient label. The confirm button
 * builds the optional note and passes both messages to sendMessage, which routes them through the
 * open chat screen's fragment or straight to the SDK message service, depending on the hosting
 * Context. setIMMessage reads views bound in initViewIds, so it must run after binding, and the
 * confirm button needs a message already set.
 */
package com.tech.supercontacts.ui.widget.dialogs;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.netease.nim.uikit.api.model.main.CustomPushContentProvider;
import com.netease.nim.uikit.business.session.activity.BaseMessageActivity;
import com.netease.nim.uikit.business.session.fragment.MessageFragment;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.LocationAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.tech.supercontacts.R;
import com.tech.supercontacts.utils.DensityUtil;
import com.tech.supercontacts.utils.ToastUtils;
import com.tech.supercontacts.utils.customMessage.CardMessageAttachment;
import com.tech.supercontacts.utils.customMessage.DynamicMessageAttachment;

import java.util.Map;

public class ForwardMessageDialog extends BaseDialog {

    /**
     * The message being forwarded; its session id and type also address the optional note, so the
     * note goes to the same target.
     */
    private IMMessage mIMMessage;

    private TextView mTxtUserName, mForwardContent;
    private TextView mCardUserPosition, mCardCompany, mCardUserName;
    private TextView mDynamicContent;
    private EditText mInput;
    private RelativeLayout mLayoutMedia, mLayoutCard, mLayoutDynamic;
    private FrameLayout mLayoutImage;
    private ImageView mVideoIcon, mForwardImage, mCardImage, mDynamicImage, mDynamicVideoFlag;

    /**
     * Throws IllegalArgumentException on null. Types other than text, audio, location, video,
     * image and custom leave every preview section at its layout default, and so do custom
     * messages whose attachment is neither a card nor a dynamic attachment.
     */
    public ForwardMessageDialog setIMMessage(IMMessage message) {
        if (message == null)
            throw new IllegalArgumentException("IMMessage may be is null! please set forward message before.");
        mIMMessage = message;

        // Text shows the message content itself; audio and location show a fixed bracketed label
        // instead, with location followed by the attachment's address.
        if (mIMMessage.getMsgType() == MsgTypeEnum.text) {
            mForwardContent.setVisibility(View.VISIBLE);
            mForwardContent.setText(mIMMessage.getContent());
        } else if (mIMMessage.getMsgType() == MsgTypeEnum.audio) {
            mForwardContent.setVisibility(View.VISIBLE);
            mForwardContent.setText("[语音消息]");
        } else if (mIMMessage.getMsgType() == MsgTypeEnum.location) {
            // The cast assumes a location message carries a LocationAttachment; String.format
            // prints a null address as the text null.
            LocationAttachment attachment = (LocationAttachment) mIMMessage.getAttachment();
            mForwardContent.setVisibility(View.VISIBLE);
            mForwardContent.setText(String.format("[位置消息]%s", attachment.getAddress()));
        } else if (mIMMessage.getMsgType() == MsgTypeEnum.video) {
            // Video reuses the image thumbnail area and also reveals the play icon overlay; the
            // image branch below leaves that icon at its layout default.
            mLayoutMedia.setVisibility(View.VISIBLE);
            mVideoIcon.setVisibility(View.VISIBLE);
            VideoAttachment attachment = (VideoAttachment) mIMMessage.getAttachment();
            // A null attachment leaves the media layout visible with no thumbnail loaded into it.
            if (attachment != null) {
                // Glide's RoundedCorners takes its radius in pixels, so 18 is not scaled by screen
                // density.
                RoundedCorners roundedCorners = new RoundedCorners(18);
                Glide.with(mContext)
                        .load(attachment.getThumbUrl())
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .apply(RequestOptions.bitmapTransform(roundedCorners))
                        .into(mForwardImage);
            }
        } else if (mIMMessage.getMsgType() == MsgTypeEnum.image) {
            mLayoutMedia.setVisibility(View.VISIBLE);
            ImageAttachment attachment = (ImageAttachment) mIMMessage.getAttachment();
            if (attachment != null) {
                RoundedCorners roundedCorners = new RoundedCorners(18);
                Glide.with(mContext)
                        .load(attachment.getThumbUrl())
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .apply(RequestOptions.bitmapTransform(roundedCorners))
                        .into(mForwardImage);
            }
        } else if (mIMMessage.getMsgType() == MsgTypeEnum.custom) {
            MsgAttachment attachment = mIMMessage.getAttachment();
            // Card attachments fill position, company and name, and load the head image with a
            // circle crop rather than rounded corners.
            if (attachment instanceof CardMessageAttachment) {
                mLayoutCard.setVisibility(View.VISIBLE);
                mCardUserPosition.setText(((CardMessageAttachment) attachment).getPosition());
                mCardCompany.setText(((CardMessageAttachment) attachment).getCompany());
                mCardUserName.setText(((CardMessageAttachment) attachment).getName());
                Glide.with(mContext)
                        .load(((CardMessageAttachment) attachment).getHeadImage())
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .apply(RequestOptions.circleCropTransform())
                        .into(mCardImage);
            } else if (attachment instanceof DynamicMessageAttachment) {
                mLayoutDynamic.setVisibility(View.VISIBLE);
                // The flag is hidden only when getCircleType() equals the string "1"; any other
                // value, null included, shows it. For example "1" gives GONE and "2" gives
                // VISIBLE.
                mDynamicVideoFlag.setVisibility(String.valueOf(1).equals(((DynamicMessageAttachment) attachment).getCircleType()) ? View.GONE : View.VISIBLE);
                // With no head image the whole image frame is hidden; no other line here sets that
                // frame visible again, so it stays hidden for this dialog instance.
                if (!TextUtils.isEmpty(((DynamicMessageAttachment) attachment).getHeadImage())) {
                    RoundedCorners roundedCorners = new RoundedCorners(3);
                    Glide.with(mContext)
                            .load(((DynamicMessageAttachment) attachment).getHeadImage())
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .apply(RequestOptions.bitmapTransform(roundedCorners))
                            .into(mDynamicImage);
                } else {
                    mLayoutImage.setVisibility(View.GONE);
                }
                mDynamicContent.setText(((DynamicMessageAttachment) attachment).getContent());
            }
        }
        // Returns this so the call can be chained with setForwardName.
        return this;
    }

    public ForwardMessageDialog setForwardName(String userName) {
        // Prefixes the name with a fixed label; a null name is formatted as the text null.
        mTxtUserName.setText(String.format("分享给：%s", userName));
        return this;
    }

    public ForwardMessageDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_send_card_information_view;
    }

    @Override
    public int setDialogWidth() {
        // 80% of the screen width, truncated to int: a width of 1080 gives 864.
        return (int) (DensityUtil.getScreenWidth(mContext) * 0.8);
    }

    @Override
    public void initViewIds(View view) {
        // Binds every view that setIMMessage and the confirm button read; these fields stay null
        // until this runs.
        mTxtUserName = view.findViewById(R.id.tv_share_user);
        mInput = view.findViewById(R.id.edt_input);
        mForwardContent = view.findViewById(R.id.txt_forward_content);
        mLayoutMedia = view.findViewById(R.id.layout_media);
        mVideoIcon = view.findViewById(R.id.img_video_icon);
        mForwardImage = view.findViewById(R.id.img_forward_image);
        mLayoutCard = view.findViewById(R.id.layout_card);
        mCardImage = view.findViewById(R.id.img_card_image);
        mCardUserPosition = view.findViewById(R.id.txt_card_position);
        mCardUserName = view.findViewById(R.id.txt_card_name);
        mCardCompany = view.findViewById(R.id.txt_card_company);
        mLayoutDynamic = view.findViewById(R.id.layout_dynamic);
        mLayoutImage = view.findViewById(R.id.layout_image);
        mDynamicImage = view.findViewById(R.id.image_dynamic);
        mDynamicVideoFlag = view.findViewById(R.id.image_dynamic_flag);
        mDynamicContent = view.findViewById(R.id.tv_dynamic_content);

        view.findViewById(R.id.txt_cancel).setOnClickListener((v) -> dismiss());
        // Confirm closes the dialog first, then sends. A note message is built only when the input
        // is non-empty, and it reuses the forwarded message's session id and type.
        view.findViewById(R.id.txt_determine).setOnClickListener((v) -> {
            dismiss();
            IMMessage inputMessage = null;
            if (!TextUtils.isEmpty(mInput.getText())) {
                inputMessage = MessageBuilder.createTextMessage(mIMMessage.getSessionId(), mIMMessage.getSessionType(), mInput.getText().toString());
            }
            // Requires setIMMessage to have run; otherwise the session lookups here and in
            // sendMessage dereference null.
            sendMessage(mContext, mIMMessage, inputMessage);
        });
    }

    /**
     * 发送消息
     */
    private void sendMessage(Context context, IMMessage message1, IMMessage message2) {
        // Inside a chat screen the messages go through its MessageFragment. They are sent only
        // when the forward target is the session already open; otherwise they are sent directly.
        if (context instanceof BaseMessageActivity) {
            // Set only when the fragment path sent the messages. For example, forwarding to
            // session B while session A is open compares B with A, fails, and leaves this false so
            // the fallback sends both.
            boolean sent = false;
            String sessionId = message1.getSessionId();
            if (!TextUtils.isEmpty(sessionId)) {
                BaseMessageActivity activity = (BaseMessageActivity) context;
                if (sessionId.equals(activity.getSessionId())) {
                    MessageFragment fragment = activity.getMessageFragment();
                    if (fragment != null) {
                        fragment.sendMessage(message1);
                        if (message2 != null) {
                            fragment.sendMessage(message2);
                        }
                        sent = true;
                    }
                }
            }
            // Fallback inside a chat screen: sends both messages without push content and without
            // finishing the activity.
            if (!sent) {
                NIMClient.getService(MsgService.class).sendMessage(message1, false);
                if (message2 != null) {
                    NIMClient.getService(MsgService.class).sendMessage(message2, false);
                }
            }
        } else {
            // Outside a chat screen the custom push provider is required; when it is null the
            // method returns before anything is sent.
            CustomPushContentProvider customPushContentProvider = NimUIKitImpl.getCustomPushContentProvider();
            if (customPushContentProvider == null) return;
            // Push text and payload go on message1 only, each only when the provider returns
            // non-empty text or a non-null map; the note keeps its defaults.
            String content = customPushContentProvider.getPushContent(message1);
            Map<String, Object> payload = customPushContentProvider.getPushPayload(message1);
            if (!TextUtils.isEmpty(content)) {
                message1.setPushContent(content);
            }
            if (payload != null) {
                message1.setPushPayload(payload);
            }
            // The forwarded message is handed to the service first and the note second.
            NIMClient.getService(MsgService.class).sendMessage(message1, false);
            if (message2 != null) {
                NIMClient.getService(MsgService.class).sendMessage(message2, false);
            }
            // Closes the hosting activity after sending; a Context that is not an Activity is left
            // alone.
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        }

        // Shown on every path except the missing-provider return.
        ToastUtils.showShortToast(context, "已发送");
    }

}
