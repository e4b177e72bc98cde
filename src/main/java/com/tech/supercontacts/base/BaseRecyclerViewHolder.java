/*
 * RecyclerView holder that caches child views by id in a SparseArray, so repeated lookups on a
 * recycled row skip the view-tree search. The generic findViewById casts to whatever type the
 * caller assigns, and the typed getters, setText and the Glide helpers are built on it.
 */
package com.tech.supercontacts.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.tech.supercontacts.R;

/**
 * 提供了一种查找id的方法，Glide加载图片的方法
 */
public class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {

    private View view;
    /**
     * A child that is not found stores null, which SparseArray.get reads as absent, so that id is
     * searched again on every call.
     */
    private SparseArray<View> sparseArray = new SparseArray<>();

    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
        view = itemView;
    }

    private void putView(int id) {
        sparseArray.put(id, view.findViewById(id));
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        View view = sparseArray.get(id);
        if (view != null) {
            return (T) view;
        }
        putView(id);
        return (T) sparseArray.get(id);
    }

    public void showCircleImage(Context context, int id, String url) {
        ImageView imageView = getImageView(id);
        // Crops the image to a circle with a cross-fade, and shows the default avatar drawable
        // while loading and when the load fails. showImage uses only the cross-fade, with no crop
        // and no placeholder.
        Glide.with(context).load(url)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(RequestOptions.circleCropTransform().placeholder(R.drawable.icon_default_avatar).error(R.drawable.icon_default_avatar))
                .into(imageView);
    }

    public void setText(int id, String data) {
        // The id must name a TextView, or the cast in getTextView fails.
        getTextView(id).setText(data);
    }

    public void showImage(Context context, int id, String url) {
        ImageView imageView = getImageView(id);
        Glide.with(context).load(url)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    public RelativeLayout getRelativieLayout(int id) {
        return (RelativeLayout) findViewById(id);
    }

    public LinearLayout getLinearLayout(int id) {
        return (LinearLayout) findViewById(id);
    }

    public TextView getTextView(int id) {
        return (TextView) findViewById(id);
    }

    public ImageView getImageView(int id) {
        return (ImageView) findViewById(id);
    }
}
