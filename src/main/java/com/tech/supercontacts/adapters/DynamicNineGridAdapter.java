/*
 * Supplies the image cells of a NineGridView from a post's photo list. Each cell is an ImageView,
 * and Glide loads its picture from the item's URL. The list is held by reference, and a null list
 * counts as zero cells.
 */
package com.tech.supercontacts.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.tech.supercontacts.R;
import com.tech.supercontacts.model.DynamicBean;
import com.tech.supercontacts.ui.widget.NineGridView;

import java.util.List;

public class DynamicNineGridAdapter implements NineGridView.NineGridAdapter<DynamicBean.YhzpBean> {

    private Context mContext;
    private List<DynamicBean.YhzpBean> mYhzpBeans;

    public DynamicNineGridAdapter(Context context, List<DynamicBean.YhzpBean> yhzpBeans) {
        mContext = context;
        mYhzpBeans = yhzpBeans;
    }

    @Override
    public int getCount() {
        return mYhzpBeans == null ? 0 : mYhzpBeans.size();
    }

    @Override
    public DynamicBean.YhzpBean getItem(int position) {
        // Unlike getCount this does not allow for a null list, so callers must stay below
        // getCount.
        return mYhzpBeans.get(position);
    }

    @Override
    public View getView(int position, View convertView) {
        ImageView imageView;
        // A new cell gets a divider-coloured background that shows until its image arrives, is
        // cropped to the centre, and takes full width with height from its content.
        if (convertView == null) {
            imageView = new ImageView(mContext);
            imageView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.divider_color));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            imageView = (ImageView) convertView;
        }
        // Loading into a reused cell replaces whatever Glide request that view had before.
        Glide.with(mContext).load(mYhzpBeans.get(position).getTpurl()).transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
        return imageView;
    }
}
