/*
 * Wraps one list row view and caches its children by id in a SparseArray, so the row's view tree
 * is searched once per id that is found. The typed getters, setText and the Glide image helpers
 * all go through that cache.
 */
package com.tech.supercontacts.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * 提供了一种查找id的方法，Glide加载图片的方法
 */
public class BaseListViewHolder {

    public View itemView;

    /**
     * Maps a view id to its child view. A lookup that finds nothing stores null, which reads as a
     * miss, so that id is searched again on every call.
     */
    private SparseArray<View> sparseArray = new SparseArray<>();

    public BaseListViewHolder(View itemView) {
        this.itemView = itemView;
    }

    private void putView(int id) {
        sparseArray.put(id, itemView.findViewById(id));
    }

    public View findViewById(int id) {
        View view = sparseArray.get(id);
        if (view != null) {
            return view;
        }
        putView(id);
        return sparseArray.get(id);
    }

    public void setText(int id, String data) {
        // The id must name a TextView, or the cast in getTextView fails.
        getTextView(id).setText(data);
    }

    public void showCircleImage(Context context, int id, String url) {
        ImageView imageView = getImageView(id);
        // Loads url into the view with a cross-fade and a circular crop; showImage below does the
        // same without the crop.
        Glide.with(context).load(url)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(RequestOptions.circleCropTransform())
                .into(imageView);
    }

    public void showImage(Context context, int id, String url) {
        ImageView imageView = getImageView(id);
        Glide.with(context).load(url)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    public TextView getTextView(int id) {
        return (TextView) findViewById(id);
    }

    public ImageView getImageView(int id) {
        return (ImageView) findViewById(id);
    }
}
