/*
 * Shows one user's profile card. The user id passed in the launching intent drives a
 * pull-to-refresh load through CardDetailPresenter, and the result callbacks fill the banner, the
 * basic details, the first work and education entries, and the bottom chat and follow buttons. The
 * loaded bean is kept in a field so that later clicks (menu popup, dynamics page, chat) can use
 * it; until the first load succeeds, those actions show a toast or do nothing. Follow requests go
 * back through the presenter, and on success an AttentionChangeEvent is posted on the EventBus.
 * UserHelper's login state is checked before the menu, dynamics, follow and chat actions.
 */
package com.tech.supercontacts.ui.activity.nearby;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tech.supercontacts.R;
import com.tech.supercontacts.base.BaseActivity;
import com.tech.supercontacts.events.AttentionChangeEvent;
import com.tech.supercontacts.model.BaseResObjBean;
import com.tech.supercontacts.model.UserInfoDetailBean;
import com.tech.supercontacts.net.exception.ApiException;
import com.tech.supercontacts.presenter.nearby.CardDetailPresenter;
import com.tech.supercontacts.ui.activity.moments.PersonalDynamicActivity;
import com.tech.supercontacts.ui.activity.user.UserEntraceActivity;
import com.tech.supercontacts.ui.widget.popupwindows.CardOperatePopupWindow;
import com.tech.supercontacts.utils.ToastUtils;
import com.tech.supercontacts.utils.UserHelper;
import com.tech.supercontacts.utils.YxUtils;
import com.tech.supercontacts.views.nearby.CardDetailView;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * View callbacks from CardDetailPresenter arrive here, and onRefresh is the only place that starts
 * a detail load, so the initial autoRefresh and every user pull both go through it.
 */
