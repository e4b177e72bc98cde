/*
 * Header view for a single post's detail screen. It inflates one of two layouts, depending on
 * whether the post forwards another, and binds text, images or video, location, time, distance,
 * delete, like and comment controls to a DynamicBean. Clicks are sent to listeners taken from the
 * hosting Context, if it implements them. The bean and the count views are kept as fields so that
 * updateCommentNumber can later change the shown comment count, which works only after
 * setDynamicBean has bound a bean.
 */
package com.tech.supercontacts.ui.widget.headerviews;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.github.ielse.imagewatcher.ImageWatcherHelper;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.tech.supercontacts.R;
import com.tech.supercontacts.adapters.DynamicNineGridAdapter;
import com.tech.supercontacts.adapters.FriendsCircleAdapter;
import com.tech.supercontacts.model.DynamicBean;
import com.tech.supercontacts.ui.activity.PlayerVideoActivity;
import com.tech.supercontacts.ui.activity.moments.DynamicDetailActivity;
import com.tech.supercontacts.ui.widget.NineGridView;
import com.tech.supercontacts.ui.widget.dialogs.CommonMessageDialog;
import com.tech.supercontacts.ui.widget.dialogs.CopyTextDialog;
import com.tech.supercontacts.utils.NumberUtils;
import com.tech.supercontacts.utils.SpannableUtils;

import java.util.ArrayList;
import java.util.List;

public class DynamicDetailHeaderView extends LinearLayout {

    private Context mContext;

    /**
     * Taken from the Context in init. It receives delete and like or unlike events, and without it
     * those actions do nothing.
     */
    private FriendsCircleAdapter.OnDynamicViewClickListener mOnDynamicViewClickListener;

    private OnClickCommentListener mOnClickCommentListener;

    private TextView txtCommentNumber, txtPraiseNumber;

    /**
     * Set only in bindDynamicContent, which assigns txtCommentNumber in the same step, so a
     * non-null bean means the count views exist.
     */
    private DynamicBean mDynamicBean;

    public DynamicDetailHeaderView(Context context) {
        super(context);
        init();
    }

    public DynamicDetailHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DynamicDetailHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Each constructor ends here. A listener stays null unless the Context itself implements the
     * interface.
     */
    private void init() {
        mContext = getContext();
        if (mContext instanceof OnClickCommentListener) {
            mOnClickCommentListener = (OnClickCommentListener) mContext;
        }
        if (mContext instanceof FriendsCircleAdapter.OnDynamicViewClickListener) {
            mOnDynamicViewClickListener = (FriendsCircleAdapter.OnDynamicViewClickListener) mContext;
        }
    }

    /**
     * Parses the stored count, adjusts it by one and writes it back to both the bean and the view.
     * Unparsable or empty text counts as 0, and a decrement never goes below 0. For example "5"
     * with add becomes "6", while "abc" with remove stays 0 and shows as blank.
     */
    public void updateCommentNumber(boolean add) {
        if (mDynamicBean != null) {
            String likeCount = mDynamicBean.getComment_count();
            int realCount = 0;
            if (!TextUtils.isEmpty(likeCount)) {
                try {
                    realCount = Integer.parseInt(likeCount);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (add) {
                realCount++;
            } else {
                if (realCount > 0) {
                    realCount--;
                }
            }
            mDynamicBean.setComment_count(String.valueOf(realCount));
            // A count of zero is shown as empty text rather than "0".
            txtCommentNumber.setText("0".equals(mDynamicBean.getComment_count()) ? "" : mDynamicBean.getComment_count());
        }
    }

    /**
     * Builds the header only once, because later calls are ignored when a child already exists. A
     * non-empty forward id selects the forward layout.
     */
    public void setDynamicBean(DynamicBean dynamicBean, ImageWatcherHelper imageWatcherHelper, int pageType) {
        if (getChildCount() < 1) {
            View view;
            if (TextUtils.isEmpty(dynamicBean.getZf_postmsgid())) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.header_dynamic_detail_view, this, false);
            } else {
                view = LayoutInflater.from(getContext()).inflate(R.layout.header_dynamic_detail_forward_view, this, false);
                TextView textView = view.findViewById(R.id.txt_forward_content);
                LinearLayout layout = view.findViewById(R.id.layout_dynamic_detail_forward_view);
                SpannableUtils.format(mContext, textView, dynamicBean.getZf_postmsg_username(), dynamicBean.getZf_sm(), dynamicBean.getZf_postmsg_userid());
                // The forward text and its container both open the forwarded original post,
                // passing its id, its author id, the same pageType and 0.
                layout.setOnClickListener(v -> DynamicDetailActivity.intentDynamicDetail(mContext, dynamicBean.getZf_postmsgid(), dynamicBean.getZf_postmsg_userid(), pageType, 0));
                textView.setOnClickListener(v -> DynamicDetailActivity.intentDynamicDetail(mContext, dynamicBean.getZf_postmsgid(), dynamicBean.getZf_postmsg_userid(), pageType, 0));
            }
            bindDynamicContent(view, dynamicBean, imageWatcherHelper, pageType);
            addView(view);
        }
    }

