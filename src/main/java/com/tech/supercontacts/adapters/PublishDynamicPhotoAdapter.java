/*
 * Feeds a RecyclerView with the media picked for a new post, in one of two modes chosen by
 * mShowType. Any value other than 1 shows video thumbnails, and 1 shows a grid of photos followed
 * by an add tile until the limit is reached. getItemCount and onBindViewHolder both read
 * mShowType, mImagePaths and mMaxShowCount, so they must agree on where the add tile sits.
 * Deleting the video switches the adapter to photo mode and tells the hosting context through
 * OnShowTypeChangedListener. Tapping a row opens a video player, a photo picker or an image
 * preview, depending on the row.
 */
package com.tech.supercontacts.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.tech.supercontacts.R;
import com.tech.supercontacts.ui.activity.PlayerVideoActivity;
import com.tech.supercontacts.ui.activity.moments.PreviewImageActivity;
import com.tech.supercontacts.utils.CommonUtils;
import com.tech.supercontacts.utils.DensityUtil;

import java.util.List;

/**
 * @function 动态-发布界面的图片或者视频适配器
 */
public class PublishDynamicPhotoAdapter extends RecyclerView.Adapter {

    /**
     * Implemented by the context passed to the constructor, and called with the new mode after the
     * video is deleted.
     */
    public interface OnShowTypeChangedListener {
        void onShowTypeChanged(int showType);
    }

    private OnShowTypeChangedListener mOnShowTypeChangedListener;

    // 分享图片和视频  0-分享视频   1-分享图片
    private int mShowType;

    // 上下左右的margin
    private int mItemMargin;

    // 图片的宽度
    private int mItemWidth;

    // 最多显示图片的数量
    private int mMaxShowCount;

    // 图片路径的集合
    private List<String> mImagePaths;

    private Context mContext;


    /**
     * Both sizes are in pixels: the margin is 6dp, and the width splits the screen, minus four
     * 12dp gaps, into three columns. For example, if 12dp comes to 36px on a 1080px screen, each
     * item is (1080 - 144) / 3 = 312px wide.
     */
    public PublishDynamicPhotoAdapter(Context context, int showType, int maxShowCount) {
        this.mContext = context;
        this.mShowType = showType;
        this.mMaxShowCount = maxShowCount;
        this.mItemMargin = DensityUtil.dip2px(context, 6f);
        int itemMargin = DensityUtil.dip2px(context, 12f);
        this.mItemWidth = (DensityUtil.getScreenWidth(context) - 4 * itemMargin) / 3;
        // The listener is set only when the context itself implements it; with any other context,
        // mode changes are not reported.
        if (context instanceof OnShowTypeChangedListener) {
            mOnShowTypeChangedListener = (OnShowTypeChangedListener) context;
        }
    }

