/*
 * Pages through a list of image paths, one zoomable PhotoView per page, loaded with Glide and
 * scaled to fit the centre. instantiateItem inflates a page, adds it to the ViewPager container
 * and returns the view itself as the page key, so isViewFromObject compares by identity and
 * destroyItem removes that same view. A tap on any image calls the optional OnOutPhotoTapListener.
 */
package com.tech.supercontacts.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tech.supercontacts.R;

import java.util.List;

public class PreviewImagePagerAdapter extends PagerAdapter {
    public Context mContext;
    private List<String> mImagePaths;
    private OnOutPhotoTapListener mOnOutPhotoTapListener;

    /**
     * 构造方法，参数是 1.上下文环境，2.图片路径列表，3.图片点击监听
     */
    public PreviewImagePagerAdapter(Context context, List<String> imagePaths, OnOutPhotoTapListener onOutPhotoTapListener) {
        mContext = context;
        mImagePaths = imagePaths;
        mOnOutPhotoTapListener = onOutPhotoTapListener;
    }

    public interface OnOutPhotoTapListener {
        /**
         * Called when image tap
         */
        void onOutPhotoTap();
    }

    /**
     * 获得每个Item，类似于ListView中的getView方法 返回值是Object类型而不是View
     */
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.item_image_preview, container, false);
        // Gives each page view its position as its id, so pages inflated from the same layout
        // carry distinct ids inside the container.
        contentView.setId(position);
        PhotoView photoView = contentView.findViewById(R.id.image_preview);
        String imgPath = mImagePaths.get(position);
        photoView.enable();
        Glide.with(mContext).load(imgPath).apply(RequestOptions.fitCenterTransform()).into(photoView);
        photoView.setOnClickListener(v -> {
            if (mOnOutPhotoTapListener != null) {
                mOnOutPhotoTapListener.onOutPhotoTap();
            }
        });
        // Inserted at child index 0; the pager matches pages through isViewFromObject, not by
        // child order.
        container.addView(contentView, 0);
        return contentView;
    }

    /**
     * 销毁Item，类似于ViewGroup中的removeView
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // A null path list gives an empty pager.
        return mImagePaths == null ? 0 : mImagePaths.size();
    }

    /**
     * 判断视图是否关联某一个对象
     */
    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    /**
     * 始终返回POSITION_NONE，使数据变化时重新创建所有Item
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

}
