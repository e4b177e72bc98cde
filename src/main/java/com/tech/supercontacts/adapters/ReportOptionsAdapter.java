/*
 * Shows each report option's value as a row, and passes the option's id and value to the hosting
 * context when a row is tapped.
 */
package com.tech.supercontacts.adapters;

import android.content.Context;
import android.support.annotation.NonNull;

import com.tech.supercontacts.R;
import com.tech.supercontacts.base.BaseRecyclerViewHolder;
import com.tech.supercontacts.base.SimpleRecyclerAdapter;
import com.tech.supercontacts.model.ReportOptionsBean;

/**
 * @function 用户举报意见
 */
public class ReportOptionsAdapter extends SimpleRecyclerAdapter<ReportOptionsBean> {

    private OnItemClickReportListener mOnItemClickReportListener;

    public interface OnItemClickReportListener {
        void onItemClickReport(String id, String value);
    }

    public ReportOptionsAdapter(Context context) {
        super(context, R.layout.item_recycler_report_options);
        // Only a context that implements OnItemClickReportListener receives taps; with any other
        // context the rows still show, but clicks do nothing.
        if (context instanceof OnItemClickReportListener) {
            mOnItemClickReportListener = (OnItemClickReportListener) context;
        }
    }

    @Override
    public void bindData(@NonNull BaseRecyclerViewHolder holder, ReportOptionsBean bean, int position) {
        holder.setText(R.id.txt_name, bean.getValue());
        // The listener is reattached on every bind, so a recycled row always reports the bean it
        // currently shows.
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickReportListener != null) {
                mOnItemClickReportListener.onItemClickReport(bean.getId(), bean.getValue());
            }
        });
    }

}
