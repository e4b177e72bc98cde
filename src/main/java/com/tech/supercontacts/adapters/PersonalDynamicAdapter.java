/*
 * Shows one user's posts in a RecyclerView, picking one of four row layouts. A post is a forward
 * when zf_postmsgid is non-empty, and its type is "1" for text or images or "2" for video.
 * getItemViewType picks the view type and onCreateViewHolder inflates the matching holder class
 * nested in FriendsCircleAdapter. onBindViewHolder routes each holder to
 * bindOnlyWordOrImageDynamicData or bindVideoDynamicData; both first call bindUserInfoData for the
 * shared header, text, location and counters. The like and comment counters are strings on each
 * DynamicBean, changed in place by updateCommentNumber, updatePraiseNumber and the like listener,
 * then written into the visible holder.
 */
package com.tech.supercontacts.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.github.ielse.imagewatcher.ImageWatcherHelper;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.tech.supercontacts.R;
import com.tech.supercontacts.model.DynamicBean;
import com.tech.supercontacts.ui.activity.PlayerVideoActivity;
import com.tech.supercontacts.ui.activity.moments.DynamicDetailActivity;
import com.tech.supercontacts.ui.activity.nearby.CardDetailActivity;
import com.tech.supercontacts.ui.widget.NineGridView;
import com.tech.supercontacts.ui.widget.dialogs.CopyTextDialog;
import com.tech.supercontacts.utils.NumberUtils;
import com.tech.supercontacts.utils.SpannableUtils;
import com.tech.supercontacts.utils.UserHelper;
import com.tech.supercontacts.utils.YxUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 个人动态adapter
 */
public class PersonalDynamicAdapter extends RecyclerView.Adapter {
    /**
     * View type values returned by getItemViewType and matched in onCreateViewHolder; a post with
     * any other type string gets RecyclerView's default value 0 instead.
     */
    public static final int VIEW_TYPE_ONLY_WORD_OR_IMAGE = 1;
    public static final int VIEW_TYPE_VIDEO = 2;
    public static final int VIEW_TYPE_ONLY_WORD_OR_IMAGE_FORWARD = 3;
    public static final int VIEW_TYPE_VIDEO_FORWARD = 4;
    /**
     * Backing list, created lazily by setDynamicBeans; while it is null getItemCount reports 0 and
     * binding returns early.
     */
    private List<DynamicBean> mDynamicBeans;
    private Context mContext;
    /**
     * Full-screen image viewer opened when a picture in a post's nine-grid is tapped.
     */
    private ImageWatcherHelper mImageWatcherHelper;
    /**
     * Receives like and unlike taps; while it is null the like listener leaves the bean and the
     * counter label unchanged.
     */
    private FriendsCircleAdapter.OnDynamicViewClickListener mOnDynamicViewClickListener;
    /**
     * Only the value 1 lets the distance label appear, in bindUserInfoData.
     */
    private int mDynamicType;

    public PersonalDynamicAdapter(Context context, ImageWatcherHelper imageWatcherHelper,
                                  FriendsCircleAdapter.OnDynamicViewClickListener onDynamicViewClickListener, int dynamicType) {
        mContext = context;
        mImageWatcherHelper = imageWatcherHelper;
        mOnDynamicViewClickListener = onDynamicViewClickListener;
        mDynamicType = dynamicType;
    }

    /**
     * With loadMore false the list is replaced; with true the new posts are appended after the
     * current ones. A null argument adds nothing, so setDynamicBeans(null, false) just empties the
     * list. Every call redraws all rows with notifyDataSetChanged.
     */
    public void setDynamicBeans(List<DynamicBean> dynamicBeans, boolean loadMore) {
        if (mDynamicBeans == null) {
            mDynamicBeans = new ArrayList<>();
        }
        if (!loadMore) {
            mDynamicBeans.clear();
        }
        if (dynamicBeans != null) {
            mDynamicBeans.addAll(dynamicBeans);
        }
        notifyDataSetChanged();
    }

