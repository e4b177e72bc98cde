/*
 * Supplies the rows of a list of comments on one post. getView inflates a row or reuses a recycled
 * one, and a holder bound through ButterKnife fills it from a CommentBean. Row taps, long presses
 * and the delete label pass the position and ids back to the listener given at construction, and
 * that listener does the actual replying or deleting. After a deletion the owner can drop the row
 * with notifyDateDeleteItemComment. Which long-press menu appears depends on the publishing user's
 * id compared with the current user.
 */
package com.tech.supercontacts.adapters;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.tech.supercontacts.R;
import com.tech.supercontacts.model.CommentBean;
import com.tech.supercontacts.ui.activity.nearby.CardDetailActivity;
import com.tech.supercontacts.ui.widget.dialogs.CommonMenuDialog;
import com.tech.supercontacts.ui.widget.dialogs.CopyTextDialog;
import com.tech.supercontacts.utils.DateHelper;
import com.tech.supercontacts.utils.ToastUtils;
import com.tech.supercontacts.utils.UserHelper;

import java.util.Arrays;
import java.util.List;

public class DynamicDetailCommentAdapter extends BaseAdapter {

    private OnReplyOrDeleteCommentListener mOnReplyOrDeleteCommentListener;
    private List<CommentBean> mCommentBeans;
    private Context mContext;
    private String mPublishUserId;//发布动态的用户id

    /**
     * Keeps the caller's list itself, not a copy, so removals made by notifyDateDeleteItemComment
     * also change the owner's list.
     */
    public void setCommentBeans(List<CommentBean> commentBeans) {
        mCommentBeans = commentBeans;
        notifyDataSetChanged();
    }

    /**
     * The comment list is not set here, so the adapter shows zero rows until setCommentBeans is
     * called.
     */
    public DynamicDetailCommentAdapter(Context context, OnReplyOrDeleteCommentListener onReplyOrDeleteCommentListener, String publishUserId) {
        mContext = context;
        mOnReplyOrDeleteCommentListener = onReplyOrDeleteCommentListener;
        mPublishUserId = publishUserId;
    }



    /**
     * Non-static inner class so its listeners can reach the adapter's context, listener and
     * publisher id through getOuterAdapter.
     */
    class DynamicDetailCommentViewHolder {

        @BindView(R.id.img_avatar)
        ImageView imgAvatar;
        @BindView(R.id.img_vip_flag)
        ImageView imgAuthStatus;
        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.txt_comment_content)
        TextView txtCommentContent;
        @BindView(R.id.txt_time)
        TextView txtTime;
        @BindView(R.id.layout_reply)
        LinearLayout layoutReply;
        @BindView(R.id.txt_parent_name)
        TextView txtParentName;
        @BindView(R.id.txt_delete)
        TextView txtDelete;

        public DynamicDetailCommentViewHolder(View viewById) {
            ButterKnife.bind(this, viewById);
        }

