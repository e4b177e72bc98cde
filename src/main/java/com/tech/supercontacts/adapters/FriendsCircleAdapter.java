/*
 * Feeds a RecyclerView of posts: it picks one of four row layouts per post and binds author
 * details, text, media, like and comment counts and a delete control into each row.
 * setDynamicBeans fills or extends the list in mDynamicBeans. getItemViewType picks a layout from
 * whether the post is a forward and from its type. onCreateViewHolder inflates that layout, and
 * onBindViewHolder dispatches to the video or image binder, both of which start with
 * bindUserInfoData. Likes and confirmed deletes go out through OnDynamicViewClickListener.
 * updatePraiseNumber, updateCommentNumber and deleteDataChanged change a single row in place.
 * mDynamicType, fixed at construction, decides whether distance is shown and whether age, sex and
 * area are hidden.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.tech.supercontacts.ui.widget.dialogs.CommonMessageDialog;
import com.tech.supercontacts.ui.widget.dialogs.CopyTextDialog;
import com.tech.supercontacts.utils.NumberUtils;
import com.tech.supercontacts.utils.SpannableUtils;
import com.tech.supercontacts.utils.UserHelper;
import com.tech.supercontacts.utils.YxUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FriendsCircleAdapter extends RecyclerView.Adapter {

    /**
     * Passed to Glide, to the dialogs and to the helpers that open other screens from row click
     * handlers.
     */
    private Context mContext;

    /**
     * Opens the full-screen image viewer when an image in a nine-image grid is tapped.
     */
    private ImageWatcherHelper mImageWatcherHelper;

    /**
     * Null until the first setDynamicBeans call; each method that reads it treats null as an empty
     * list.
     */
    private List<DynamicBean> mDynamicBeans;

    /**
     * May be null; then like taps change no count or flag, and delete confirmations do nothing.
     */
    private OnDynamicViewClickListener mOnDynamicViewClickListener;

    /**
     * Also passed to DynamicDetailActivity with each detail launch. Any value other than 1 or 2
     * shows age, sex and area but no distance.
     */
    private int mDynamicType;//1：显示距离 2：隐藏年龄、性别和地区

    /**
     * These four values are the viewType handed to onCreateViewHolder. Posts matching none of them
     * get 0 from the RecyclerView default, which is created and bound as the plain text-or-image
     * row.
     */
    public static final int VIEW_TYPE_ONLY_WORD_OR_IMAGE = 1;//仅仅是文字或者文字加图片

    public static final int VIEW_TYPE_VIDEO = 2;//视频

    public static final int VIEW_TYPE_ONLY_WORD_OR_IMAGE_FORWARD = 3;//仅仅是文字或者文字加图片（转发类型）

    public static final int VIEW_TYPE_VIDEO_FORWARD = 4;//视频（转发类型）

    /**
     * Receives like toggles and confirmed deletes. The adapter changes the local like flag and
     * count before onClickPraise. It does not remove the row on onClickDelete; deleteDataChanged
     * does that.
     */
    public interface OnDynamicViewClickListener {

        /**
         * encodeUserId is the post author's user id, or an empty string when the post has no
         * author info; like is true for a new like and false for a removed one.
         */
        void onClickPraise(String dynamicId, String encodeUserId,boolean like);

        /**
         * position is the adapter position captured when the row was last bound.
         */
        void onClickDelete(String dynamicId,int position);
    }

    /**
     * All four values are kept for the adapter's lifetime; the data list is supplied later through
     * setDynamicBeans.
     */
    public FriendsCircleAdapter(Context context, ImageWatcherHelper imageWatcherHelper, OnDynamicViewClickListener onDynamicViewClickListener,int dynamicType) {
        this.mContext = context;
        this.mImageWatcherHelper = imageWatcherHelper;
        this.mOnDynamicViewClickListener = onDynamicViewClickListener;
        this.mDynamicType = dynamicType;
    }

    /**
     * 当数据改变之后更新评论数量
     *
     * @param commentNumberIsAdd 评论数量是否添加
     * @param position           位置
     * @param listView           RecyclerView
     */
    public void updateCommentNumber(boolean commentNumberIsAdd, int position, RecyclerView listView) {

        if (listView == null || mDynamicBeans == null || position >= mDynamicBeans.size()) {
            return;
        }

        DynamicBean dynamicBean = mDynamicBeans.get(position);

        // findViewHolderForLayoutPosition returns null when that row is not laid out. The model
        // count is only changed inside the branch below, so an off-screen row keeps its old count
        // in both model and view.
        RecyclerView.ViewHolder viewHolder = listView.findViewHolderForLayoutPosition(position);

        if (viewHolder instanceof BasicViewHolder) {

            String commentNumberStr = dynamicBean.getComment_count();

            // A missing or unparsable count starts from 0, so null, "" or "abc" followed by an add
            // gives "1".
            int commentNumber = 0;

            if (!TextUtils.isEmpty(commentNumberStr)) {
                try {
                    commentNumber = Integer.parseInt(commentNumberStr);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (commentNumberIsAdd) {
                commentNumber = commentNumber + 1;
            } else {
                // A decrement never goes below zero: "5" becomes "4" and "0" stays "0".
                commentNumber = commentNumber > 0 ? commentNumber - 1 : 0;
            }
            // The model is written before the text so a later rebind shows the same value; a count
            // of 0 is shown as blank text.
            dynamicBean.setComment_count(String.valueOf(commentNumber));


            ((BasicViewHolder) viewHolder).txtCommentNumber.setText("0".equals(dynamicBean.getComment_count()) ? "" : dynamicBean.getComment_count());
        }
    }


    /**
     * 当数据改变之后更新点赞数量
     *
     * @param isAdd    点赞是否增加
     * @param position 位置
     * @param listView RecyclerView
     */
    public void updatePraiseNumber(boolean isAdd, int position, RecyclerView listView) {

        if (listView == null || mDynamicBeans == null || position >= mDynamicBeans.size()) {
            return;
        }

        DynamicBean dynamicBean = mDynamicBeans.get(position);

        // As in updateCommentNumber, a row with no laid-out holder gets neither its model nor its
        // view changed.
        RecyclerView.ViewHolder viewHolder = listView.findViewHolderForLayoutPosition(position);

        if (viewHolder instanceof BasicViewHolder) {

            String praiseNumberStr = dynamicBean.getLike_count();

            int praiseNumber = 0;

            if (!TextUtils.isEmpty(praiseNumberStr)) {
                try {
                    praiseNumber = Integer.parseInt(praiseNumberStr);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (isAdd) {
                praiseNumber = praiseNumber + 1;
            } else {
                // Floored at zero, the same way as the comment count.
                praiseNumber = praiseNumber > 0 ? praiseNumber - 1 : 0;
            }
            dynamicBean.setLike_count(String.valueOf(praiseNumber));

            BasicViewHolder basicViewHolder = (BasicViewHolder) viewHolder;

            // Shows the raw count, blank for zero, without the 99+ cap that setLikeCount applies
            // in the like handlers.
            basicViewHolder.txtPraiseNumber.setText("0".equals(dynamicBean.getLike_count()) ? "" : dynamicBean.getLike_count());

            // like_my is set from isAdd rather than toggled, and the button is then set from it,
            // so the button ends up matching isAdd.
            if (isAdd) {
                dynamicBean.setLike_my("1");
            } else {
                dynamicBean.setLike_my("0");
            }

            if ("1".equals(dynamicBean.getLike_my())) {
                basicViewHolder.likeButton.setLiked(true);
            } else {
                basicViewHolder.likeButton.setLiked(false);
            }
        }
    }

    /**
     * 当删除数据后刷新数据
     */
    public void deleteDataChanged(int whichItem) {
        // An index at or past the end is ignored.
        if (mDynamicBeans != null && whichItem < mDynamicBeans.size()) {
            mDynamicBeans.remove(whichItem);
            notifyItemRemoved(whichItem);
            // Rebinding from the removed index onward refreshes the later rows. Their delete
            // handlers hold the position captured at bind, and without this refresh they would
            // report positions one too high.
            notifyItemRangeChanged(whichItem, getItemCount());
        }
    }


    /**
     * 设置 列表数据
     *
     * @param dynamicBeans 列表数据
     * @param isLoadMore   是否追加到已有数据之后（否则先清空）
     */
    public void setDynamicBeans(List<DynamicBean> dynamicBeans, boolean isLoadMore) {

        if (mDynamicBeans == null) {
            // Created once. The adapter keeps its own list and copies the given items into it, so
            // later changes to the caller's list do not affect the rows.
            mDynamicBeans = new ArrayList<>();
        }

        if (!isLoadMore) {
            mDynamicBeans.clear();
        }

        // A null list with isLoadMore false empties the adapter; with isLoadMore true it only
        // triggers a refresh.
        if (dynamicBeans != null) {
            mDynamicBeans.addAll(dynamicBeans);
        }

        // Refreshes the whole list, even when items were only appended.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        // The four VIEW_TYPE constants have their own holders. Any other type gets the plain
        // word-or-image holder.
        if (viewType == VIEW_TYPE_ONLY_WORD_OR_IMAGE) {
            // Each layout must contain every view its holder binds, or holder construction throws.
            return new OnlyWordOrImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_dynamic_only_word_or_image_view, parent, false));
        } else if (viewType == VIEW_TYPE_VIDEO) {
            return new VideoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_dynamic_video_view, parent, false));
        } else if (viewType == VIEW_TYPE_ONLY_WORD_OR_IMAGE_FORWARD) {
            return new OnlyWordOrImageForwardViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_dynamic_only_word_or_image_forward_view, parent, false));
        } else if (viewType == VIEW_TYPE_VIDEO_FORWARD) {
            return new VideoForwardViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_dynamic_video_forward_view, parent, false));
        }else{
            return new OnlyWordOrImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_dynamic_only_word_or_image_view, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

        // A position outside the list leaves the recycled row showing whatever it held before.
        if (mDynamicBeans == null || position >= mDynamicBeans.size()) {
            return;
        }

        DynamicBean dynamicBean = mDynamicBeans.get(position);

        // The forward holders extend the plain ones, so they must be tested first. In the other
        // order a forwarded row would take the plain branch, and its forward text and handlers
        // would never be set.
        if (viewHolder instanceof OnlyWordOrImageForwardViewHolder) {

            // Passes the original poster's name and id, together with getZf_sm, to
            // SpannableUtils.format to fill the forward box.
            SpannableUtils.format(mContext, ((OnlyWordOrImageForwardViewHolder) viewHolder).txtForwardContent, dynamicBean.getZf_postmsg_username(), dynamicBean.getZf_sm(), dynamicBean.getZf_postmsg_userid());

            // The adapter position read here is the one the delete handler later reports.
            bindOnlyWordOrImageDynamicData(((OnlyWordOrImageViewHolder) viewHolder), dynamicBean, viewHolder.getAdapterPosition());

            ((OnlyWordOrImageForwardViewHolder) viewHolder).layoutForwardContent.setOnClickListener(v ->{
                // Both the forward box and its text open the forwarded original, using
                // getZf_postmsgid and that post's author, not this post. The adapter position is
                // read at tap time.
                DynamicDetailActivity.intentDynamicDetail(mContext,dynamicBean.getZf_postmsgid(),
                        dynamicBean.getZf_postmsg_userid(),mDynamicType,viewHolder.getAdapterPosition());
                });

            ((OnlyWordOrImageForwardViewHolder) viewHolder).txtForwardContent.setOnClickListener(v ->{
                DynamicDetailActivity.intentDynamicDetail(mContext,dynamicBean.getZf_postmsgid(),
                        dynamicBean.getZf_postmsg_userid(),mDynamicType,viewHolder.getAdapterPosition());
            } );

        } else if (viewHolder instanceof VideoForwardViewHolder) {

            // Same forward-box fill as the text-or-image branch, but for the video layout.
            SpannableUtils.format(mContext, ((VideoForwardViewHolder) viewHolder).txtForwardContent, dynamicBean.getZf_postmsg_username(), dynamicBean.getZf_sm(), dynamicBean.getZf_postmsg_userid());

            bindVideoDynamicData(((VideoViewHolder) viewHolder), dynamicBean, viewHolder.getAdapterPosition());


            ((VideoForwardViewHolder) viewHolder).layoutForwardContent.setOnClickListener(v ->{
                DynamicDetailActivity.intentDynamicDetail(mContext,dynamicBean.getZf_postmsgid(),
                        dynamicBean.getZf_postmsg_userid(),mDynamicType,viewHolder.getAdapterPosition());
            });

            ((VideoForwardViewHolder) viewHolder).txtForwardContent.setOnClickListener(v ->{
                DynamicDetailActivity.intentDynamicDetail(mContext,dynamicBean.getZf_postmsgid(),
                        dynamicBean.getZf_postmsg_userid(),mDynamicType,viewHolder.getAdapterPosition());
            } );

        } else if (viewHolder instanceof OnlyWordOrImageViewHolder) {

            // Plain rows get only the shared fields and the image grid.
            bindOnlyWordOrImageDynamicData(((OnlyWordOrImageViewHolder) viewHolder), dynamicBean, viewHolder.getAdapterPosition());

        } else if (viewHolder instanceof VideoViewHolder) {

            bindVideoDynamicData(((VideoViewHolder) viewHolder), dynamicBean, viewHolder.getAdapterPosition());

        }
    }

    @Override
    public int getItemViewType(int position) {
        // With no list, or a position past its end, the RecyclerView default of 0 is returned.
        if (mDynamicBeans == null || position >= mDynamicBeans.size()) {
            return super.getItemViewType(position);
        } else {
            DynamicBean dynamicBean = mDynamicBeans.get(position);

            // An empty forward id marks an original post; a non-empty one marks a forward. For
            // example, type "2" with getZf_postmsgid set gives VIEW_TYPE_VIDEO_FORWARD, 4.
            if (TextUtils.isEmpty(dynamicBean.getZf_postmsgid())) {
                if ("1".equals(dynamicBean.getType())) {//图片和文字混合
                    return VIEW_TYPE_ONLY_WORD_OR_IMAGE;
                } else if ("2".equals(dynamicBean.getType())) {
                    return VIEW_TYPE_VIDEO;
                }
            } else {
                if ("1".equals(dynamicBean.getType())) {//图片和文字混合
                    return VIEW_TYPE_ONLY_WORD_OR_IMAGE_FORWARD;
                } else if ("2".equals(dynamicBean.getType())) {
                    return VIEW_TYPE_VIDEO_FORWARD;
                }
            }
        }

        // Types other than "1" or "2", null included, fall through to 0. That value is rendered
        // with the plain layout and bound as a text-or-image row.
        return super.getItemViewType(position);
    }

    /**
     * 数据 绑定
     *
     * @param viewHolder  viewHolder
     * @param dynamicBean dynamicBean
     */
    private void bindVideoDynamicData(VideoViewHolder viewHolder, DynamicBean dynamicBean, int position) {

        // The shared author and counter fields are bound before the video-specific cover.
        bindUserInfoData(viewHolder, dynamicBean, position);

        // Only the first media entry is used: its getVideo_url is played, and its getTpurl is the
        // cover image.
        if (dynamicBean.getYhzp() != null && dynamicBean.getYhzp().size() > 0) {

            //视频路径
            String videoPath = dynamicBean.getYhzp().get(0).getVideo_url();

            // 视频首帧图片
            String videoImgPath = dynamicBean.getYhzp().get(0).getTpurl();

            Glide.with(mContext)
                    .load(videoImgPath)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(viewHolder.imgVideo);

            // The handler captures this post's paths, so it is replaced on every bind.
            // PlayerVideoActivity receives both paths as extras.
            viewHolder.imgVideo.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, PlayerVideoActivity.class);
                intent.putExtra("key_video_url", videoPath);
                intent.putExtra("key_first_frame", videoImgPath);
                mContext.startActivity(intent);
            });
        } else {
            // Clearing the image and its handler stops a recycled row from showing or playing the
            // previous post's video.
            Glide.with(mContext).clear(viewHolder.imgVideo);
            viewHolder.imgVideo.setOnClickListener(null);
        }
    }


    /**
     * 只有文字或图片
     *
     * @param viewHolder  viewHolder
     * @param dynamicBean dynamicBean
     */
    private void bindOnlyWordOrImageDynamicData(OnlyWordOrImageViewHolder viewHolder, DynamicBean dynamicBean, int position) {

        bindUserInfoData(viewHolder, dynamicBean, position);

        if (dynamicBean.getYhzp() != null && dynamicBean.getYhzp().size() > 0) {
            viewHolder.nineGridView.setVisibility(View.VISIBLE);
            // A fresh grid adapter is built on each bind from getYhzp.
            viewHolder.nineGridView.setAdapter(new DynamicNineGridAdapter(mContext, dynamicBean.getYhzp()));
            // The tapped index is unused. The viewer receives the tapped ImageView, the grid's
            // ImageView children keyed by index, and every image URI.
            viewHolder.nineGridView.setOnImageClickListener((position1, imageView) ->
                    mImageWatcherHelper.show((ImageView) imageView, computeBoundsBackward(viewHolder.nineGridView, dynamicBean.getYhzp()), getUris(dynamicBean.getYhzp()))
            );
        } else {
            // Only visibility changes here; the grid keeps its previous adapter while hidden.
            viewHolder.nineGridView.setVisibility(View.GONE);
        }
    }

    /**
     * 获取扩张点
     *
     * @param nineGridView 图片视图
     * @param datas        数据集
     * @return 扩张点
     */
    private SparseArray<ImageView> computeBoundsBackward(NineGridView nineGridView, List<DynamicBean.YhzpBean> datas) {

        // Maps each data index to the grid child at that index when it is an ImageView. Where
        // getChildAt returns null, for example with more entries than displayed children, the
        // index is left out, so the map can hold fewer entries than datas.
        SparseArray<ImageView> sparseArray = new SparseArray<>();

        for (int i = 0; i < datas.size(); i++) {
            View itemView = nineGridView.getChildAt(i);
            if (itemView instanceof ImageView) {
                sparseArray.put(i, (ImageView) itemView);
            }
        }

        return sparseArray;
    }

    /**
     * 转换为uri
     *
     * @param datas datas
     * @return List<Uri>
     */
    private List<Uri> getUris(List<DynamicBean.YhzpBean> datas) {
        List<Uri> uris = new ArrayList<>();

        for (int i = 0; i < datas.size(); i++) {
            // Each entry's getTpurl becomes one Uri in list order, so index i here matches key i
            // of the bounds map.
            uris.add(Uri.parse(datas.get(i).getTpurl()));
        }

        return uris;
    }

    /**
     * 头像、用户信息和动态内容等通用数据绑定
     *
     * @param viewHolder  viewHolder
     * @param dynamicBean dynamicBean
     */
    private void bindUserInfoData(BasicViewHolder viewHolder, DynamicBean dynamicBean, int position) {

        // Without appuserinfo the avatar and name are cleared and their click handlers removed;
        // the other user fields keep whatever the recycled view last showed.
        DynamicBean.AppuserinfoBean appuserinfoBean = dynamicBean.getAppuserinfo();

        if (appuserinfoBean != null) {

            // The author's avatar is loaded from getTxurl, cropped to a circle, with a cross-fade.
            Glide.with(mContext)
                    .load(appuserinfoBean.getTxurl())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(RequestOptions.circleCropTransform())
                    .into(viewHolder.imgAvatar);

            // Only "1" shows the badge; any other value, null included, hides it.
            viewHolder.imgAuthStatus.setVisibility("1".equals(appuserinfoBean.getZyrz_zt()) ? View.VISIBLE : View.GONE);

            // Hidden on the current user's own posts, by comparison with UserHelper.getUserId.
            // Tapping it starts a peer-to-peer session with the author's getYx_accid.
            viewHolder.txtChat.setVisibility(appuserinfoBean.getUserid().equals(UserHelper.getUserId()) ? View.GONE : View.VISIBLE);
            viewHolder.txtChat.setOnClickListener(view -> YxUtils.startYxP2PSession(mContext, appuserinfoBean.getYx_accid()));

            // Tapping the avatar opens the author's card detail by user id.
            viewHolder.imgAvatar.setOnClickListener(view -> CardDetailActivity.intentCardDetail(mContext, appuserinfoBean.getUserid()));

            viewHolder.txtName.setText(appuserinfoBean.getXm());

            viewHolder.txtPosition.setText(appuserinfoBean.getZy_mc());

            viewHolder.txtCompany.setText(appuserinfoBean.getZzgsmc());

            //  性别
            if ("1".equals(appuserinfoBean.getXb())) {
                // Only "1" picks the male icon and background; any other value, null included,
                // gets the female pair.
                viewHolder.imgSexFlag.setImageResource(R.drawable.icon_male);
                viewHolder.layoutSex.setBackgroundResource(R.drawable.shape_card_slide_sex_male_bg);
            } else {
                viewHolder.imgSexFlag.setImageResource(R.drawable.icon_female);
                viewHolder.layoutSex.setBackgroundResource(R.drawable.shape_card_slide_sex_female_bg);
            }

            //年龄
            try {
                // Age is the current calendar year minus the integer in the first four characters
                // of getCsrq. A null, short or non-numeric value throws, and the age shows "0".
                Calendar calendar = Calendar.getInstance();
                String age = appuserinfoBean.getCsrq();
                viewHolder.txtAge.setText(String.valueOf(calendar.get(Calendar.YEAR) - Integer.parseInt(age.substring(0, 4))));

            } catch (Exception e) {
                e.printStackTrace();
                viewHolder.txtAge.setText(String.valueOf(0));
            }

            // These visibility changes sit after the try, so they apply even when getCsrq is
            // null, shorter than four characters or non-numeric.
            if (2==mDynamicType) {
                viewHolder.txtAge.setVisibility(View.GONE);
                viewHolder.imgSexFlag.setVisibility(View.GONE);
                viewHolder.layoutSex.setVisibility(View.GONE);
            }else {
                viewHolder.txtAge.setVisibility(View.VISIBLE);
                viewHolder.imgSexFlag.setVisibility(View.VISIBLE);
                viewHolder.layoutSex.setVisibility(View.VISIBLE);
            }

            //    地区
            viewHolder.txtAddress.setText(appuserinfoBean.getJxdz_mc());

            // The address text is set before this check, so it is already correct when a mode that
            // shows it is in use.
            if (2==mDynamicType) {
                viewHolder.txtAddress.setVisibility(View.GONE);
            }else {
                viewHolder.txtAddress.setVisibility(View.VISIBLE);
            }
        } else {
            Glide.with(mContext).clear(viewHolder.imgAvatar);
            viewHolder.txtName.setText("");
            viewHolder.txtChat.setOnClickListener(null);
            viewHolder.imgAvatar.setOnClickListener(null);
        }

        // Kept final so the long-press copy dialog can capture it.
        final String contextValue = dynamicBean.getFbwznr();

        if (TextUtils.isEmpty(contextValue)) {
            viewHolder.txtContent.setVisibility(View.GONE);
        } else {
            viewHolder.txtContent.setVisibility(View.VISIBLE);
            viewHolder.txtContent.setText(contextValue);
        }

        // Returning true consumes the long press, so the click handler below does not also fire.
        viewHolder.txtContent.setOnLongClickListener(v -> {
            new CopyTextDialog(mContext,contextValue).show();
            return true;
        });

        viewHolder.txtContent.setOnClickListener(v -> {
            // Opens this post's detail with the author id, or "" when there is no author info, and
            // the adapter position at tap time.
            DynamicDetailActivity.intentDynamicDetail(mContext, dynamicBean.getPostmsgid(), appuserinfoBean == null ? "" : appuserinfoBean.getUserid(), mDynamicType,viewHolder.getAdapterPosition());
        });

        String location = dynamicBean.getFbs_dlmc();

        if (TextUtils.isEmpty(location)) {
            viewHolder.layoutLocation.setVisibility(View.GONE);
        } else {
            viewHolder.layoutLocation.setVisibility(View.VISIBLE);
            viewHolder.txtLocation.setText(location);
        }

        // Set on every bind because a recycled row still holds the previous post's liked state.
        if ("1".equals(dynamicBean.getLike_my())) {
            viewHolder.likeButton.setLiked(true);
        } else {
            viewHolder.likeButton.setLiked(false);
        }

        viewHolder.txtTime.setText(dynamicBean.getShow_time());

        // When getWhether_del is "1", the delete link takes the place of the distance.
        if ("1".equals(dynamicBean.getWhether_del())) {
            viewHolder.txtDistance.setVisibility(View.GONE);
            viewHolder.txtDelete.setVisibility(View.VISIBLE);
        } else {
            // Distance needs both a non-empty getJl and mDynamicType 1; it is formatted by
            // NumberUtils.distanceToKm.
            if (!TextUtils.isEmpty(dynamicBean.getJl()) && mDynamicType==1) {
                viewHolder.txtDistance.setVisibility(View.VISIBLE);
                viewHolder.txtDistance.setText(NumberUtils.distanceToKm(dynamicBean.getJl()));
            } else {
                viewHolder.txtDistance.setVisibility(View.GONE);
            }
            viewHolder.txtDelete.setVisibility(View.GONE);
        }

        // Only dialog choice 1 confirms. The callback gets the post id and the position captured
        // at bind, which deleteDataChanged keeps current by rebinding the later rows.
        viewHolder.txtDelete.setOnClickListener(v -> new CommonMessageDialog(mContext)
                .setMessage("确定删除这条动态?")
                .setOnDialogItemClickListener((whichItem, content) -> {
                    if (whichItem == 1 && mOnDynamicViewClickListener != null) {
                        mOnDynamicViewClickListener.onClickDelete(dynamicBean.getPostmsgid(), position);
                    }
                })
                .show());


        // The view count is hidden on every row.
        viewHolder.txtSeeNumber.setVisibility(View.GONE);
        // Zero counts show as blank text here, with no 99+ cap.
        viewHolder.txtPraiseNumber.setText("0".equals(dynamicBean.getLike_count()) ? "" : dynamicBean.getLike_count());
        viewHolder.txtCommentNumber.setText("0".equals(dynamicBean.getComment_count()) ? "" : dynamicBean.getComment_count());

        // Tapping anywhere else on the row opens the same detail screen as tapping the text.
        viewHolder.itemView.setOnClickListener(v -> {
            DynamicDetailActivity.intentDynamicDetail(mContext, dynamicBean.getPostmsgid(), appuserinfoBean == null ? "" : appuserinfoBean.getUserid(), mDynamicType,viewHolder.getAdapterPosition());
        });


        // The local count and like_my change only when a listener is set. Both handlers take an
        // empty getLike_count as 0.
        viewHolder.likeButton.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                if (mOnDynamicViewClickListener != null) {
                    dynamicBean.setLike_my("1");
                    // For example, an empty count becomes "1", and "99" becomes "100", which
                    // setLikeCount shows as "99+".
                    dynamicBean.setLike_count(String.valueOf((TextUtils.isEmpty(dynamicBean.getLike_count()) ? 0 : Integer.parseInt(dynamicBean.getLike_count())) + 1));
                    setLikeCount(viewHolder.txtPraiseNumber,dynamicBean.getLike_count() );
                    mOnDynamicViewClickListener.onClickPraise(dynamicBean.getPostmsgid(), appuserinfoBean == null ? "" : appuserinfoBean.getUserid(),true);
                }
            }

            @Override
            public void unLiked(LikeButton likeButton) {

                if (mOnDynamicViewClickListener != null) {
                    dynamicBean.setLike_my("0");
                    // Mirrors liked: like_my becomes "0" and "5" becomes "4" before the listener
                    // is told.
                    dynamicBean.setLike_count(String.valueOf((TextUtils.isEmpty(dynamicBean.getLike_count()) ? 0 : Integer.parseInt(dynamicBean.getLike_count())) - 1));
                    setLikeCount(viewHolder.txtPraiseNumber,dynamicBean.getLike_count() );
                    mOnDynamicViewClickListener.onClickPraise(dynamicBean.getPostmsgid(), appuserinfoBean == null ? "" : appuserinfoBean.getUserid(),false);
                }
            }
        });
    }

    /**
     * Counts of 100 or more show as "99+"; likeCount must parse as an integer, or Integer.parseInt
     * throws.
     */
    private void setLikeCount(TextView textView,String likeCount){
        if(Integer.parseInt(likeCount)>=100){
            textView.setText( "99+");
        }else{
            textView.setText(likeCount);
        }
    }

    @Override
    public int getItemCount() {
        // No list yet means zero rows.
        return mDynamicBeans == null ? 0 : mDynamicBeans.size();
    }

    /**
     * Holds the views every row layout shares. The fields are package-private so the binding
     * classes can fill and clear them, and each holder constructor in the chain calls
     * ButterKnife.bind on itself.
     */
    static class BasicViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_avatar)
        ImageView imgAvatar;
        @BindView(R.id.image_auth_status)
        ImageView imgAuthStatus;
        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.txt_position)
        TextView txtPosition;
        @BindView(R.id.txt_company)
        TextView txtCompany;
        @BindView(R.id.img_sex_flag)
        ImageView imgSexFlag;
        @BindView(R.id.layout_sex)
        LinearLayout layoutSex;
        @BindView(R.id.txt_age)
        TextView txtAge;
        @BindView(R.id.txt_address)
        TextView txtAddress;
        @BindView(R.id.layout_location)
        LinearLayout layoutLocation;
        @BindView(R.id.txt_location)
        TextView txtLocation;
        @BindView(R.id.txt_time)
        TextView txtTime;
        @BindView(R.id.txt_distance)
        TextView txtDistance;
        @BindView(R.id.txt_delete)
        TextView txtDelete;
        @BindView(R.id.txt_see_number)
        TextView txtSeeNumber;
        @BindView(R.id.layout_praise)
        RelativeLayout layoutPraise;
        @BindView(R.id.txt_praise_number)
        TextView txtPraiseNumber;
        @BindView(R.id.layout_comment)
        LinearLayout layoutComment;
        @BindView(R.id.txt_content)
        TextView txtContent;
        @BindView(R.id.txt_chat)
        ImageView txtChat;
        @BindView(R.id.like_button)
        LikeButton likeButton;
        @BindView(R.id.txt_comment_number)
        TextView txtCommentNumber;

        public BasicViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Adds the nine-image grid used by plain and forwarded text-or-image rows.
     */
    static class OnlyWordOrImageViewHolder extends BasicViewHolder {

        @BindView(R.id.nine_grid_view)
        NineGridView nineGridView;

        public OnlyWordOrImageViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Adds the cover image used by plain and forwarded video rows.
     */
    static class VideoViewHolder extends BasicViewHolder {

        @BindView(R.id.img_video)
        ImageView imgVideo;

        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The forward fields are declared here and again in VideoForwardViewHolder because the two
     * forward holders extend different parents.
     */
    static class OnlyWordOrImageForwardViewHolder extends OnlyWordOrImageViewHolder {

        @BindView(R.id.txt_forward_content)
        TextView txtForwardContent;
        @BindView(R.id.layout_forward_content)
        LinearLayout layoutForwardContent;

        public OnlyWordOrImageForwardViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Video counterpart of the forwarded text-or-image holder, with the same two forward views.
     */
    static class VideoForwardViewHolder extends VideoViewHolder {

        @BindView(R.id.txt_forward_content)
        TextView txtForwardContent;
        @BindView(R.id.layout_forward_content)
        LinearLayout layoutForwardContent;

        public VideoForwardViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
