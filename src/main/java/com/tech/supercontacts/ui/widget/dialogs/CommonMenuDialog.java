/*
 * Shows a centred list of string options, 80% of the screen wide, backed by a RecyclerView adapter
 * built during construction. Callers chain a listener and then addMenuData. A tap closes the
 * dialog and reports the tapped position and text.
 */
package com.tech.supercontacts.ui.widget.dialogs;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tech.supercontacts.R;
import com.tech.supercontacts.base.BaseRecyclerViewHolder;
import com.tech.supercontacts.base.SimpleRecyclerAdapter;
import com.tech.supercontacts.interfaces.OnDialogItemClickListener;
import com.tech.supercontacts.utils.DensityUtil;

import java.util.List;

/**
 * 共用弹框
 *
 */

public class CommonMenuDialog extends BaseDialog {


    public CommonMenuDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int setDialogWidth() {
        // For example, a 1080-pixel-wide screen gives 864; the cast truncates any fraction.
        return (int) (DensityUtil.getScreenWidth(mContext) * 0.8);
    }

    OnDialogItemClickListener mOnDialogItemClickListener;

    private SimpleRecyclerAdapter<String> mStringSimpleRecyclerAdapter;

    public CommonMenuDialog setOnDialogItemClickListener(OnDialogItemClickListener onDialogItemClickListener) {
        mOnDialogItemClickListener = onDialogItemClickListener;
        return this;
    }

    /**
     * The adapter already exists once the constructor returns, because initViewIds creates it
     * there. Each call passes the whole list to the adapter's showRefreshData.
     */
    public CommonMenuDialog addMenuData(List<String> data) {
        if (mStringSimpleRecyclerAdapter != null) {
            mStringSimpleRecyclerAdapter.showRefreshData(data);
        }
        return this;
    }

    @Override
    public void initViewIds(View baseContentView) {
        RecyclerView recyclerView = baseContentView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The assignment inside the call keeps a reference to the adapter for addMenuData.
        recyclerView.setAdapter(mStringSimpleRecyclerAdapter = new SimpleRecyclerAdapter<String>(mContext, R.layout.item_recycler_commom_menu_view) {
            @Override
            public void bindData(@NonNull BaseRecyclerViewHolder holder, String data, int position) {
                holder.setText(R.id.txt_option, data);
                holder.itemView.setOnClickListener(v -> {
                    CommonMenuDialog.this.dismiss();
                    if (mOnDialogItemClickListener != null) {
                        // position is the adapter index captured when the row was bound, so
                        // tapping the second option reports 1 together with its text.
                        mOnDialogItemClickListener.onDialogItemClick(position, data);
                    }
                });
            }
        });
    }

    @Override
    public int setWindowAnimation() {
        // 0 tells BaseDialog to leave the theme's window animation in place.
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_common_menu_view;
    }
}