    /**
     * Maps grid position to the ImageView child at that position, for the image viewer's open and
     * close animation. Children that are missing or not ImageViews are skipped, so the array can
     * have gaps.
     */
    private SparseArray<ImageView> computeBoundsBackward(NineGridView nineGridView, List<DynamicBean.YhzpBean> yhzp) {
        SparseArray<ImageView> imageViewList = new SparseArray<>();
        for (int i = 0; i < yhzp.size(); i++) {
            View itemView = nineGridView.getChildAt(i);
            if (itemView instanceof ImageView) {
                imageViewList.put(i, (ImageView) itemView);
            }
        }
        return imageViewList;
    }

    /**
     * Builds the image URIs in the same order as the grid positions, so that the viewer's index
     * matches the tapped image.
     */
    private List<Uri> getUris(List<DynamicBean.YhzpBean> yhzp) {
        List<Uri> uris = new ArrayList<>();
        for (int i = 0; i < yhzp.size(); i++) {
            uris.add(Uri.parse(yhzp.get(i).getTpurl()));
        }
        return uris;
    }

    private void bindDynamicContent(View view, final DynamicBean dynamicBean, final ImageWatcherHelper imageWatcherHelper, int pageType) {
        mDynamicBean = dynamicBean;
        view.findViewById(R.id.layout_content).setVisibility(View.VISIBLE);
        RelativeLayout layoutVideo = view.findViewById(R.id.layout_video);
        NineGridView nineGridView = view.findViewById(R.id.nine_grid_view);
        final TextView txtContent = view.findViewById(R.id.txt_content);
        LinearLayout layoutLocation = view.findViewById(R.id.layout_location);
        TextView txtLocation = view.findViewById(R.id.txt_location);
        TextView txtTime = view.findViewById(R.id.txt_time);
        TextView txtDistance = view.findViewById(R.id.txt_distance);
        TextView txtDelete = view.findViewById(R.id.txt_delete);
        TextView txtSeeNumber = view.findViewById(R.id.txt_see_number);
        txtPraiseNumber = view.findViewById(R.id.txt_praise_number);
        LikeButton likeButton = view.findViewById(R.id.like_button);
        LinearLayout layoutComment = view.findViewById(R.id.layout_comment);
        txtCommentNumber = view.findViewById(R.id.txt_comment_number);
        ImageView imgVideo = view.findViewById(R.id.img_video);

        // Type "1" shows the image grid and type "2" the video cover. Any other type leaves both
        // as the layout declares them.
        if ("1".equals(dynamicBean.getType())) {
            layoutVideo.setVisibility(View.GONE);
            nineGridView.setVisibility(View.VISIBLE);
            if (dynamicBean.getYhzp() != null && dynamicBean.getYhzp().size() > 0) {
                nineGridView.setVisibility(View.VISIBLE);
                nineGridView.setAdapter(new DynamicNineGridAdapter(mContext, dynamicBean.getYhzp()));
                // Each tap rebuilds the position-to-view map and the URI list from the current
                // grid children.
                nineGridView.setOnImageClickListener((position, imageView) -> imageWatcherHelper.show((ImageView) imageView, computeBoundsBackward(nineGridView, dynamicBean.getYhzp()), getUris(dynamicBean.getYhzp())));
            } else {
                nineGridView.setVisibility(View.GONE);
            }
        } else if ("2".equals(dynamicBean.getType())) {
            layoutVideo.setVisibility(View.VISIBLE);
            nineGridView.setVisibility(View.GONE);
            // Only the first entry is used, with its video URL for playback and its image URL as
            // the cover and first frame.
            if (dynamicBean.getYhzp() != null && dynamicBean.getYhzp().size() > 0) {
                String videoUrl = dynamicBean.getYhzp().get(0).getVideo_url();
                String firstFrame = dynamicBean.getYhzp().get(0).getTpurl();
                Glide.with(mContext).load(firstFrame).transition(DrawableTransitionOptions.withCrossFade()).into(imgVideo);
                imgVideo.setOnClickListener(v -> mContext.startActivity(new Intent(mContext, PlayerVideoActivity.class).putExtra("key_video_url", videoUrl).putExtra("key_first_frame", firstFrame)));
            }
        }

        final String fbwznr = dynamicBean.getFbwznr();
        if (TextUtils.isEmpty(fbwznr)) {
            txtContent.setVisibility(View.GONE);
        } else {
            txtContent.setVisibility(View.VISIBLE);
            txtContent.setText(fbwznr);
        }
        // A long press offers the text for copying even when it is empty and the view is hidden.
        txtContent.setOnLongClickListener(v -> {
            CopyTextDialog copyTextDialog = new CopyTextDialog(mContext, fbwznr);
            copyTextDialog.show();
            return true;
        });

        final String fbs_dlmc = dynamicBean.getFbs_dlmc();
        if (TextUtils.isEmpty(fbs_dlmc)) {
            layoutLocation.setVisibility(View.GONE);
        } else {
            layoutLocation.setVisibility(View.VISIBLE);
            txtLocation.setText(fbs_dlmc);
        }

        //点击评论
        layoutComment.setOnClickListener(v -> {
            // Comment taps go only to the Context-supplied listener. The count is not changed
            // here, so callers adjust it through updateCommentNumber.
            if (mOnClickCommentListener != null) {
                mOnClickCommentListener.onClickComment();
            }
        });

        // Any value other than "1" shows the post as not liked.
        if ("1".equals(dynamicBean.getLike_my())) {
            likeButton.setLiked(true);
        } else {
            likeButton.setLiked(false);
        }

        txtTime.setText(dynamicBean.getShow_time());

        // A post flagged "1" hides the distance and shows delete only when pageType is 3.
        // Otherwise delete is hidden and the distance in km is shown.
        if ("1".equals(dynamicBean.getWhether_del())) {
            if (pageType == 3) {
                txtDelete.setVisibility(View.VISIBLE);
            } else {
                txtDelete.setVisibility(View.GONE);
            }
            txtDistance.setVisibility(View.GONE);
        } else {
            txtDelete.setVisibility(View.GONE);
            txtDistance.setVisibility(View.VISIBLE);
            txtDistance.setText(NumberUtils.distanceToKm(dynamicBean.getJl()));
        }

        txtDelete.setOnClickListener(v -> {
            CommonMessageDialog dialog = new CommonMessageDialog(mContext);
            dialog.setMessage("确定删除这条动态?").setOnDialogItemClickListener((position, text) -> {
                // Only dialog position 1 confirms the delete, which is passed on with the post id
                // and index 0.
                if (position == 1) {
                    if (mOnDynamicViewClickListener != null) {
                        mOnDynamicViewClickListener.onClickDelete(dynamicBean.getPostmsgid(), 0);
                    }
                }
            }).show();
        });

        // A zero like or comment count is shown as blank text.
        txtSeeNumber.setVisibility(View.GONE);
        txtPraiseNumber.setText("0".equals(dynamicBean.getLike_count()) ? "" : dynamicBean.getLike_count());
        txtCommentNumber.setText("0".equals(dynamicBean.getComment_count()) ? "" : dynamicBean.getComment_count());

        likeButton.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                // The change is applied to the bean and the label only when a listener exists. The
                // displayed count is then the parsed value plus one, so "3" becomes "4".
                if (mOnDynamicViewClickListener != null) {
                    dynamicBean.setLike_my("1");
                    dynamicBean.setLike_count(String.valueOf(NumberUtils.parseCount(dynamicBean.getLike_count()) + 1));
                    txtPraiseNumber.setText(dynamicBean.getLike_count());
                    mOnDynamicViewClickListener.onClickPraise(dynamicBean.getPostmsgid(), dynamicBean.getAppuserinfo() == null ? "" : dynamicBean.getAppuserinfo().getUserid(), true);
                }
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                // The mirror of liked: it sets the flag to "0", subtracts one from the parsed
                // count and reports false.
                if (mOnDynamicViewClickListener != null) {
                    dynamicBean.setLike_my("0");
                    dynamicBean.setLike_count(String.valueOf(NumberUtils.parseCount(dynamicBean.getLike_count()) - 1));
                    txtPraiseNumber.setText(dynamicBean.getLike_count());
                    mOnDynamicViewClickListener.onClickPraise(dynamicBean.getPostmsgid(), dynamicBean.getAppuserinfo() == null ? "" : dynamicBean.getAppuserinfo().getUserid(), false);
                }
            }
        });
    }

    public interface OnClickCommentListener {
        void onClickComment();
    }
}
