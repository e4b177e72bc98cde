/*
 * Shows the four visibility scopes a new post can use and marks one as selected. mScopeNames and
 * mScopeType are parallel lists: the name and the type at the same index describe one scope. A tap
 * moves the selection, redraws all rows, and sends the name and type to the hosting context if it
 * implements OnClickSelectScopeListener.
 */
package com.tech.supercontacts.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tech.supercontacts.R;
import com.tech.supercontacts.ui.activity.moments.PublishDynamicActivity;

import java.util.Arrays;
import java.util.List;

/**
 * @function 发布动态时选择作用范围
 */
public class SelectDynamicScopeAdapter extends RecyclerView.Adapter<SelectDynamicScopeAdapter.SelectDynamicScopeViewHolder> {

    private Context mContext;

    private int mDynamicType;

    private OnClickSelectScopeListener mOnClickSelectScopeListener;

    public interface OnClickSelectScopeListener {
        void onClickSelectScope(String scopeName, int scopeType);
    }

    private List<String> mScopeNames = Arrays.asList("所有人可见", "生活好友不可见", "工作好友不可见", "仅自己可见");

    /**
     * The value at index i here is the type of mScopeNames entry i, so the two lists must keep the
     * same length and order.
     */
    private List<Integer> mScopeType = Arrays.asList(1, 4, 5, 6);

    private int mSelectedPosition;

    public SelectDynamicScopeAdapter(Context context, int dynamicType, int currentDynamicType) {
        this.mContext = context;
        this.mDynamicType = dynamicType;
        // The selection starts at the index of the current type, so 5 gives index 2. A type not in
        // the list gives -1, and then no row is marked.
        mSelectedPosition = mScopeType.indexOf(currentDynamicType);
        if (context instanceof OnClickSelectScopeListener) {
            mOnClickSelectScopeListener = (OnClickSelectScopeListener) context;
        }
    }

    @NonNull
    @Override
    public SelectDynamicScopeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SelectDynamicScopeViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_recycler_select_dynamic_scope_view, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SelectDynamicScopeViewHolder holder, int position) {
        String scopeName = mScopeNames.get(position);
        int scopeType = mScopeType.get(position);
        holder.txtName.setText(scopeName);
        holder.imgSelect.setVisibility(mSelectedPosition == position ? View.VISIBLE : View.GONE);
        holder.txtName.setTextColor(mSelectedPosition == position ? ContextCompat.getColor(mContext, R.color.main_color)
                : ContextCompat.getColor(mContext, R.color.black));
        holder.itemView.setOnClickListener(v -> {
            // The holder's current position is used for the selection. The full redraw is needed
            // so that the previously marked row loses its check mark and colour.
            mSelectedPosition = holder.getAdapterPosition();
            notifyDataSetChanged();
            if (mOnClickSelectScopeListener != null) {
                mOnClickSelectScopeListener.onClickSelectScope(scopeName, scopeType);
            }
        });
        // 动态类型为1时，隐藏掉仅自己可见
        if (mDynamicType == PublishDynamicActivity.PUBLISH_DYNAMIC_TYPE_NEAR_BY && position == 3) {
            holder.itemView.setVisibility(View.GONE);
        } else {
            holder.itemView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mScopeNames.size();
    }


    static class SelectDynamicScopeViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_name)
        TextView txtName;

        @BindView(R.id.img_select)
        ImageView imgSelect;

        public SelectDynamicScopeViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