public class CardDetailActivity extends BaseActivity<CardDetailPresenter> implements CardDetailView, OnRefreshListener {
    @BindView(R.id.txt_id)
    TextView txtID;
    @BindView(R.id.txt_phone)
    TextView txtPhone;
    @BindView(R.id.img_sex_flag)
    ImageView imgSexFlag;
    @BindView(R.id.layout_sex)
    LinearLayout layoutSex;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.img_right_function)
    ImageView imagePopFunction;
    @BindView(R.id.txt_company)
    TextView txtCompany;
    @BindView(R.id.txt_age)
    TextView txtAge;
    @BindView(R.id.layout_mobile)
    LinearLayout layouMobile;
    @BindView(R.id.txt_effect_value)
    TextView txtEffectValue;
    @BindView(R.id.txt_address)
    TextView txtAddress;
    @BindView(R.id.txt_user_name)
    TextView txtUserName;
    @BindView(R.id.txt_position)
    TextView txtPosition;
    @BindView(R.id.img_vip_flag)
    ImageView imgVipFlag;
    @BindView(R.id.txt_signature)
    TextView txtSignature;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.layout_content)
    LinearLayout mLayoutContent;
    @BindView(R.id.layout_work_experience)
    RelativeLayout mLayoutWorkExperience;
    @BindView(R.id.txt_work_company)
    TextView txtWorkCompany;
    @BindView(R.id.txt_work_time_and_position)
    TextView txtWorkTimePosition;
    @BindView(R.id.txt_work_describe)
    TextView txtWorkDescribe;
    @BindView(R.id.txt_work_none)
    TextView txtWorkNone;
    @BindView(R.id.layout_educational_experience)
    RelativeLayout mLayoutEducationalExperience;
    @BindView(R.id.txt_education_school)
    TextView txtEducationSchool;
    @BindView(R.id.txt_education_info)
    TextView txtEducationInfo;
    @BindView(R.id.txt_education_describe)
    TextView txtEducationDescribe;
    @BindView(R.id.txt_education_none)
    TextView txtEducationNone;
    @BindView(R.id.layout_ll_bottom_function)
    LinearLayout layoutBottom;
    @BindView(R.id.txt_shop)
    TextView txtShop;
    @BindView(R.id.ll_layout_chat)
    LinearLayout layoutChat;
    @BindView(R.id.ll_layout_attention)
    LinearLayout layoutAttention;

    /**
     * Id of the profile being shown, read from the "key_user_id" extra. It stays null when the
     * activity is started without that extra, and it is passed unchanged to the presenter for
     * loading and following.
     */
    private String mUserId;
    /**
     * Last successfully loaded detail. It stays null until onCardDetailSuccess receives non-null
     * data, and the click handlers test for that.
     */
    private UserInfoDetailBean mUserInfoDetailBean;

    /**
     * Entry point for other screens. The extra key must match the one read in initData.
     */
    public static void intentCardDetail(Context context, String userId) {
        Intent intent = new Intent(context, CardDetailActivity.class);
        intent.putExtra("key_user_id", userId);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        // Chat and follow are hidden here, before any load, so a user viewing their own card
        // cannot act on it even while data is loading. onCardDetailSuccess later hides the whole
        // bottom bar for the same case.
        if (getIntent()!=null){
            mUserId=getIntent().getStringExtra("key_user_id");
            if (mUserId!=null&&mUserId.equals(UserHelper.getUserId())){
                layoutChat.setVisibility(View.GONE);
                layoutAttention.setVisibility(View.GONE);
            }
        }
        // The banner needs its loader before setImages/start runs in onCardDetailSuccess, so it is
        // configured before the first refresh is triggered.
        mBanner.setImageLoader(new GlideImageLoader()).setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        mBanner.setIndicatorGravity(Gravity.CENTER_HORIZONTAL);

        // autoRefresh plays the refresh header and, through the listener registered below, starts
        // the first load. Load-more is turned off because the page shows a single user.
        mSmartRefreshLayout.autoRefresh();
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * One handler serves all five clickable views wired in the view binding, branching on the
     * clicked id.
     */
    @OnClick({R.id.layout_personal_dynamic,R.id.ll_layout_chat,R.id.ll_layout_attention, R.id.img_back, R.id.img_right_function})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_right_function:
                // Without a logged-in user, a prompt is shown and the login entry screen opens
                // instead of the popup.
                if (TextUtils.isEmpty(UserHelper.getUserId())) {
                    ToastUtils.showShortToast(CardDetailActivity.this, "您还未登录哦，请登录后再操作");
                    UserEntraceActivity.intentEntraceActivity(CardDetailActivity.this);
                    return;
                }
                // The popup needs the loaded bean, so a tap before the first successful load is
                // ignored.
                if (mUserInfoDetailBean != null) {
                    new CardOperatePopupWindow(this)
                            .setUserInfoDetailBean(mUserInfoDetailBean)
                            .showAsDropDown(view);
                }
                break;
            case R.id.layout_personal_dynamic:
                // When not logged in, this branch goes through UserHelper.turnLogin, unlike the
                // other branches, which toast and open UserEntraceActivity directly.
                if (!TextUtils.isEmpty(UserHelper.getUserId())){
                    if (mUserInfoDetailBean!=null){
                        FriendService friendService=NIMClient.getService(FriendService.class);
                        // Friendship is checked against the loaded user's Yx_accid via the IM
                        // SDK's FriendService. PersonalDynamicActivity receives mode 2 for a
                        // friend and 1 otherwise.
                        boolean isFriend=friendService.isMyFriend(mUserInfoDetailBean.getYx_accid());
                        if (isFriend){
                            PersonalDynamicActivity.intentPersonalDynamic(this, 2,mUserId);
                        }else {
                            PersonalDynamicActivity.intentPersonalDynamic(this, 1,mUserId);
                        }
                    }else {
                        ToastUtils.showShortToast(this,"无法获取相关信息");
                    }
                }else {
                    UserHelper.turnLogin(this);
                }
                break;
            case R.id.ll_layout_attention:
                if (TextUtils.isEmpty(UserHelper.getUserId())) {
                    ToastUtils.showShortToast(CardDetailActivity.this, "您还未登录哦，请登录后再操作");
                    UserEntraceActivity.intentEntraceActivity(CardDetailActivity.this);
                    return;
                }
                // The loading indicator is cleared in onAttentionSuccess or onAttentionFail,
                // whichever one the presenter calls back.
                showLoading();
                getPresenter().attentionUser(mUserId);
                break;
            case R.id.ll_layout_chat:
                if (TextUtils.isEmpty(UserHelper.getUserId())) {
                    ToastUtils.showShortToast(CardDetailActivity.this, "您还未登录哦，请登录后再操作");
                    UserEntraceActivity.intentEntraceActivity(CardDetailActivity.this);
                    return;
                }
                // Chat needs the user's Yx_accid, so it is refused until details are loaded and
                // that id is non-empty.
                if (mUserInfoDetailBean==null||TextUtils.isEmpty(mUserInfoDetailBean.getYx_accid())){
                    ToastUtils.showShortToast(this,"暂时无法聊天");
                    return;
                }
                YxUtils.startYxP2PSession(this,mUserInfoDetailBean.getYx_accid());
                break;
        }
    }

    @Override
    public CardDetailPresenter onCreatePresenter() {
        return new CardDetailPresenter(this);
    }

    /**
     * Runs for every completed load, including later pulls. The refresh is finished as successful
     * and the content is shown even when the response carries no data; in that case nothing else
     * changes.
     */
    @Override
    public void onCardDetailSuccess(BaseResObjBean<UserInfoDetailBean> baseResObjBean) {
        mLayoutContent.setVisibility(View.VISIBLE);
        mSmartRefreshLayout.finishRefresh(true);
        if (baseResObjBean != null && baseResObjBean.getData() != null) {
            mUserInfoDetailBean=baseResObjBean.getData();
            UserInfoDetailBean userInfoDetailBean = baseResObjBean.getData();
            if (mBanner != null) {
                // The avatar URL always comes first, then each getYhzp photo's URL in order. For
                // example, two photos give a three-item banner, and a null photo list leaves only
                // the avatar.
                List<String> imageList = new ArrayList<>();
                imageList.add(userInfoDetailBean.getTxurl());
                if (userInfoDetailBean.getYhzp() != null) {
                    for (int i = 0; i < userInfoDetailBean.getYhzp().size(); i++) {
                        imageList.add(userInfoDetailBean.getYhzp().get(i).getTpurl());
                    }
                }
                mBanner.setImages(imageList).start();
            }
            // Any shop_count other than the string "0", including null, marks the shop entry
            // selected and makes a click open ShopListActivity.
            txtShop.setSelected(!"0".equals(userInfoDetailBean.getShop_count()));

            txtShop.setOnClickListener(view -> {
                if (!"0".equals(userInfoDetailBean.getShop_count())) {//商铺数量
                    ShopListActivity.startShopListActivity(CardDetailActivity.this,
                            userInfoDetailBean.getUserid(), userInfoDetailBean.getYx_accid());
                }
            });

            txtUserName.setText(userInfoDetailBean.getXm());
            txtPosition.setText(userInfoDetailBean.getZy_mc());
            //VIP标识
            imgVipFlag.setVisibility("1".equals(userInfoDetailBean.getZyrz_zt()) ? View.VISIBLE : View.GONE);
            //性别标识
            if ("1".equals(userInfoDetailBean.getXb())) {
                imgSexFlag.setImageResource(R.drawable.icon_male);
                layoutSex.setBackgroundResource(R.drawable.shape_card_slide_sex_male_bg);
            } else {
                imgSexFlag.setImageResource(R.drawable.icon_female);
                layoutSex.setBackgroundResource(R.drawable.shape_card_slide_sex_female_bg);
            }

            // Age is the current year minus the first four characters of getCsrq, parsed as an
            // integer, ignoring month and day. For example, a value beginning with year B shows
            // (current year − B). A null, shorter or non-numeric value throws, and the catch shows
            // 0.
            try {
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);//当前年份
                txtAge.setText(String.valueOf(year - Integer.parseInt(userInfoDetailBean.getCsrq().substring(0, 4))));
            } catch (Exception e) {
                e.printStackTrace();
                txtAge.setText(String.valueOf(0));
            }
            txtAddress.setText(TextUtils.isEmpty(userInfoDetailBean.getJxdz_mc())?"未知":userInfoDetailBean.getJxdz_mc());

            // The phone row is shown only for an IM friend who has a non-empty mobile and whose
            // Isshowmobile is "0". A friend with an empty mobile leaves the row's visibility as it
            // was.
            FriendService friendService=NIMClient.getService(FriendService.class);
            boolean isFriend=friendService.isMyFriend(mUserInfoDetailBean.getYx_accid());

            if (isFriend){
                if (!TextUtils.isEmpty(userInfoDetailBean.getMobile())){
                    if (userInfoDetailBean.getIsshowmobile() != null && "0".equals(userInfoDetailBean.getIsshowmobile())) {
                        layouMobile.setVisibility(View.VISIBLE);
                        txtPhone.setText(userInfoDetailBean.getMobile());
                    }else {
                        layouMobile.setVisibility(View.GONE);
                    }
                }
            }else {
                layouMobile.setVisibility(View.GONE);
            }

            txtSignature.setText(TextUtils.isEmpty(userInfoDetailBean.getQmnr()) ? "这个人很懒，什么都没有写" : userInfoDetailBean.getQmnr());
            txtID.setText(String.format("ID:%s", userInfoDetailBean.getYhbm()));
            imgSexFlag.setImageResource("1".equals(userInfoDetailBean.getXb()) ? R.drawable.icon_male : R.drawable.icon_female);

            txtCompany.setText(TextUtils.isEmpty(userInfoDetailBean.getZzgsmc())?"未知":userInfoDetailBean.getZzgsmc());
            txtEffectValue.setText(String.format("影响力：%s", TextUtils.isEmpty(userInfoDetailBean.getYxl()) ? "0" : userInfoDetailBean.getYxl()));

            //工作经历
            if (userInfoDetailBean.getGzjl() != null) {
                // Only the first work entry is shown. An empty list swaps the section for the
                // placeholder text, while a null list leaves the section as the layout defines it.
                if (userInfoDetailBean.getGzjl().size() > 0) {
                    if (userInfoDetailBean.getGzjl().get(0) != null) {
                        txtWorkCompany.setText(userInfoDetailBean.getGzjl().get(0).getGsmx());
                        txtWorkDescribe.setText(userInfoDetailBean.getGzjl().get(0).getJlms());
                        txtWorkTimePosition.setText(String.format("%s-%s     %s",
                                userInfoDetailBean.getGzjl().get(0).getKssj(),
                                userInfoDetailBean.getGzjl().get(0).getJssj(),
                                userInfoDetailBean.getGzjl().get(0).getZw()));
                    }
                } else {
                    mLayoutWorkExperience.setVisibility(View.GONE);
                    txtWorkNone.setVisibility(View.VISIBLE);
                }
            }

            //教育经历
            if (userInfoDetailBean.getJyjl() != null) {
                // Education follows the same rule as work: only the first entry is shown, the
                // placeholder appears when the list is empty, and nothing changes when the list is
                // null.
                if (userInfoDetailBean.getJyjl().size() > 0) {
                    txtEducationSchool.setText(userInfoDetailBean.getJyjl().get(0).getXxmc());
                    txtEducationInfo.setText(String.format("%s-%s     %s     %s",
                            userInfoDetailBean.getJyjl().get(0).getKssj(),
                            userInfoDetailBean.getJyjl().get(0).getJssj(),
                            userInfoDetailBean.getJyjl().get(0).getZymc(),
                            userInfoDetailBean.getJyjl().get(0).getXlmc()));
                    txtEducationDescribe.setText(userInfoDetailBean.getJyjl().get(0).getJlms());
                } else {
                    mLayoutEducationalExperience.setVisibility(View.GONE);
                    txtEducationNone.setVisibility(View.VISIBLE);
                }
            }

            //底部按钮显示
            layoutBottom.setVisibility(View.VISIBLE);
            // The follow button is hidden when Gzgx is "1" or "3" and shown for any other value.
            if ("1".equals(userInfoDetailBean.getGzgx()) || "3".equals(userInfoDetailBean.getGzgx())) {
                layoutAttention.setVisibility(View.GONE);
            } else {
                layoutAttention.setVisibility(View.VISIBLE);

            }
            // On the user's own card the whole bottom bar is hidden, overriding the follow
            // visibility set just above.
            if (UserHelper.getUserId().equals(userInfoDetailBean.getUserid())) {
                layoutBottom.setVisibility(View.GONE);
            }

            // Both sections open the same detail screen and pass it the whole bean.
            mLayoutWorkExperience.setOnClickListener(v -> WorkAndEduDetailActivity.startWorkAndEduDetailActivity(CardDetailActivity.this,userInfoDetailBean));
            mLayoutEducationalExperience.setOnClickListener(v -> WorkAndEduDetailActivity.startWorkAndEduDetailActivity(CardDetailActivity.this,userInfoDetailBean));

        }
    }

    /**
     * Reloads using the id read in initData. It is called for the initial autoRefresh and for
     * every pull.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getPresenter().loadCardDetailData(mUserId);
    }

    /**
     * Only the refresh header is closed as failed, so previously loaded content stays visible.
     */
    @Override
    public void onCardDetailFailure() {
        mSmartRefreshLayout.finishRefresh(false);
    }

    @Override
    public void onAttentionSuccess() {
        // Listeners for AttentionChangeEvent elsewhere can update, while this screen just hides
        // the button without reloading.
        EventBus.getDefault().post(new AttentionChangeEvent());
        layoutAttention.setVisibility(View.GONE);
        hideLoading();
        ToastUtils.showShortToast(this, "已经成功关注对方哦");
    }

    @Override
    public void onAttentionFail(ApiException e) {
        // The ApiException's message is used as the toast text.
        hideLoading();
        ToastUtils.showShortToast(this, e.getMessage());
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_card_detail;
    }

    /**
     * 轮播图资源加载
     */
    public final static class GlideImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // Only String paths are loaded, with a cross-fade; any other path type leaves the
            // ImageView unchanged. onCardDetailSuccess supplies a List<String>.
            if (path instanceof String) {
                Glide.with(context)
                        .load((String) path)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(imageView);
            }
        }
    }
}
