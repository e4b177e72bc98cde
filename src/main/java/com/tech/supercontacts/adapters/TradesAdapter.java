/*
 * Shows a list of trade entries, each as a text row with a check mark that is visible only on the
 * row whose value equals the trade passed to the constructor. Callers fill it through setData and
 * register a TradeItemListener. A tap on a row's text, not on the whole row, rebinds every row and
 * then passes that row's bean to the listener.
 */
package com.tech.supercontacts.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tech.supercontacts.R;
import com.tech.supercontacts.model.TradesBean;

import java.util.ArrayList;
import java.util.List;

public class TradesAdapter extends RecyclerView.Adapter<TradesAdapter.TradesViewHolder> {
    private List<TradesBean> mListData;
    private Context mContext;
    /**
     * Compared by equals against each bean's value; null shows no check mark on any row.
     */
    private String mCurrentTrade;

    public TradesAdapter(Context context, String currentTrade) {
        mListData = new ArrayList<>();
        mContext = context;
        mCurrentTrade = currentTrade;
    }

    /**
     * Appends to the rows already held rather than replacing them, so calling it twice with the
     * same list shows each entry twice.
     */
    public void setData(List<TradesBean> data) {
        mListData.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TradesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_trades, parent, false);
        return new TradesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TradesViewHolder holder, final int position) {
        final TradesBean bean = mListData.get(position);
        if (bean != null) {
            holder.tvTrades.setText(bean.getValue());
            holder.imgSelect.setVisibility(mCurrentTrade != null &&  mCurrentTrade.equals(bean.getValue()) ? View.VISIBLE : View.GONE);
            // The listener field is read when the text is tapped, not when the row is bound, so a
            // listener set after binding still receives taps.
            holder.tvTrades.setOnClickListener((View view) -> {
                notifyDataSetChanged();
                if (mListener != null) {
                    mListener.onItemSelect(bean);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mListData.size();
    }

    static class TradesViewHolder extends RecyclerView.ViewHolder {
        TextView tvTrades;
        ImageView imgSelect;

        public TradesViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTrades = itemView.findViewById(R.id.tv_item_trades);
            imgSelect = itemView.findViewById(R.id.img_select);
        }
    }

    public interface TradeItemListener {
        void onItemSelect(TradesBean tradesBean);
    }
    private TradeItemListener mListener;
    public void setTradeItemListener(TradeItemListener listener) {
        mListener = listener;
    }
}
