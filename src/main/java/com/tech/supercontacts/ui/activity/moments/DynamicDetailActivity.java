/*
 * Shows one moments post in detail with its comment list, and lets the user comment, reply,
 * praise, share, report or delete it. Callers start it through intentDynamicDetail, whose extras
 * initData reads before it builds the header and adapter; autoRefresh then drives onRefresh, which
 * asks DynamicDetailPresenter for the post and for its comments. The presenter answers through the
 * DynamicDetailView callbacks, which fill the header and adapter and end the loading or refresh
 * states. Comment, comment-delete and praise results are also posted on EventBus with
 * mTargetPosition for other screens. The reply target in mReplyUserId is shared by the adapter's
 * reply callback, the send button and the keyboard listener, which resets it when the keyboard
 * hides.
 */
package com.tech.supercontacts.ui.activity.moments;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.github.ielse.imagewatcher.ImageWatcherHelper;
import com.netease.nim.uikit.business.session.emoji.EmoticonPickerView;
import com.netease.nim.uikit.business.session.emoji.IEmoticonSelectedListener;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tech.supercontacts.R;
import com.tech.supercontacts.adapters.DynamicDetailCommentAdapter;
import com.tech.supercontacts.adapters.FriendsCircleAdapter;
import com.tech.supercontacts.base.BaseActivity;
import com.tech.supercontacts.events.NotifyCommentOrPraiseEvent;
import com.tech.supercontacts.model.BaseResArrayBean;
import com.tech.supercontacts.model.BaseResObjBean;
import com.tech.supercontacts.model.CommentBean;
import com.tech.supercontacts.model.DynamicBean;
import com.tech.supercontacts.model.ForwardDynamicBean;
import com.tech.supercontacts.net.exception.ApiException;
import com.tech.supercontacts.presenter.moments.DynamicDetailPresenter;
import com.tech.supercontacts.ui.activity.ReportOptionsActivity;
import com.tech.supercontacts.ui.activity.chat.ForwardMessageActivity;
import com.tech.supercontacts.ui.widget.dialogs.CommonMessageDialog;
import com.tech.supercontacts.ui.widget.dialogs.DynamicDetailShareDialog;
import com.tech.supercontacts.ui.widget.dialogs.SaveImageDialog;
import com.tech.supercontacts.ui.widget.headerviews.DynamicDetailHeaderView;
import com.tech.supercontacts.ui.widget.popupwindows.DeleteDynamicPopupWindow;
import com.tech.supercontacts.utils.CommonUtils;
import com.tech.supercontacts.utils.KeyboardChangeListener;
import com.tech.supercontacts.utils.PreviewImageLoader;
import com.tech.supercontacts.utils.ToastUtils;
import com.tech.supercontacts.utils.UserHelper;
import com.tech.supercontacts.utils.customMessage.DynamicMessageAttachment;
import com.tech.supercontacts.views.moments.DynamicDetailView;

import org.greenrobot.eventbus.EventBus;

/**
 * 朋友圈动态详情
 */

