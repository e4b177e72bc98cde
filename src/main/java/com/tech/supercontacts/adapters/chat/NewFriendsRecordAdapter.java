/*
 * Lists friend-request records, each with an avatar, name and company, plus either agree/ignore
 * buttons or a final label chosen by the record's status string. Tapping the avatar or the row
 * opens the requester's card detail. Agree and ignore change no data themselves: they pass the row
 * position, application id, target status and optional description to the OnClickOperateListener.
 * Its owner can then call notifySingleData with the new status to redraw only that row.
 * clearAdapterData empties the list.
 */
package com.tech.supercontacts.adapters.chat;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tech.supercontacts.R;
import com.tech.supercontacts.base.BaseRecyclerAdapter;
import com.tech.supercontacts.base.BaseRecyclerViewHolder;
import com.tech.supercontacts.model.NewFriendsRecordBean;
import com.tech.supercontacts.ui.activity.nearby.CardDetailActivity;
import com.tech.supercontacts.ui.widget.dialogs.SelectNewFriendsTypeDialog;

/**
 * 功能描述：新的朋友记录
 */
public class NewFriendsRecordAdapter extends BaseRecyclerAdapter<NewFriendsRecordBean> {

    /**
     * Receiver of agree/ignore actions; when null, both buttons do nothing.
     */
    private OnClickOperateListener mOnClickOperateListener;

    public NewFriendsRecordAdapter(Context context, OnClickOperateListener listener) {
        super(context);
        mOnClickOperateListener = listener;
    }


    /**
     * 更新单条数据
     *
     * @param updatePosition
     */
    public void notifySingleData(int updatePosition, String status) {
        if (mArrayData != null) {
            // A missing list or out-of-range position is ignored silently. Otherwise the status is
            // overwritten in place and only that row is rebound, which swaps its buttons for the
            // result label.
            if (updatePosition < mArrayData.size()) {
                mArrayData.get(updatePosition).setStatus(status);
                notifyItemChanged(updatePosition);
            }
        }
    }


    public void clearAdapterData() {
        if (mArrayData != null) {
            mArrayData.clear();
            // Full refresh, since every row is gone.
            notifyDataSetChanged();
        }
    }

    @Override
    protected void onOutBindViewHolder(@NonNull BaseRecyclerViewHolder viewHolder, int innerPosition) {
        if (mArrayData != null) {
            if (innerPosition < mArrayData.size()) {
                NewFriendsRecordBean recordBean = mArrayData.get(innerPosition);
                viewHolder.setText(R.id.txt_user_name, recordBean.getXm());
                viewHolder.setText(R.id.txt_company, recordBean.getZzgsmc());
                viewHolder.showCircleImage(mContext, R.id.img_avatar, recordBean.getTxurl());
                viewHolder.getImageView(R.id.img_avatar).setOnClickListener(v -> {
                    CardDetailActivity.intentCardDetail(mContext, recordBean.getUserid());
                });

                viewHolder.getRelativieLayout(R.id.layout_new_friend_record).setOnClickListener(v -> {
                    CardDetailActivity.intentCardDetail(mContext, recordBean.getUserid());
                });

                LinearLayout layout_applying = viewHolder.getLinearLayout(R.id.layout_applying);
                TextView txt_agreed_or_ignored = viewHolder.getTextView(R.id.txt_agreed_or_ignored);

                // Status "1" means pending: buttons shown, label hidden. Any other value hides the
                // buttons.
                if ("1".equals(recordBean.getStatus())) { //申请中
                    layout_applying.setVisibility(View.VISIBLE);
                    txt_agreed_or_ignored.setVisibility(View.GONE);
                    viewHolder.getTextView(R.id.txt_agree).setOnClickListener(v -> {
                        // Agreeing goes through a dialog, and its description is forwarded with
                        // status "2". getAdapterPosition is read at click time rather than using
                        // the bound index, so the position stays current if rows moved after
                        // binding.
                        new SelectNewFriendsTypeDialog(mContext).setOnClickOperateListener((dialog, type, id, desc) -> {
                            if (mOnClickOperateListener != null) {
                                mOnClickOperateListener.onClickOperate(viewHolder.getAdapterPosition(), recordBean.getApplicationid(), String.valueOf(2), desc);
                            }
                        }).show();
                    });
                    viewHolder.getTextView(R.id.txt_ignore).setOnClickListener(v -> {
                        if (mOnClickOperateListener != null) {
                            // Ignoring skips the dialog and sends status "3" with a null
                            // description.
                            mOnClickOperateListener.onClickOperate(viewHolder.getAdapterPosition(), recordBean.getApplicationid(), String.valueOf(3), null);
                        }
                    });

                } else {
                    layout_applying.setVisibility(View.GONE);
                    txt_agreed_or_ignored.setVisibility(View.VISIBLE);
                    // Statuses "2" and "3" get their own labels; any other status passes null,
                    // which leaves the label empty.
                    txt_agreed_or_ignored.setText("2".equals(recordBean.getStatus()) ? "已同意" :
                            "3".equals(recordBean.getStatus()) ? "已忽略" : null);
                }

            }
        }
    }

    @Override
    protected BaseRecyclerViewHolder onOutCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // The row is inflated without being attached; the RecyclerView attaches it itself.
        return new BaseRecyclerViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_recycler_new_friends_record, viewGroup, false));
    }


    /**
     * Arguments are the row to update, the application id, the target status ("2" agree or "3"
     * ignore) and the dialog description, which is null for ignore.
     */
    public interface OnClickOperateListener {
        void onClickOperate(int updatePosition, String applicationid, String status, String desc);
    }

}
