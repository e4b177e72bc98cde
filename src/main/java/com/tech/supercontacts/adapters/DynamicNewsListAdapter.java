package com.tech.supercontacts.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tech.supercontacts.R;
import com.tech.supercontacts.model.DynamicNewsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Comment and like notices of one dynamic type: who (avatar, name), on which post (its text) and
 * when. After the new notices, a footer asks for the older ones.
 */
public class DynamicNewsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_NEWS = 0;
    private static final int TYPE_HISTORY = 1;

    private Context mContext;
    private OnClickLookHistoryListener mListener;
    private List<DynamicNewsBean> mNewsBeans = new ArrayList<>();
    private boolean mShowHistory;

    public DynamicNewsListAdapter(Context context, OnClickLookHistoryListener listener, int dynamicType) {
        mContext = context;
        // dynamicType (1 nearby, 2 friends) is already in the screen's requests; rows look alike.
        mListener = listener;
    }

    /**
     * Shows the loaded notices in place of the old ones. After the new notices (isRefresh) the
     * history footer is offered; the history itself is the full list, so then it is not.
     */
    public void setDynamicNewsBeans(List<DynamicNewsBean> beans, boolean isRefresh) {
        mNewsBeans.clear();
        if (beans != null) {
            mNewsBeans.addAll(beans);
        }
        mShowHistory = isRefresh;
        notifyDataSetChanged();
    }

    /**
     * Empties the list once the notices were cleared on the server.
     */
    public void clearRecyclerView() {
        mNewsBeans.clear();
        mShowHistory = false;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return position < mNewsBeans.size() ? TYPE_NEWS : TYPE_HISTORY;
    }

    @Override
    public int getItemCount() {
        return mNewsBeans.size() + (mShowHistory ? 1 : 0);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (viewType == TYPE_HISTORY) {
            View footer = inflater.inflate(R.layout.footer_dynamic_news_history_view, parent, false);
            footer.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onClickLookHistory();
                }
            });
            return new RecyclerView.ViewHolder(footer) {
            };
        }
        return new NewsViewHolder(inflater.inflate(R.layout.item_recycler_dynamic_news_view, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof NewsViewHolder)) {
            return;
        }
        NewsViewHolder viewHolder = (NewsViewHolder) holder;
        DynamicNewsBean bean = mNewsBeans.get(position);
        Glide.with(mContext).load(bean.getTpurl())
                .apply(new RequestOptions().circleCrop().placeholder(R.drawable.icon_default_avatar).error(R.drawable.icon_default_avatar))
                .into(viewHolder.imgHead);
        viewHolder.txtName.setText(bean.getXm());
        viewHolder.txtContent.setText(bean.getEncodeFbwznr());
        viewHolder.txtTime.setText(bean.getCjsj());
    }

    static class NewsViewHolder extends RecyclerView.ViewHolder {
        ImageView imgHead;
        TextView txtName;
        TextView txtContent;
        TextView txtTime;

        NewsViewHolder(@NonNull View itemView) {
            super(itemView);
            imgHead = itemView.findViewById(R.id.img_head);
            txtName = itemView.findViewById(R.id.txt_name);
            txtContent = itemView.findViewById(R.id.txt_content);
            txtTime = itemView.findViewById(R.id.txt_time);
        }
    }

    public interface OnClickLookHistoryListener {
        void onClickLookHistory();
    }
}