public class DynamicDetailActivity extends BaseActivity<DynamicDetailPresenter> implements DynamicDetailView, OnRefreshListener,
        FriendsCircleAdapter.OnDynamicViewClickListener, DynamicDetailCommentAdapter.OnReplyOrDeleteCommentListener,
        KeyboardChangeListener.KeyBoardListener, DynamicDetailHeaderView.OnClickCommentListener {

    @BindView(R.id.img_more)
    ImageView mImageMore;
    @BindView(R.id.img_avatar)
    ImageView mImgAvatar;
    @BindView(R.id.txt_user_name)
    TextView mTxtUserName;
    @BindView(R.id.list_view)
    ListView mListView;
    @BindView(R.id.edt_input)
    EditText mEditTextInput;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.layout_dynamic_detail_bottom_comment)
    LinearLayout layoutBottomComment;//留言布局
    @BindView(R.id.emoticon_picker_view)
    EmoticonPickerView mEmoticonPickerView;

    /**
     * Identifies the post in every presenter call; it is read from the intent and never changed
     * here.
     */
    private String mDynamicId;
    private String mPublishUserId;//发布者ID
    /**
     * Position of this post in the launching list, default 0; used only as the position in the
     * NotifyCommentOrPraiseEvent posts.
     */
    private int mTargetPosition;
    /**
     * Null means the next send is a top-level comment; onReplyComment sets it, and
     * clearEdtTextState and onClickComment clear it.
     */
    private String mReplyUserId;//所点击评论的用户ID

    private KeyboardChangeListener mKeyboardChangeListener;
    private DynamicDetailHeaderView mDynamicDetailHeaderView;
    private ImageWatcherHelper mImageWatcherHelper;
    private DynamicDetailCommentAdapter mDynamicDetailCommentAdapter;
    /**
     * Stays null until onDynamicDetailSuccess receives data; the share actions check it and show a
     * toast instead of sharing.
     */
    private DynamicBean mDynamicBean;//动态信息
    /**
     * Chooses what img_more does: 1 opens the share dialog, 2 opens the delete/report popup, and 3
     * hides the button; any other value shows the button, but tapping it does nothing.
     */
    private int mDynamicType = 1;// 动态类型


    /**
     * These keys must match the ones initData reads, which falls back to 1 for dynamicType and 0
     * for targetPosition when an extra is absent.
     */
    public static void intentDynamicDetail(Context context, String dynamicId, String publishUserId, int dynamicType, int targetPosition) {
        Intent intent = new Intent(context, DynamicDetailActivity.class);
        intent.putExtra("key_dynamic_id", dynamicId);
        intent.putExtra("key_publish_user_id", publishUserId);
        intent.putExtra("key_friend_circle", dynamicType);
        intent.putExtra("key_target_position", targetPosition);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        if (null != getIntent()) {
            mDynamicId = getIntent().getStringExtra("key_dynamic_id");
            mPublishUserId = getIntent().getStringExtra("key_publish_user_id");
            mDynamicType = getIntent().getIntExtra("key_friend_circle", 1);
            mTargetPosition = getIntent().getIntExtra("key_target_position", 0);
        }

        if (mDynamicType == 3) {
            mImageMore.setVisibility(View.GONE);
        } else {
            mImageMore.setVisibility(View.VISIBLE);
        }


        mEmoticonPickerView.setWithSticker(true);

        // Keyboard show/hide changes come back through onKeyboardChange; the listener is released
        // in onDestroy.
        mKeyboardChangeListener = new KeyboardChangeListener(this);
        mKeyboardChangeListener.setKeyBoardListener(this);

        mImageWatcherHelper = ImageWatcherHelper.with(this, new PreviewImageLoader());
        // Long-pressing a picture in the preview opens a dialog that offers to save it by its uri.
        mImageWatcherHelper.setOnPictureLongPressListener((iv, uri, position) -> {
            new SaveImageDialog(DynamicDetailActivity.this).saveImage(SaveImageDialog.SaveType.Image, uri).show();
        });

        // Comments are loaded by post id with no page argument, so only pull-to-refresh is
        // enabled.
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setOnRefreshListener(this);

        mDynamicDetailHeaderView = new DynamicDetailHeaderView(this);
        // The header is added before setAdapter, an order that older ListView versions require; it
        // takes list position 0.
        mListView.addHeaderView(mDynamicDetailHeaderView);
        // The adapter gets mPublishUserId, so the extras must be read before this line.
        mDynamicDetailCommentAdapter = new DynamicDetailCommentAdapter(this, this, mPublishUserId);
        mListView.setAdapter(mDynamicDetailCommentAdapter);

        // Starts the first load, because autoRefresh ends up calling onRefresh below.
        mSmartRefreshLayout.autoRefresh();
    }

    @OnClick({R.id.img_back, R.id.img_more, R.id.img_emoji, R.id.txt_send})
    void onClickView(View view) {
        switch (view.getId()) {
            case R.id.img_back: //返回
                finish();
                break;

            case R.id.img_more: //更多
                // False when the publisher id is null or empty, so such a post gets the non-owner
                // options.
                boolean isSelf = !TextUtils.isEmpty(mPublishUserId) && mPublishUserId.equals(UserHelper.getUserId()); // 判断是否是自己发布的动态
                if (mDynamicType == 2) {
                    // The popup's item index is ignored: the owner always gets the delete
                    // confirmation, and anyone else goes to the report screen.
                    new DeleteDynamicPopupWindow(this).setMySelf(isSelf)
                            .setOnDialogItemClickListener((index, item) -> {
                                if (isSelf) {
                                    new CommonMessageDialog(DynamicDetailActivity.this)
                                            .setMessage("确定删除这条动态？")
                                            .setOnDialogItemClickListener((index2, item2) -> {
                                                // Only index 1 of the confirm dialog deletes the
                                                // post; any other choice just closes the dialog.
                                                if (index2 == 1) {
                                                    onClickDelete(mDynamicId, 0);
                                                }
                                            }).show();
                                } else {
                                    // The report type is passed as the string "2".
                                    ReportOptionsActivity.intentReportOptions(DynamicDetailActivity.this,
                                            String.valueOf(2), mPublishUserId, mDynamicId, null, false);
                                }
                            }).showAsDropDown(view);

                } else if (mDynamicType == 1) {
                    new DynamicDetailShareDialog(this).setMySelf(isSelf).setOnDialogItemClickListener((index, item) -> {
                        // Actions are chosen by the item's label text, so an item whose label
                        // matches no case does nothing.
                        switch (item) {
                            case "朋友圈":  // 朋友圈
                                if (null != mDynamicBean) {
                                    String type = mDynamicBean.getType();
                                    String url = null;
                                    // A type "1" post shares its first picture's url and any other
                                    // type shares the first item's video url; url stays null when
                                    // there are no items.
                                    if (mDynamicBean.getYhzp() != null && mDynamicBean.getYhzp().size() > 0) {
                                        if ("1".equals(type)) {
                                            url = mDynamicBean.getYhzp().get(0).getTpurl();
                                        } else {
                                            url = mDynamicBean.getYhzp().get(0).getVideo_url();
                                        }
                                    }
                                    PublishDynamicActivity.forwardDynamic(DynamicDetailActivity.this, new ForwardDynamicBean(mDynamicBean.getPostmsgid(), mDynamicBean.getType(), url, mDynamicBean.getFbwznr()));
                                } else {
                                    ToastUtils.showShortToast(DynamicDetailActivity.this, "无法获取分享数据");
                                }
                                break;
                            case "好友":  // 好友
                                if (null == mDynamicBean) {
                                    ToastUtils.showShortToast(DynamicDetailActivity.this, "无法获取分享数据");
                                    break;
                                }
                                DynamicMessageAttachment attachment = new DynamicMessageAttachment();
                                attachment.setCircleId(mDynamicId);
                                attachment.setContent(mDynamicBean.getFbwznr());
                                attachment.setCircleType(mDynamicBean.getType());
                                // For type "1" a post without pictures gets an empty head image
                                // instead of null.
                                if ("1".equals(mDynamicBean.getType())) {     // 可能没有图片
                                    if (mDynamicBean.getYhzp() != null && mDynamicBean.getYhzp().size() > 0) {
                                        attachment.setHeadImage(mDynamicBean.getYhzp().get(0).getTpurl());
                                    } else {
                                        attachment.setHeadImage("");
                                    }

                                } else if ("2".equals(mDynamicBean.getType())) {
                                    attachment.setHeadImage(mDynamicBean.getYhzp().get(0).getTpurl());

                                }
                                attachment.setCircle_userId(mDynamicBean.getAppuserinfo().getUserid());
                                attachment.setName(mDynamicBean.getAppuserinfo().getXm());
                                // The custom message is addressed P2P to the publisher's account
                                // id and then handed to ForwardMessageActivity.
                                IMMessage forward2Msg = MessageBuilder.createCustomMessage(mDynamicBean.getAppuserinfo().getYx_accid(),
                                        SessionTypeEnum.P2P, attachment);
                                ForwardMessageActivity.startForwardMessage(DynamicDetailActivity.this, forward2Msg);
                                break;
                            case "删除":  // 删除
                                new CommonMessageDialog(DynamicDetailActivity.this)
                                        .setMessage("确定删除这条动态？")
                                        .setOnDialogItemClickListener((index2, item2) -> {
                                            if (index2 == 1) {
                                                onClickDelete(mDynamicId, 0);
                                            }
                                        }).show();
                                break;
                            case "举报": // 举报
                                ReportOptionsActivity.intentReportOptions(DynamicDetailActivity.this,
                                        String.valueOf(2), mPublishUserId, mDynamicId, null, false);
                                break;
                        }
                    }).show();
                }
                break;
            case R.id.img_emoji: //选择表情
                // The keyboard is asked to hide first and the picker appears 200 ms later; if the
                // keyboard is shown again, onKeyboardChange hides the picker.
                CommonUtils.hideSoftKey(this, mEditTextInput);
                new Handler().postDelayed(() -> {
                    mEmoticonPickerView.setVisibility(View.VISIBLE);
                    mEmoticonPickerView.show(new IEmoticonSelectedListener() {
                        @Override
                        public void onStickerSelected(String s, String s1) {
                        }

                        @Override
                        public void onEmojiSelected(String key) {
                            Editable mEditable = mEditTextInput.getText();
                            // The picker sends "/DEL" for backspace; sending a DEL key-down makes
                            // the EditText delete one character or the current selection.
                            if (key.equals("/DEL")) {  //点击退格键
                                mEditTextInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                            } else {
                                int start = mEditTextInput.getSelectionStart();
                                int end = mEditTextInput.getSelectionEnd();
                                // getSelectionStart returns -1 when the field has no selection, so
                                // start is clamped to 0. Example: text "ab" with the cursor at 1
                                // and key "[x]" gives "a[x]b".
                                if (start < 0) {
                                    start = 0;
                                }
                                mEditable.replace(start, end, key);
                            }
                        }
                    });
                }, 200);
                break;

            case R.id.txt_send: //发送评论
                Editable text = mEditTextInput.getText();
                // Only an empty field is refused; text made only of spaces is still sent.
                if (TextUtils.isEmpty(text)) {
                    ToastUtils.showShortToast(this, "请输入评论内容");
                    return;
                }
                // The loading dialog is closed in onReplyOrCommentSuccess or
                // onReplyOrCommentFailure.
                showLoading();
                // mReplyUserId stays null unless a comment was picked through onReplyComment, so
                // it tells a reply apart from a top-level comment.
                getPresenter().dynamicCommentAndReply(mDynamicId, text.toString(), mPublishUserId, mReplyUserId);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // While an image preview is open, the back press only closes the preview.
        if (!mImageWatcherHelper.handleBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public DynamicDetailPresenter onCreatePresenter() {
        return new DynamicDetailPresenter(this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Both requests start together; only the comment-list callbacks end the refresh animation,
        // and the detail callbacks never touch it.
        getPresenter().queryDynamicDetail(mDynamicId, mPublishUserId);
        getPresenter().loadDynamicCommentData(mDynamicId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the keyboard listener registered in initData.
        if (mKeyboardChangeListener != null) {
            mKeyboardChangeListener.destroy();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dynamic_detail;
    }

    @Override
    public void onDynamicDetailSuccess(BaseResObjBean<DynamicBean> dynamicDetailEntityBaseGsonBean) {
        // A null response or null data leaves the screen and mDynamicBean unchanged.
        if (dynamicDetailEntityBaseGsonBean != null && dynamicDetailEntityBaseGsonBean.getData() != null) {
            mDynamicBean = dynamicDetailEntityBaseGsonBean.getData();
            Glide.with(this).load(mDynamicBean.getAppuserinfo().getTxurl())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(RequestOptions.circleCropTransform())
                    .into(mImgAvatar);
            mTxtUserName.setText(mDynamicBean.getAppuserinfo().getXm());
            // The header gets the shared image watcher, so its pictures open in the same preview
            // that onBackPressed closes.
            mDynamicDetailHeaderView.setDynamicBean(mDynamicBean, mImageWatcherHelper, mDynamicType);
        }
    }

    @Override
    public void onDynamicDetailFailure(ApiException e) {
        // Only error code 1017 is handled: its message is shown, and the more button and comment
        // bar are hidden; any other code is ignored here.
        if (e.getCode() == 1017) {
            ToastUtils.showShortToast(this, e.getMessage());
            mImageMore.setVisibility(View.GONE);
            layoutBottomComment.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetCommentListSuccess(BaseResArrayBean<CommentBean> dynamicCommentBaseGsonBean) {
        // The refresh is ended before the adapter check, so the spinner stops even when there is
        // no adapter.
        mSmartRefreshLayout.finishRefresh(true);
        if (mDynamicDetailCommentAdapter != null) {
            mDynamicDetailCommentAdapter.setCommentBeans(dynamicCommentBaseGsonBean.getData());
        }
    }

    @Override
    public void onGetCommentListFailure() {
        mSmartRefreshLayout.finishRefresh(false);
    }

    @Override
    public void onReplyOrCommentSuccess() {
        // clearEdtTextState also drops the reply target, so the next send is a top-level comment
        // again.
        hideLoading();
        clearEdtTextState();
        // The list is reloaded from the server, while the header count is raised locally. List
        // screens receive EVENT_TYPE_COMMENT with +1 for mTargetPosition.
        mSmartRefreshLayout.autoRefresh();

        if (mDynamicDetailHeaderView != null) {
            mDynamicDetailHeaderView.updateCommentNumber(true);
            //通知朋友圈列表动态评论数加1
            EventBus.getDefault().post(new NotifyCommentOrPraiseEvent(NotifyCommentOrPraiseEvent.EVENT_TYPE_COMMENT, mTargetPosition, true));
        }
    }

    @Override
    public void onReplyOrCommentFailure() {
        hideLoading();
        ToastUtils.showShortToast(this, "评论失败");
    }

    @Override
    public void onDeleteCommentSuccess(int targetPosition) {
        hideLoading();
        if (mDynamicDetailCommentAdapter != null) {
            // Removes the row locally by position instead of reloading, which relies on the same
            // targetPosition that onDeleteComment gave the presenter.
            mDynamicDetailCommentAdapter.notifyDateDeleteItemComment(targetPosition);
        }

        if (mDynamicDetailHeaderView != null) {
            // This mirrors the comment success path: the header count goes down and EVENT_TYPE_COMMENT
            // is posted with false.
            mDynamicDetailHeaderView.updateCommentNumber(false);
            //通知朋友圈列表动态评论数减1
            EventBus.getDefault().post(new NotifyCommentOrPraiseEvent(NotifyCommentOrPraiseEvent.EVENT_TYPE_COMMENT, mTargetPosition, false));
        }
    }

    @Override
    public void onDeleteCommentFailure() {
        hideLoading();
        ToastUtils.showShortToast(this, "删除评论失败");
    }

    @Override
    public void onDeleteDynamicSuccess(int targetPosition) {
        hideLoading();
        // Closes the detail screen once the post is deleted.
        finish();
    }

    @Override
    public void onDeleteDynamicFailure() {
        hideLoading();
        ToastUtils.showShortToast(this, "动态删除失败");
    }

    /**
     * EVENT_TYPE_PRAISE carries the new praise state for the dynamic at mTargetPosition.
     */
    @Override
    public void onPraiseSuccess(boolean isPraised) {
        //通知朋友圈列表动态点赞状态
        EventBus.getDefault().post(new NotifyCommentOrPraiseEvent(NotifyCommentOrPraiseEvent.EVENT_TYPE_PRAISE, mTargetPosition, isPraised));
    }

    @Override
    public void onClickDelete(String dynamicId, int targetPosition) {
        // The result comes back in onDeleteDynamicSuccess or onDeleteDynamicFailure, and both hide
        // this loading dialog.
        showLoading();
        getPresenter().deleteDynamic(dynamicId, 0);
    }

    @Override
    public void onClickPraise(String dynamicId, String publishUserId, boolean isPraised) {
        // No loading dialog is shown; the praise result comes back through onPraiseSuccess.
        getPresenter().praiseDynamic(dynamicId, publishUserId, isPraised);
    }

    @Override
    public void onReplyComment(int targetPosition, String userName, String targetUserId) {
        // Stores the reply target for the next send and shows it in the hint; for example,
        // userName "abc" gives "回复：abc".
        mReplyUserId = targetUserId;
        mEditTextInput.requestFocus();
        CommonUtils.showSoftKey(this, mEditTextInput);
        mEditTextInput.setHint(String.format("回复：%s", userName));
    }

    @Override
    public void onDeleteComment(int targetPosition, String commentId) {
        showLoading();
        getPresenter().deleteComment(targetPosition, mDynamicId, commentId);
    }

    private void clearEdtTextState() {
        // Resets everything a reply sets: the target, focus, text, hint and keyboard.
        mReplyUserId = null;
        mEditTextInput.clearFocus();
        mEditTextInput.setText("");
        mEditTextInput.setHint("说点什么吧...");
        CommonUtils.hideSoftKey(this, mEditTextInput);
    }

    @Override
    public void onKeyboardChange(boolean isShow, int keyboardHeight) {
        // Hiding the keyboard also throws away the draft text and the reply target through
        // clearEdtTextState.
        if (isShow) {
            mEmoticonPickerView.setVisibility(View.GONE);
        } else {
            clearEdtTextState();
        }
    }

    @Override
    public void onClickComment() {//点击评论
        // Starts a new top-level comment, like clearEdtTextState, except that it focuses the field
        // and opens the keyboard instead of hiding it.
        mReplyUserId = null;
        mEditTextInput.setText("");
        mEditTextInput.setHint("说点什么吧...");
        mEditTextInput.requestFocus();
        CommonUtils.showSoftKey(this, mEditTextInput);
    }

}