    /**
     * Adds or removes one comment on the post at position, but only while its row is laid out: if
     * findViewHolderForLayoutPosition yields no BasicViewHolder, neither the bean nor the label
     * changes. Empty or unparseable count text counts as 0 and the result never drops below 0; for
     * example "5" becomes "6" on add, while "0" stays "0" on decrease and shows as an empty label.
     */
    public void updateCommentNumber(boolean addOrDecrease, int position, RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }
        if (mDynamicBeans == null || position >= mDynamicBeans.size()) {
            return;
        }
        DynamicBean dynamicBean = mDynamicBeans.get(position);
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForLayoutPosition(position);
        if (viewHolder instanceof FriendsCircleAdapter.BasicViewHolder) {
            int commentNumber = 0;
            if (!TextUtils.isEmpty(dynamicBean.getComment_count())) {
                try {
                    commentNumber = Integer.parseInt(dynamicBean.getComment_count());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (addOrDecrease) {
                commentNumber = commentNumber + 1;
            } else {
                if (commentNumber > 0) {
                    commentNumber = commentNumber - 1;
                }
            }
            dynamicBean.setComment_count(String.valueOf(commentNumber));
            ((FriendsCircleAdapter.BasicViewHolder) viewHolder).txtCommentNumber.setText("0".equals(dynamicBean.getComment_count()) ? "" : dynamicBean.getComment_count());
        }
    }

    /**
     * Same flow as updateCommentNumber for likes, and it also records like_my as "1" or "0" and
     * syncs the like button to it. With isLike true "9" becomes "10"; with false a count of "0" or
     * unparseable text stays 0. This label shows the raw number, without the "99+" cap that
     * setLikeCount applies.
     */
    public void updatePraiseNumber(boolean isLike, int position, RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }
        if (mDynamicBeans == null || position >= mDynamicBeans.size()) {
            return;
        }
        DynamicBean dynamicBean = mDynamicBeans.get(position);
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForLayoutPosition(position);
        if (viewHolder instanceof FriendsCircleAdapter.BasicViewHolder) {
            int praiseNumber = 0;
            if (!TextUtils.isEmpty(dynamicBean.getLike_count())) {
                try {
                    praiseNumber = Integer.parseInt(dynamicBean.getLike_count());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (isLike) {
                praiseNumber++;
            } else {
                if (praiseNumber > 0) {
                    praiseNumber = praiseNumber - 1;
                } else {
                    praiseNumber = 0;
                }
            }
            dynamicBean.setLike_count(String.valueOf(praiseNumber));
            ((FriendsCircleAdapter.BasicViewHolder) viewHolder).txtPraiseNumber.setText("0".equals(dynamicBean.getLike_count()) ? "" : dynamicBean.getLike_count());
            if (isLike) {
                dynamicBean.setLike_my("1");
            } else {
                dynamicBean.setLike_my("0");
            }
            // like_my was set from isLike just above, so the button ends up liked exactly when
            // isLike is true.
            if ("1".equals(dynamicBean.getLike_my())) {
                ((FriendsCircleAdapter.BasicViewHolder) viewHolder).likeButton.setLiked(true);
            } else {
                ((FriendsCircleAdapter.BasicViewHolder) viewHolder).likeButton.setLiked(false);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only the four view type constants map to a layout. Any other type gets the text/image holder.
        if (viewType == VIEW_TYPE_ONLY_WORD_OR_IMAGE) {
            return new FriendsCircleAdapter.OnlyWordOrImageViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_recycler_dynamic_only_word_or_image_view, parent, false));
        } else if (viewType == VIEW_TYPE_VIDEO) {
            return new FriendsCircleAdapter.VideoViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_recycler_dynamic_video_view, parent, false));
        } else if (viewType == VIEW_TYPE_ONLY_WORD_OR_IMAGE_FORWARD) {
            return new FriendsCircleAdapter.OnlyWordOrImageForwardViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_recycler_dynamic_only_word_or_image_forward_view, parent, false));
        } else if (viewType == VIEW_TYPE_VIDEO_FORWARD) {
            return new FriendsCircleAdapter.VideoForwardViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_recycler_dynamic_video_forward_view, parent, false));

        }
        return new FriendsCircleAdapter.OnlyWordOrImageViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_recycler_dynamic_only_word_or_image_view, parent, false));
    }

    /**
     * Forward holders are checked first because each one is also cast to, and bound as, the
     * matching plain holder type. The forward branch adds the quoted header text and a tap target
     * that opens the forwarded post by its zf_postmsgid and zf_postmsg_userid.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (mDynamicBeans == null || position >= mDynamicBeans.size()) {
            return;
        }
        DynamicBean bean = mDynamicBeans.get(position);
        if (holder instanceof FriendsCircleAdapter.OnlyWordOrImageForwardViewHolder) {
            // 只转发 纯文字 or 图片
            com.tech.supercontacts.utils.SpannableUtils.format(mContext, ((FriendsCircleAdapter.OnlyWordOrImageForwardViewHolder) holder).txtForwardContent,
                    bean.getZf_postmsg_username(), bean.getZf_sm(), bean.getZf_postmsg_userid());
            bindOnlyWordOrImageDynamicData(((FriendsCircleAdapter.OnlyWordOrImageViewHolder) holder), bean,
                    holder.getAdapterPosition());
            ((FriendsCircleAdapter.OnlyWordOrImageForwardViewHolder) holder).layoutForwardContent.setOnClickListener(view -> {
                DynamicDetailActivity.intentDynamicDetail(mContext, bean.getZf_postmsgid(),
                        bean.getZf_postmsg_userid(), 2, holder.getAdapterPosition());
            });
        } else if (holder instanceof FriendsCircleAdapter.VideoForwardViewHolder) {
            // 转发 视频
            com.tech.supercontacts.utils.SpannableUtils.format(mContext, ((FriendsCircleAdapter.VideoForwardViewHolder) holder).txtForwardContent,
                    bean.getZf_postmsg_username(), bean.getZf_sm(), bean.getZf_postmsg_userid());
            bindVideoDynamicData(((FriendsCircleAdapter.VideoViewHolder) holder), bean, holder.getAdapterPosition());
            ((FriendsCircleAdapter.VideoForwardViewHolder) holder).layoutForwardContent.setOnClickListener(view -> {
                DynamicDetailActivity.intentDynamicDetail(mContext, bean.getZf_postmsgid(),
                        bean.getZf_postmsg_userid(), 2, holder.getAdapterPosition());
            });
        } else {
            if (holder instanceof FriendsCircleAdapter.OnlyWordOrImageViewHolder) {
                // 只发送 纯文字 or 图片
                bindOnlyWordOrImageDynamicData(((FriendsCircleAdapter.OnlyWordOrImageViewHolder) holder), bean,
                        holder.getAdapterPosition());
            } else if (holder instanceof FriendsCircleAdapter.VideoViewHolder) {
                // 只发送 视频
                bindVideoDynamicData(((FriendsCircleAdapter.VideoViewHolder) holder), bean, holder.getAdapterPosition());
            }
        }
    }

    /**
     * Example: an empty zf_postmsgid with type "2" gives VIEW_TYPE_VIDEO, while a non-empty one
     * with the same type gives VIEW_TYPE_VIDEO_FORWARD.
     */
    @Override
    public int getItemViewType(int position) {
        if (mDynamicBeans != null && position < mDynamicBeans.size()) {
            DynamicBean bean = mDynamicBeans.get(position);
            if (TextUtils.isEmpty(bean.getZf_postmsgid())) {
                //非转发动态
                if ("1".equals(bean.getType())) {
                    // 只发送 纯文字 or 图片
                    return VIEW_TYPE_ONLY_WORD_OR_IMAGE;
                } else if ("2".equals(bean.getType())) {
                    // 只发送 视频
                    return VIEW_TYPE_VIDEO;
                }
            } else {
                //转发动态
                if ("1".equals(bean.getType())) {
                    // 只转发 纯文字 or 图片
                    return VIEW_TYPE_ONLY_WORD_OR_IMAGE_FORWARD;
                } else if ("2".equals(bean.getType())) {
                    // 转发 视频
                    return VIEW_TYPE_VIDEO_FORWARD;
                }
            }
        }
        // Reached for any other type string or a position outside the list; RecyclerView.Adapter
        // returns 0 here, which matches none of the four constants.
        return super.getItemViewType(position);
    }

    // 设置 视频 动态内容
    private void bindVideoDynamicData(FriendsCircleAdapter.VideoViewHolder holder, DynamicBean bean, int position) {
        bindUserInfoData(holder, bean, position);
        // 视频
        if (bean.getYhzp() != null && bean.getYhzp().size() > 0) {
            // Only the first media entry is used: its video_url is what plays and its tpurl is
            // shown as the still frame.
            final String videoUrl = bean.getYhzp().get(0).getVideo_url();
            final String firstFrameUrl = bean.getYhzp().get(0).getTpurl();
            Glide.with(mContext).load(firstFrameUrl).transition(DrawableTransitionOptions.withCrossFade()).
                    into(holder.imgVideo);
            // The URLs are held in final locals so the tap opens PlayerVideoActivity with this
            // post's video, passed under key_video_url and key_first_frame.
            holder.imgVideo.setOnClickListener(view -> {
                mContext.startActivity(new Intent(mContext, PlayerVideoActivity.class)
                        .putExtra("key_video_url", videoUrl)
                        .putExtra("key_first_frame", firstFrameUrl));
            });
        } else {
            // Clearing the image and the click handler keeps a recycled holder from showing or
            // playing the previous post's video.
            Glide.with(mContext).clear(holder.imgVideo);
            holder.imgVideo.setOnClickListener(null);
        }
    }

    // 设置 纯文字 or 图片 动态内容
    private void bindOnlyWordOrImageDynamicData(FriendsCircleAdapter.OnlyWordOrImageViewHolder holder, DynamicBean bean, int position) {
        bindUserInfoData(holder, bean, position);
        // 纯文字 or 图片
        if (bean.getYhzp() != null && bean.getYhzp().size() > 0) {
            // The grid gets a fresh DynamicNineGridAdapter on every bind, so its cells are built
            // from this post's yhzp list.
            holder.nineGridView.setVisibility(View.VISIBLE);
            holder.nineGridView.setAdapter(new DynamicNineGridAdapter(mContext, bean.getYhzp()));
            holder.nineGridView.setOnImageClickListener((imgIndex, view) -> {
                // The viewer gets the grid's image views keyed by index and the image URIs in the
                // same order, so it can open from the tapped thumbnail; the tapped view is passed,
                // not imgIndex.
                mImageWatcherHelper.show((ImageView) view, computeBoundsBackward(holder.nineGridView,
                        bean.getYhzp()), getUris(bean.getYhzp()));
            });
        } else {
            // GONE rather than INVISIBLE, so a text-only post leaves no empty space for the grid.
            holder.nineGridView.setVisibility(View.GONE);
        }
    }

    /**
     * Maps index i to the grid's i-th child for each image entry, skipping children that are not
     * ImageViews; if the grid has fewer children than entries, getChildAt returns null and that
     * index is left out.
     */
    private SparseArray<ImageView> computeBoundsBackward(NineGridView nineGridView, List<DynamicBean.YhzpBean> yhzpBeanList) {
        SparseArray<ImageView> imageViewSparseArray = new SparseArray<>();
        for (int i = 0; i < yhzpBeanList.size(); i++) {
            View itemView = nineGridView.getChildAt(i);
            if (itemView instanceof ImageView) {
                imageViewSparseArray.put(i, (ImageView) itemView);
            }
        }
        return imageViewSparseArray;
    }

    /**
     * Builds one Uri per entry from its tpurl, keeping list order so position i matches key i from
     * computeBoundsBackward.
     */
    private List<Uri> getUris(List<DynamicBean.YhzpBean> yhzpBeanList) {
        List<Uri> uriList = new ArrayList<>();
        for (int i = 0; i < yhzpBeanList.size(); i++) {
            uriList.add(Uri.parse(yhzpBeanList.get(i).getTpurl()));
        }
        return uriList;
    }

    // 头像 昵称 性别 年龄 地址 点赞数 评论数等 点击事件
    private void bindUserInfoData(FriendsCircleAdapter.BasicViewHolder basicViewHolder, DynamicBean dynamicBean, int position) {
        // 用户资料
        final DynamicBean.AppuserinfoBean appuserinfoBean = dynamicBean.getAppuserinfo();
        // Falls back to an empty id so the detail and like callbacks still receive a non-null user
        // id when the post has no appuserinfo.
        final String userId = appuserinfoBean == null ? "" : appuserinfoBean.getUserid();
        // Without appuserinfo the avatar and name are cleared and their click handlers removed;
        // sex and age keep whatever the recycled holder last showed.
        if (appuserinfoBean != null) {
            // 头像
            Glide.with(mContext).load(appuserinfoBean.getTxurl()).transition(DrawableTransitionOptions.withCrossFade()).
                    apply(RequestOptions.circleCropTransform()).into(basicViewHolder.imgAvatar);
            // 职业认证
            basicViewHolder.imgAuthStatus.setVisibility("1".equals(appuserinfoBean.getZyrz_zt()) ? View.VISIBLE : View.GONE);
            // 聊天
            basicViewHolder.txtChat.setVisibility(appuserinfoBean.getUserid().equals(UserHelper.getUserId()) ? View.GONE : View.VISIBLE);
            // Opens a one-to-one session with the author's yx_accid; the line above hides this
            // button on the signed-in user's own posts by comparing the author id with
            // UserHelper.getUserId().
            basicViewHolder.txtChat.setOnClickListener(view -> {
                YxUtils.startYxP2PSession(mContext, appuserinfoBean.getYx_accid());
            });
            basicViewHolder.imgAvatar.setOnClickListener(view -> {
                CardDetailActivity.intentCardDetail(mContext, appuserinfoBean.getUserid());
            });
            // 用户名
            basicViewHolder.txtName.setText(appuserinfoBean.getXm());
            // 职位
            basicViewHolder.txtPosition.setVisibility(View.GONE);
            // 公司
            basicViewHolder.txtCompany.setVisibility(View.GONE);
            // 性别
            if ("1".equals(appuserinfoBean.getXb())) {
                // Sex "1" picks the male icon and background; any other value, including null,
                // picks the female pair.
                basicViewHolder.imgSexFlag.setImageResource(R.drawable.icon_male);
                basicViewHolder.layoutSex.setBackgroundResource(R.drawable.shape_card_slide_sex_male_bg);
            } else {
                basicViewHolder.imgSexFlag.setImageResource(R.drawable.icon_female);
                basicViewHolder.layoutSex.setBackgroundResource(R.drawable.shape_card_slide_sex_female_bg);
            }
            // 年龄
            try {
                // Age is the current year minus the first four characters of csrq read as a year,
                // ignoring month and day; a null, shorter or non-numeric csrq lands in the catch
                // and shows 0.
                int currentYear = Calendar.getInstance().get(Calendar.YEAR);
                int userAgeYear = Integer.parseInt(appuserinfoBean.getCsrq().substring(0, 4));
                basicViewHolder.txtAge.setText(String.valueOf(currentYear - userAgeYear));
            } catch (Exception e) {
                e.printStackTrace();
                basicViewHolder.txtAge.setText(String.valueOf(0));
            }
            // 地址
            basicViewHolder.txtAddress.setVisibility(View.GONE);
        } else {
            // The verification badge and the chat button's visibility are also left as a recycled
            // holder last set them.
            Glide.with(mContext).clear(basicViewHolder.imgAvatar);
            basicViewHolder.txtName.setText("");
            basicViewHolder.txtChat.setOnClickListener(null);
            basicViewHolder.imgAvatar.setOnClickListener(null);
        }
        // 正文
        final String postMsg = dynamicBean.getFbwznr();
        if (TextUtils.isEmpty(postMsg)) {
            basicViewHolder.txtContent.setVisibility(View.GONE);
        } else {
            basicViewHolder.txtContent.setVisibility(View.VISIBLE);
            basicViewHolder.txtContent.setText(postMsg);
        }
        // Long-press opens CopyTextDialog with the post text and returns true, which consumes the
        // press so it does not also count as a click that opens the detail page.
        basicViewHolder.txtContent.setOnLongClickListener(view -> {
            new CopyTextDialog(mContext, postMsg).show();
            return true;
        });
        // The position is read when the click happens, through getAdapterPosition, so the detail
        // page gets the row's current index even after rows above it were added or removed.
        basicViewHolder.txtContent.setOnClickListener(view -> {
            DynamicDetailActivity.intentDynamicDetail(mContext, dynamicBean.getPostmsgid(),
                    userId, 2, basicViewHolder.getAdapterPosition());
        });
        // 位置信息
        String address = dynamicBean.getFbs_dlmc();
        if (TextUtils.isEmpty(address)) {
            basicViewHolder.layoutLocation.setVisibility(View.GONE);
        } else {
            basicViewHolder.layoutLocation.setVisibility(View.VISIBLE);
            basicViewHolder.txtLocation.setText(address);
        }
        // 点赞状态
        if ("1".equals(dynamicBean.getLike_my())) {
            // Set from like_my on every bind so a recycled button does not keep the previous
            // post's liked state.
            basicViewHolder.likeButton.setLiked(true);
        } else {
            basicViewHolder.likeButton.setLiked(false);
        }
        // 时间
        basicViewHolder.txtTime.setText(dynamicBean.getShow_time());
        // 距离
        if ("1".equals(dynamicBean.getWhether_del())) {
            // Distance shows only when whether_del is not "1", jl is non-empty and mDynamicType is
            // 1; NumberUtils.distanceToKm formats the jl string for display.
            basicViewHolder.txtDistance.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(dynamicBean.getJl()) || mDynamicType != 1) {
                basicViewHolder.txtDistance.setVisibility(View.GONE);
            } else {
                basicViewHolder.txtDistance.setVisibility(View.VISIBLE);
                basicViewHolder.txtDistance.setText(NumberUtils.distanceToKm(dynamicBean.getJl()));
            }
        }
        // 删除按钮
        basicViewHolder.txtDelete.setVisibility(View.GONE);
        // 浏览量
        basicViewHolder.txtSeeNumber.setVisibility(View.GONE);
        // 点赞量
        basicViewHolder.txtPraiseNumber.setText("0".equals(dynamicBean.getLike_count()) ? "" : dynamicBean.getLike_count());
        // 评论量
        basicViewHolder.txtCommentNumber.setText("0".equals(dynamicBean.getComment_count()) ? "" : dynamicBean.getComment_count());
        // 整条Item
        basicViewHolder.itemView.setOnClickListener(view -> {
            // Tapping anywhere else on the row opens the same detail page as tapping the text.
            DynamicDetailActivity.intentDynamicDetail(mContext, dynamicBean.getPostmsgid(),
                    userId, 2, basicViewHolder.getAdapterPosition());
        });
        // 点赞监听
        basicViewHolder.likeButton.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                // The bean's like_my and like_count change first and the label is redrawn through
                // setLikeCount before the listener is told, so the row reflects the tap at once;
                // for example "41" becomes "42".
                if (mOnDynamicViewClickListener != null) {
                    dynamicBean.setLike_my("1");
                    // An empty or unparseable like_count starts from 0, as in updatePraiseNumber.
                    dynamicBean.setLike_count(String.valueOf(NumberUtils.parseCount(dynamicBean.getLike_count()) + 1));
                    setLikeCount(basicViewHolder.txtPraiseNumber, dynamicBean.getLike_count());
                    // 点赞
                    mOnDynamicViewClickListener.onClickPraise(dynamicBean.getPostmsgid(),
                            userId, true);
                }
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                if (mOnDynamicViewClickListener != null) {
                    dynamicBean.setLike_my("0");
                    // Subtracts one from the parsed count, so "42" becomes "41".
                    dynamicBean.setLike_count(String.valueOf(NumberUtils.parseCount(dynamicBean.getLike_count()) - 1));
                    setLikeCount(basicViewHolder.txtPraiseNumber, dynamicBean.getLike_count());
                    // 取消点赞
                    mOnDynamicViewClickListener.onClickPraise(dynamicBean.getPostmsgid(),
                            userId, false);
                }
            }
        });
    }

    /**
     * Caps the display from 100 upward, so "100" shows "99+" and "99" shows "99"; count must be an
     * integer string, since Integer.parseInt throws on anything else.
     */
    private void setLikeCount(TextView txtLikeCount, String count) {
        if (Integer.parseInt(count) >= 100) {
            txtLikeCount.setText("99+");
        } else {
            txtLikeCount.setText(count);
        }
    }


    @Override
    public int getItemCount() {
        return mDynamicBeans == null ? 0 : mDynamicBeans.size();
    }
}