    /**
     * Keeps the caller's list object itself, so later removals by the delete buttons change that
     * same list.
     */
    public void setImagePaths(List<String> mImagePaths) {
        this.mImagePaths = mImagePaths;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PublishDynamicPhotoViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_recycler_publish_dynamic_photo_view, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof PublishDynamicPhotoViewHolder) {
            final PublishDynamicPhotoViewHolder viewHolder = (PublishDynamicPhotoViewHolder) holder;
            // In video mode the rows are 2:3 portrait tiles, for example 312px wide and 312 * 3 /
            // 2 = 468px tall.
            if (mShowType != 1) {
                if (mImagePaths != null && mImagePaths.size() > 0) {
                    viewHolder.imgVideo.setVisibility(View.VISIBLE);
                    // 加载视频的第一帧
                    Glide.with(mContext)
                            .load(mImagePaths.get(position))
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(viewHolder.imgPhoto);

                    RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(mItemWidth, mItemWidth * 3 / 2);
                    layoutParams.bottomMargin = mItemMargin;
                    layoutParams.topMargin = mItemMargin;
                    layoutParams.leftMargin = mItemMargin;
                    layoutParams.rightMargin = mItemMargin;
                    viewHolder.itemView.setLayoutParams(layoutParams);

                    viewHolder.itemView.setOnClickListener(v ->
                            mContext.startActivity(new Intent(mContext, PlayerVideoActivity.class)
                                    .putExtra("key_video_url", mImagePaths.get(position))));
                    // Removing the video flips to photo mode first, so after notifyDataSetChanged,
                    // getItemCount counts the add tile and the shorter list is rebound as photos.
                    viewHolder.imgDelete.setOnClickListener(v -> {
                        mShowType = 1;
                        if (mOnShowTypeChangedListener != null) {
                            mOnShowTypeChangedListener.onShowTypeChanged(mShowType);
                        }
                        mImagePaths.remove(position);
                        notifyDataSetChanged();
                    });
                }
            } else {
                viewHolder.imgVideo.setVisibility(View.GONE);
                // size is taken once at bind time and is also captured by the click listener
                // below.
                final int size = mImagePaths == null ? 0 : mImagePaths.size();
                // A full list shows every photo with its delete button and no add tile. Otherwise
                // the tile at index size is the add tile, which has no delete button.
                if (size == mMaxShowCount) {
                    Glide.with(mContext)
                            .load(mImagePaths.get(position))
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(viewHolder.imgPhoto);
                    viewHolder.imgDelete.setVisibility(View.VISIBLE);
                } else {
                    if (size == 0) {
                        viewHolder.imgDelete.setVisibility(View.GONE);
                        viewHolder.imgPhoto.setImageResource(R.drawable.icon_default_add_photo);
                    } else {
                        if (position == size) {
                            viewHolder.imgDelete.setVisibility(View.GONE);
                            viewHolder.imgPhoto.setImageResource(R.drawable.icon_default_add_photo);
                        } else {
                            viewHolder.imgDelete.setVisibility(View.VISIBLE);
                            Glide.with(mContext)
                                    .load(mImagePaths.get(position))
                                    .transition(DrawableTransitionOptions.withCrossFade())
                                    .into(viewHolder.imgPhoto);
                        }
                    }
                }

                // Photo tiles are square, mItemWidth on each side.
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(mItemWidth, mItemWidth);
                layoutParams.bottomMargin = mItemMargin;
                layoutParams.topMargin = mItemMargin;
                layoutParams.leftMargin = mItemMargin;
                layoutParams.rightMargin = mItemMargin;
                holder.itemView.setLayoutParams(layoutParams);

                viewHolder.imgDelete.setOnClickListener(v -> {
                    mImagePaths.remove(position);
                    notifyDataSetChanged();
                });

                viewHolder.itemView.setOnClickListener(v -> {
                    // The add tile opens the picker for the remaining slots only: with a limit of
                    // 9 and 4 photos, it asks for 9 - 4 = 5. Any other tile opens the preview at
                    // the holder's current adapter position.
                    if (size == 0 || (size < mMaxShowCount && position == size)) {
                        CommonUtils.selectPhoto((Activity) mContext, mMaxShowCount - size);
                    } else {
                        PreviewImageActivity.intentPreviewImage(mContext, mImagePaths, holder.getAdapterPosition());
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // In photo mode, no list gives 1 (just the add tile), a full list gives mMaxShowCount, and
        // any other list gets one extra row for the add tile, so 4 of 9 gives 5. Video mode has no
        // add tile, so an empty or null list gives no rows.
        if (mShowType == 1) {
            return mImagePaths != null ? (mImagePaths.size() == mMaxShowCount
                    ? mMaxShowCount : mImagePaths.size() + 1) : 1;
        } else {
            return mImagePaths == null ? 0 : mImagePaths.size();
        }
    }

    /**
     * Holds the photo, delete and video-marker image views, bound by ButterKnife when the holder
     * is created.
     */
    static class PublishDynamicPhotoViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_photo)
        ImageView imgPhoto;

        @BindView(R.id.img_delete)
        ImageView imgDelete;

        @BindView(R.id.img_video)
        ImageView imgVideo;

        public PublishDynamicPhotoViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
