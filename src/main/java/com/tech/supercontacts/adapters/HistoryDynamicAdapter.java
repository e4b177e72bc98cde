/*
 * Shows a user's posting history as a RecyclerView list with two row shapes. setDynamicBeans fills
 * or extends the shared list, getItemViewType maps each bean's type string to a row kind,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder hands the bean to one of
 * two bind methods. Both bind methods render the post time the same way (a today/yesterday label,
 * or separate month and day), load the picture URL through Glide, fill the text, and make the row
 * open the post's detail screen.
 */
package com.tech.supercontacts.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.tech.supercontacts.R;
import com.tech.supercontacts.model.HistoryDynamicBean;
import com.tech.supercontacts.ui.activity.moments.DynamicDetailActivity;
import com.tech.supercontacts.utils.DateHelper;

import java.util.ArrayList;
import java.util.List;

public class HistoryDynamicAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * Stays null until the first setDynamicBeans call; getItemCount, getItemViewType and
     * onBindViewHolder each check for null, so an adapter with no data reports zero rows.
     */
    private List<HistoryDynamicBean> mDynamicBeans;

    public static final int VIEW_TYPE_ONLY_WORD_OR_IMAGE = 1;//只有文字或图片展示
    public static final int VIEW_TYPE_VIDEO = 2;//视频类型

    public HistoryDynamicAdapter(Context context) {
        super();
        this.mContext = context;
    }

    /**
     * With isAppendList false the new beans replace the old rows; with true they are added after
     * them. A null list adds nothing, so passing null without appending just empties the adapter.
     */
    public void setDynamicBeans(List<HistoryDynamicBean > dynamicBeans,boolean isAppendList){
        if (mDynamicBeans == null){
            mDynamicBeans = new ArrayList<>();
        }
        if (!isAppendList){//判断是否需要追加集合
            mDynamicBeans.clear();
        }
        if (dynamicBeans != null){
            mDynamicBeans.addAll(dynamicBeans);
        }

        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType){
        if (viewType == VIEW_TYPE_ONLY_WORD_OR_IMAGE){
            return new OnlyWordOrImageViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_recycler_history_dynamic_only_word_or_image_view,parent,false));//只有文字或图片类型
        }else if (viewType == VIEW_TYPE_VIDEO){
            return new VideoViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_recycler_history_dynamic_video_view,parent,false));//视频类型
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HistoryDynamicBean historyDynamicBean;
        // A position beyond the list leaves the row unbound.
        if (mDynamicBeans!=null && position < mDynamicBeans.size()){
            historyDynamicBean = mDynamicBeans.get(position);
            if (holder instanceof OnlyWordOrImageViewHolder){
                bindOnlyWordOrImageDynamicData(((OnlyWordOrImageViewHolder)holder),historyDynamicBean,holder.getAdapterPosition());
            }else if (holder instanceof VideoViewHolder){
                bindVideoDynamicData(((VideoViewHolder)holder),historyDynamicBean,holder.getAdapterPosition());
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (mDynamicBeans != null && position < mDynamicBeans.size()){
            HistoryDynamicBean historyDynamicBean = mDynamicBeans.get(position);
            // The type is compared as a string: "1" selects the word-or-image row and "2" the
            // video row.
            if ("1".equals(historyDynamicBean.getType())){
                return VIEW_TYPE_ONLY_WORD_OR_IMAGE;
            }else if ("2".equals(historyDynamicBean.getType())){
                return VIEW_TYPE_VIDEO;
            }
        }
        // Any other type, a null type or an out-of-range position falls back to the word-or-image
        // row, so onCreateViewHolder receives one of the two known view types from this method.
        return VIEW_TYPE_ONLY_WORD_OR_IMAGE;
    }



    private void bindVideoDynamicData(VideoViewHolder videoViewHolder,HistoryDynamicBean historyDynamicBean,int position){
        if (historyDynamicBean != null){
            // Rows are recycled, so the three date views are reset to the single-label layout
            // before each bind; without this a recycled row could keep the month/day layout of an
            // older post.
            videoViewHolder.tvRecentTime.setVisibility(View.VISIBLE);
            videoViewHolder.tvMonthTime.setVisibility(View.GONE);
            videoViewHolder.tvDaysTime.setVisibility(View.GONE);
            // The date block is only filled when a timestamp is present.
            if (!TextUtils.isEmpty(historyDynamicBean.getCjsj_timestamp())){

                // The timestamp must be numeric or parseLong throws, and the formatted text must
                // have at least ten characters; only that prefix is kept so it can be compared
                // with DateHelper's today and yesterday strings.
                String dateToStamp = DateHelper.timeStampToStr(Long.parseLong(historyDynamicBean.getCjsj_timestamp())).substring(0,10);
                if (dateToStamp.equals(DateHelper.getTodayDate())){
                    videoViewHolder.tvRecentTime.setText("今天");
                }else if (dateToStamp.equals(DateHelper.getYesterdayDate())){
                    videoViewHolder.tvRecentTime.setText("昨天");
                }else {
                    // Older posts hide the single label and show month and day instead, cut from
                    // fixed positions of the prefix: characters 5-6 become the month with 月
                    // appended, characters 8-9 the day.
                    videoViewHolder.tvRecentTime.setVisibility(View.GONE);
                    videoViewHolder.tvMonthTime.setVisibility(View.VISIBLE);
                    videoViewHolder.tvDaysTime.setVisibility(View.VISIBLE);
                    videoViewHolder.tvMonthTime.setText(String.format("%s月", dateToStamp.substring(5,7)));
                    videoViewHolder.tvDaysTime.setText(dateToStamp.substring(8,10));
                }
            }

            String videoUrl = historyDynamicBean.getTpurl();
            // The bean's picture URL is loaded as the video thumbnail with a cross-fade; on a
            // recycled view Glide replaces whatever image the previous row had loaded.
            Glide.with(mContext).load(videoUrl).transition(DrawableTransitionOptions.withCrossFade()).into(videoViewHolder.imgVideo);

            if (!TextUtils.isEmpty(historyDynamicBean.getFbwznr())){
                videoViewHolder.tvWords.setText(historyDynamicBean.getFbwznr());
            }else {
                // Clearing the text explicitly keeps a recycled row from showing an earlier post's
                // words.
                videoViewHolder.tvWords.setText("");
            }

            // The listener is replaced on every bind and captures this bean, so a recycled row
            // opens the post it currently shows.
            videoViewHolder.rlItemVideoDynamic.setOnClickListener(v -> {
                // Both the post ID and user ID are required; with either missing the tap does
                // nothing.
                if (!TextUtils.isEmpty(historyDynamicBean.getPostmsgid()) && !TextUtils.isEmpty(historyDynamicBean.getUserid())){
                    DynamicDetailActivity.intentDynamicDetail(HistoryDynamicAdapter.this.mContext,historyDynamicBean.getPostmsgid()
                            ,historyDynamicBean.getUserid(), 3,0);
                }
            });
        }

    }

    private void bindOnlyWordOrImageDynamicData(OnlyWordOrImageViewHolder onlyWordOrImageViewHolder, HistoryDynamicBean historyDynamicBean, int position){
        if (historyDynamicBean != null){
            // Same date-block reset and formatting as in bindVideoDynamicData.
            onlyWordOrImageViewHolder.tvRecentTime.setVisibility(View.VISIBLE);
            onlyWordOrImageViewHolder.tvMonthTime.setVisibility(View.GONE);
            onlyWordOrImageViewHolder.tvDaysTime.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(historyDynamicBean.getCjsj_timestamp())){

                String dateToStamp = DateHelper.timeStampToStr(Long.parseLong(historyDynamicBean.getCjsj_timestamp())).substring(0,10);
                if (dateToStamp.equals(DateHelper.getTodayDate())){
                    onlyWordOrImageViewHolder.tvRecentTime.setText("今天");
                }else if (dateToStamp.equals(DateHelper.getYesterdayDate())){
                    onlyWordOrImageViewHolder.tvRecentTime.setText("昨天");
                }else {
                    onlyWordOrImageViewHolder.tvRecentTime.setVisibility(View.GONE);
                    onlyWordOrImageViewHolder.tvMonthTime.setVisibility(View.VISIBLE);
                    onlyWordOrImageViewHolder.tvDaysTime.setVisibility(View.VISIBLE);
                    onlyWordOrImageViewHolder.tvMonthTime.setText(String.format("%s月", dateToStamp.substring(5,7)));
                    onlyWordOrImageViewHolder.tvDaysTime.setText(dateToStamp.substring(8,10));
                }
            }

            String imageUrl = historyDynamicBean.getTpurl();
            // No picture URL means a text-only post: the image block is hidden and the text goes
            // into the standalone tvOnlyWord view instead of tvWords.
            if (TextUtils.isEmpty(imageUrl)){
                onlyWordOrImageViewHolder.rlImageWord.setVisibility(View.GONE);
                onlyWordOrImageViewHolder.tvOnlyWord.setVisibility(View.VISIBLE);

                if (!TextUtils.isEmpty(historyDynamicBean.getFbwznr())){
                    onlyWordOrImageViewHolder.tvOnlyWord.setText(historyDynamicBean.getFbwznr());
                }else {
                    onlyWordOrImageViewHolder.tvOnlyWord.setText("");
                }
            }else {
                // With a picture the image block is shown and tvOnlyWord hidden, so exactly one of
                // the two text areas is visible for any bean.
                onlyWordOrImageViewHolder.rlImageWord.setVisibility(View.VISIBLE);
                onlyWordOrImageViewHolder.tvOnlyWord.setVisibility(View.GONE);

                Glide.with(mContext).load(imageUrl).transition(DrawableTransitionOptions.withCrossFade()).into(onlyWordOrImageViewHolder.imgage);

                if (!TextUtils.isEmpty(historyDynamicBean.getFbwznr())){
                    onlyWordOrImageViewHolder.tvWords.setText(historyDynamicBean.getFbwznr());
                }else {
                    onlyWordOrImageViewHolder.tvWords.setText("");
                }
                if (!TextUtils.isEmpty(historyDynamicBean.getYhzp_count())){
                    // The picture count is inserted as text, not parsed: a count of "4" gives 共4张.
                    onlyWordOrImageViewHolder.tvImageSize.setText(String.format("共%s张", historyDynamicBean.getYhzp_count()));
                }else {
                    onlyWordOrImageViewHolder.tvImageSize.setText("");
                }
            }

            // The tap target is the whole row layout, guarded by the same post and user ID check
            // as the video row.
            onlyWordOrImageViewHolder.rlItemImageWord.setOnClickListener(v -> {
                if (!TextUtils.isEmpty(historyDynamicBean.getPostmsgid()) && !TextUtils.isEmpty(historyDynamicBean.getUserid())){
                    DynamicDetailActivity.intentDynamicDetail(HistoryDynamicAdapter.this.mContext,historyDynamicBean.getPostmsgid()
                            ,historyDynamicBean.getUserid(),3,0);
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return mDynamicBeans == null ? 0 : mDynamicBeans.size();
    }

    /**
     * Holds the views of a word-or-image row; ButterKnife fills the annotated fields in the
     * constructor from the row's inflated view.
     */
    static class OnlyWordOrImageViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.layout_item_history_image_word_dynamic)
        RelativeLayout rlItemImageWord;//条目布局
        @BindView(R.id.tv_recent_time)
        TextView tvRecentTime;//最近一天
        @BindView(R.id.tv_moths_time)
        TextView tvMonthTime;//月份
        @BindView(R.id.tv_days_time)
        TextView tvDaysTime;//具体日期
        @BindView(R.id.rl_image_word)
        RelativeLayout rlImageWord;//包含图片信息界面
        @BindView(R.id.image_photo)
        ImageView imgage;//图片内容
        @BindView(R.id.tv_image_size)
        TextView tvImageSize;//图片个数
        @BindView(R.id.tv_word)
        TextView tvWords;//文字内容
        @BindView(R.id.tv_only_word)
        TextView tvOnlyWord;//只有文字时展示

        public OnlyWordOrImageViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Video row holder; it has no tvOnlyWord or image count, so a video post's text always goes
     * into tvWords.
     */
    static class VideoViewHolder extends  RecyclerView.ViewHolder{
        @BindView(R.id.layout_item_history_video_dynamic)
        RelativeLayout rlItemVideoDynamic;//条目布局

        @BindView(R.id.tv_recent_time)
        TextView tvRecentTime;//最近一天
        @BindView(R.id.tv_moths_time)
        TextView tvMonthTime;//月份
        @BindView(R.id.tv_days_time)
        TextView tvDaysTime;//具体日期

        @BindView(R.id.img_video)
        ImageView imgVideo;//视频图片
        @BindView(R.id.tv_word)
        TextView tvWords;//文字内容


        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

}