        /**
         * Every view and listener is set on each call because rows are recycled, and the new
         * listeners capture this bean and position. With a null bean the row keeps whatever a
         * previous bind left on it.
         */
        public void bindData(View convertView, CommentBean commentBean, int position) {
            if (commentBean != null) {
                Glide.with(mContext).load(commentBean.getTxurl()).transition(DrawableTransitionOptions.withCrossFade()).apply(RequestOptions.circleCropTransform()).into(imgAvatar);
                txtName.setText(commentBean.getXm());
                // The badge shows only when the status is exactly "1"; null or any other value
                // hides it.
                imgAuthStatus.setVisibility("1".equals(commentBean.getZyrz_zt()) ? View.VISIBLE : View.GONE);
                // Passes ImageSpan.ALIGN_BOTTOM to MoonUtil as the alignment for any image spans
                // it adds to the comment text.
                MoonUtil.identifyFaceExpression(mContext, txtCommentContent, commentBean.getPlnr(), ImageSpan.ALIGN_BOTTOM);
                // Date and time are joined with one space before DateHelper formats them; a null
                // part becomes the text "null".
                txtTime.setText(DateHelper.spStandarTime(String.format("%s %s", commentBean.getPlrq(), commentBean.getPlsj())));
                String parentName = commentBean.getParentName();
                imgAvatar.setOnClickListener(v -> CardDetailActivity.intentCardDetail(getOuterAdapter().mContext, commentBean.getPlrid()));
                String plrId = commentBean.getPlrid();
                // The delete label appears only on comments written by the current user; an empty
                // commenter id always hides it.
                if (TextUtils.isEmpty(plrId) || !plrId.equals(UserHelper.getUserId())) {
                    txtDelete.setVisibility(View.GONE);
                } else {
                    txtDelete.setVisibility(View.VISIBLE);
                }
                // The "reply to" line shows only when the comment answers someone, that is, when
                // it has a parent name.
                if (TextUtils.isEmpty(parentName)) {
                    layoutReply.setVisibility(View.GONE);
                } else {
                    layoutReply.setVisibility(View.VISIBLE);
                    txtParentName.setText(parentName);
                }
                convertView.setOnLongClickListener(v -> {
                    // The copy-and-delete menu appears only when the current user published the
                    // post and the comment is by someone else. Your own comments, other people's
                    // posts and a missing publisher id all fall through to the plain copy dialog.
                    if (!TextUtils.isEmpty(getOuterAdapter().mPublishUserId)  && getOuterAdapter().mPublishUserId.equals(UserHelper.getUserId())
                            && commentBean.getPlrid() != null && !commentBean.getPlrid().equals(UserHelper.getUserId())){//你自己发布了动态，有用户给你评论了，给出复制和删除功能
                        List<String> msgList = Arrays.asList("复制", "删除");
                        CommonMenuDialog convertViewRightMenuDialog = new CommonMenuDialog(getOuterAdapter().mContext).addMenuData(msgList);
                        convertViewRightMenuDialog.setOnDialogItemClickListener((index, item) -> {
                            // Index 0 is copy and any other index is delete, matching the order of
                            // msgList.
                            if (index == 0) {
                                if (TextUtils.isEmpty(commentBean.getPlnr())) {
                                    ToastUtils.showLongToast(getOuterAdapter().mContext, "复制文本不能为空");
                                } else {
                                    ClipboardManager cmb = (ClipboardManager)getOuterAdapter().mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                    cmb.setPrimaryClip(ClipData.newPlainText(null, commentBean.getPlnr()));
                                    ToastUtils.showLongToast(getOuterAdapter().mContext, "已复制");
                                }
                            } else {
                                getOuterAdapter().mOnReplyOrDeleteCommentListener.onDeleteComment(position, commentBean.getCommentid());
                            }
                        }).show();
                    }else {
                        new CopyTextDialog(getOuterAdapter().mContext, commentBean.getPlnr()).show();
                    }
                    // Returning true consumes the long press, so the row's click listener does not
                    // also fire and start a reply.
                    return true;
                });
                // A plain tap asks the owner to start a reply, passing the commenter's name and
                // id.
                convertView.setOnClickListener(v -> {
                    if (getOuterAdapter().mOnReplyOrDeleteCommentListener != null)
                        getOuterAdapter().mOnReplyOrDeleteCommentListener.onReplyComment(position, commentBean.getXm(), commentBean.getPlrid());
                });
                txtDelete.setOnClickListener(v -> {
                    if (getOuterAdapter().mOnReplyOrDeleteCommentListener != null)
                        getOuterAdapter().mOnReplyOrDeleteCommentListener.onDeleteComment(position, commentBean.getCommentid());
                });
            }
        }

        private DynamicDetailCommentAdapter getOuterAdapter() {
            return DynamicDetailCommentAdapter.this;
        }
    }

    @Override
    public int getCount() {
        return mCommentBeans == null ? 0 : mCommentBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift when an earlier row is removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DynamicDetailCommentViewHolder dynamicDetailCommentViewHolder;
        // New rows store their holder as the view tag, and recycled rows read it back instead of
        // looking the views up again.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_dynamic_detail_comment_view, parent, false);
            dynamicDetailCommentViewHolder = new DynamicDetailCommentViewHolder(convertView);
            convertView.setTag(dynamicDetailCommentViewHolder);
        } else {
            dynamicDetailCommentViewHolder = (DynamicDetailCommentViewHolder) convertView.getTag();
        }
        // Positions past the end of the list are left unbound and keep their recycled content.
        if (mCommentBeans != null && position < mCommentBeans.size()) {
            dynamicDetailCommentViewHolder.bindData(convertView, mCommentBeans.get(position), position);
        }
        return convertView;
    }

    /**
     * Removes the row from the shared list and refreshes the list; a position at or beyond the
     * size is ignored.
     */
    public void notifyDateDeleteItemComment(int position) {
        if (mCommentBeans != null && position < mCommentBeans.size()) {
            mCommentBeans.remove(position);
            notifyDataSetChanged();
        }
    }

    /**
     * Implemented by the owner; the adapter only reports which row and which ids were acted on.
     */
    public interface OnReplyOrDeleteCommentListener {

        void onReplyComment(int position, String commentUserName, String commentUserId);

        void onDeleteComment(int position, String commentId);
    }
}
