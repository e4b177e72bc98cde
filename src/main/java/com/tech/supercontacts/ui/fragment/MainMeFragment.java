/*
 * Shows the current user's profile page. initData reads the user id from UserHelper and asks
 * MainMePresenter to load the details. The presenter answers through onLoadSuccess or onLoadFail,
 * which fill the header and keep the name, avatar URL, auth status, hometown and company for later
 * taps. onViewClicked routes each menu tap by view id to an activity, a popup or a share dialog.
 * Two badges come from stored preference flags at start and from CustomNotifyEvent bus events
 * afterwards, and opening a badge's row clears both the badge and its flag; registration on the
 * default EventBus in initData is paired with the unregister in onDestroyView.
 */
package com.tech.supercontacts.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.tech.supercontacts.R;
import com.tech.supercontacts.base.BaseFragment;
import com.tech.supercontacts.events.CustomNotifyEvent;
import com.tech.supercontacts.events.RefreshUserInfoEvent;
import com.tech.supercontacts.interfaces.OnDialogItemClickListener;
import com.tech.supercontacts.model.UserInfoDetailBean;
import com.tech.supercontacts.net.exception.ApiException;
import com.tech.supercontacts.presenter.main.MainMePresenter;
import com.tech.supercontacts.ui.activity.me.AboutUsActivity;
import com.tech.supercontacts.ui.activity.me.SettingsActivity;
import com.tech.supercontacts.ui.activity.me.UserAllPublishActivity;
import com.tech.supercontacts.ui.activity.me.UserAttentionFansActivity;
import com.tech.supercontacts.ui.activity.me.UserInviteAuthActivity;
import com.tech.supercontacts.ui.activity.me.UserOrTeamQRCodeActivity;
import com.tech.supercontacts.ui.activity.user.MyAttentionActivity;
import com.tech.supercontacts.ui.activity.user.UserInfoDetailActivity;
import com.tech.supercontacts.ui.activity.user.UserShopListActivity;
import com.tech.supercontacts.ui.widget.BadgeView;
import com.tech.supercontacts.ui.widget.dialogs.ShareAppDialog;
import com.tech.supercontacts.ui.widget.popupwindows.AddFriendPopupWindow;
import com.tech.supercontacts.utils.PreferenceUtils;
import com.tech.supercontacts.utils.ToastUtils;
import com.tech.supercontacts.utils.UserHelper;
import com.tech.supercontacts.views.main.MainMeView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.raphets.roundimageview.RoundImageView;

/**
 * Profile screen. It loads the current user's details through the presenter, sends each menu tap
 * to its screen, and shows the fans and attention-dynamic badges from the flags NIMInitManager
 * stores when its view is made, and as bus events arrive.
 */
public class MainMeFragment extends BaseFragment<MainMePresenter> implements MainMeView, OnDialogItemClickListener {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_add)
    ImageView imgAdd;
    @BindView(R.id.img_user_avatar)
    RoundImageView imgUserAvatar;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_influence)
    TextView tvUserInfluence;
    @BindView(R.id.img_user_qr_code)
    ImageView imgUserQrCode;
    @BindView(R.id.rl_user_info)
    RelativeLayout rlUserInfo;
    @BindView(R.id.img_publish_flag)
    ImageView imgPublishFlag;
    @BindView(R.id.tv_publish)
    TextView tvPublish;
    @BindView(R.id.rl_my_publish)
    RelativeLayout rlMyPublish;
    @BindView(R.id.img_shop_flag)
    ImageView imgShopFlag;
    @BindView(R.id.tv_shop)
    TextView tvShop;
    @BindView(R.id.rl_my_shop)
    RelativeLayout rlMyShop;
    @BindView(R.id.img_attention_flag)
    ImageView imgAttentionFlag;
    @BindView(R.id.tv_attention)
    TextView tvAttention;
    @BindView(R.id.rl_my_attention)
    RelativeLayout rlMyAttention;
    @BindView(R.id.img_me_flag)
    ImageView imgMeFlag;
    @BindView(R.id.tv_me)
    TextView tvMe;
    @BindView(R.id.rl_my_me)
    RelativeLayout rlMyMe;
    @BindView(R.id.img_autn_flag)
    ImageView imgAutnFlag;
    @BindView(R.id.image_auth_status)
    ImageView imgAuthStatus;
    @BindView(R.id.tv_auth)
    TextView tvAuth;
    @BindView(R.id.rl_invite_auth)
    RelativeLayout rlInviteAuth;
    @BindView(R.id.img_recommend_flag)
    ImageView imgRecommendFlag;
    @BindView(R.id.tv_recommend)
    TextView tvRecommend;
    @BindView(R.id.rl_recommend)
    RelativeLayout rlRecommend;
    @BindView(R.id.img_about_flag)
    ImageView imgAboutFlag;
    @BindView(R.id.tv_about)
    TextView tvAbout;
    @BindView(R.id.rl_about_us)
    RelativeLayout rlAboutUs;
    @BindView(R.id.img_setting_flag)
    ImageView imgSettingFlag;
    @BindView(R.id.tv_setting)
    TextView tvSetting;
    @BindView(R.id.rl_setting)
    RelativeLayout rlSetting;
    @BindView(R.id.badge_view_fans)
    BadgeView badgeViewFans;
    @BindView(R.id.badge_view_dynamic)
    BadgeView badgeViewDynamic;
    @BindView(R.id.tv_user_id_num)
    TextView tvUserIdNum;
    /**
     * Captured once in initData; the detail-screen click and the refresh handler use this cached
     * value, so an empty id blocks both.
     */
    private String userId;
    /**
     * Starts as "" so that, before any load, the invite row opens the invite screen rather than
     * the toast. onLoadSuccess replaces it with getZyrz_zt, and because comparisons are written as
     * "1".equals(authStatus), a null value simply counts as not "1".
     */
    private String authStatus = "";//认证状态
    /**
     * userName and userImageUrl stay null until a load returns a non-empty value, and they keep
     * the last non-empty value when a later load returns empty; they are passed as they are to the
     * QR code and invite screens.
     */
    private String userName;
    private String userImageUrl;
    /**
     * Unlike name and avatar, homeTown and company are overwritten on every successful load, even
     * with empty or null values.
     */
    private String homeTown;//家乡地址
    private String company;

    /**
     * Every id bound in MainMeFragment_ViewBinding must exist in this layout, because each one is
     * looked up as a required view.
     */
    @Override
    public int getLayoutId() {
        return R.layout.frag_main_me;
    }

    /**
     * Asks the presenter to load first, then shows any badge whose stored flag is true, then
     * registers for bus events. Boolean.TRUE.equals treats a missing, null or non-Boolean stored
     * value as off, leaving the badge as the layout set it.
     */
    @Override
    public void initData() {
        userId = UserHelper.getUserId();
        getPresenter().loadUserData(userId);
        // Notices that came before this view existed are kept in these flags.
        if (Boolean.TRUE.equals(PreferenceUtils.INSTANCE.getSharedPreferenceData("key_user_fans_msg_flag", false))) {
            badgeViewFans.setVisibility(View.VISIBLE);
        }
        if (Boolean.TRUE.equals(PreferenceUtils.INSTANCE.getSharedPreferenceData("key_user_attent_dynamic_msg_flag", false))) {
            badgeViewDynamic.setVisibility(View.VISIBLE);
        }

        // Paired with the unregister in onDestroyView; EventBus throws if the same subscriber is
        // registered twice, so initData must not run again without that unregister.
        EventBus.getDefault().register(this);
    }

    @Override
    public MainMePresenter onCreatePresenter() {
        return new MainMePresenter(this);
    }

    /**
     * The thirteen ids listed here are the same thirteen that MainMeFragment_ViewBinding wires,
     * each through a debouncing listener, so rapid repeat taps do not reach this method twice.
     */
    @OnClick({R.id.img_back, R.id.img_add, R.id.img_user_avatar, R.id.img_user_qr_code,
            R.id.rl_user_info, R.id.rl_my_publish, R.id.rl_my_shop, R.id.rl_my_attention,
            R.id.rl_my_me, R.id.rl_invite_auth, R.id.rl_recommend, R.id.rl_about_us, R.id.rl_setting})
    public void onViewClicked(View view) {
        // This shared Intent is used only by the publish, shop, attention and fans cases, through
        // setClass; the other cases build their own Intent or none.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.img_back:
                getActivity().finish();
                break;
            case R.id.img_add:
                new AddFriendPopupWindow(getActivity()).showAsDropDown(view);
                break;
            // Avatar and info row share one case; the check uses the id cached in initData, so an
            // empty id shows the re-login toast instead of opening the detail screen.
            case R.id.img_user_avatar:
            case R.id.rl_user_info:
                if (!TextUtils.isEmpty(userId)) {
                    startActivity(new Intent(getActivity(), UserInfoDetailActivity.class));
                } else {
                    ToastUtils.showShortToast(getActivity(),"登录信息获取失败，请重新登录");
                }
                break;
            case R.id.img_user_qr_code://我的二维码分享
                // Passes "1" and reads UserHelper.getUserId() again rather than the cached userId;
                // name and image URL may still be null if no load has succeeded yet.
                UserOrTeamQRCodeActivity.startUserQRCodeActivity(getActivity(), "1", UserHelper.getUserId(), userName, userImageUrl);
                break;
            case R.id.rl_my_publish://我发布的
                intent.setClass(getActivity(), UserAllPublishActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_my_shop://我的商店
                intent.setClass(getActivity(), UserShopListActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_my_attention://关注动态
                intent.setClass(getActivity(), MyAttentionActivity.class);
                startActivity(intent);
                // Hiding the badge and writing false to the same key that initData reads keeps the
                // badge off when the view is rebuilt; the fans row below follows the same pattern.
                badgeViewDynamic.setVisibility(View.GONE);
                PreferenceUtils.INSTANCE.setSharedPreferenceData("key_user_attent_dynamic_msg_flag", false);
                break;
            case R.id.rl_my_me://我的粉丝
                intent.setClass(getActivity(), UserAttentionFansActivity.class);
                startActivity(intent);
                badgeViewFans.setVisibility(View.GONE);
                PreferenceUtils.INSTANCE.setSharedPreferenceData("key_user_fans_msg_flag", false);
                break;
            case R.id.rl_invite_auth://邀请认证
                // With authStatus "1" the tap only shows a toast and returns from the method,
                // skipping the break. Any other value, including the initial "", opens the invite
                // screen with the cached profile values.
                if ("1".equals(authStatus)) {
                    ToastUtils.showShortToast(getActivity(), "您已成功认证！");
                    return;
                }
                UserInviteAuthActivity.startUserInviteAuthActivity(getActivity(), userImageUrl, userName, homeTown, company);
                break;
            case R.id.rl_recommend://推荐给好友 （好友来源：微信）
                // The dialog reports the chosen item back to this fragment through
                // onDialogItemClick.
                new ShareAppDialog(getActivity()).setOnDialogItemClickListener(this).show();
                break;
            case R.id.rl_about_us://关于我们
                startActivity(new Intent(getActivity(), AboutUsActivity.class));
                break;
            case R.id.rl_setting://设置
                startActivity(new Intent(getActivity(), SettingsActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadSuccess(UserInfoDetailBean bean) {
        // A null bean changes nothing. Avatar, ID text, name and influence are updated only for
        // non-empty values, so earlier text stays when a field comes back empty, while the auth
        // status is always overwritten.
        if (bean != null) {
            if (!TextUtils.isEmpty(bean.getTxurl())) {
                userImageUrl = bean.getTxurl();
                // The image load is skipped when the fragment has no activity, but userImageUrl is
                // still kept for later taps.
                if (getActivity() != null)
                    Glide.with(getActivity()).load(userImageUrl)
                            .into(imgUserAvatar);
            }
            authStatus = bean.getZyrz_zt();
            // The status icon shows only for "1"; for example "0" or null hides it.
            imgAuthStatus.setVisibility("1".equals(authStatus) ? View.VISIBLE : View.GONE);
            if (!TextUtils.isEmpty(bean.getYhbm())) {
                // For example, getYhbm returning "10086" shows "ID:10086".
                tvUserIdNum.setText("ID:" + bean.getYhbm());
            }
            if (!TextUtils.isEmpty(bean.getXm())) {
                userName = bean.getXm();
                tvUserName.setText(userName);
            }
            if (!TextUtils.isEmpty(bean.getYxl()))
                tvUserInfluence.setText("影响力 " + bean.getYxl());
            homeTown = bean.getJxdz_mc();
            company = bean.getZzgsmc();
        }
    }

    @Override
    public void onLoadFail(ApiException e) {
        // Only a toast is shown; the header and cached fields keep their previous values.
        ToastUtils.showShortToast(getActivity(), e.getMessage());
    }

    @Override
    public void onDialogItemClick(int diff, String content) {
        // Item 0 starts the WeChat friend share; any other value, not just 1, starts the Moments
        // share.
        if (diff == 0) {
            getPresenter().onWeChatShare(getActivity());
        } else {
            getPresenter().onWeChatMomentShare(getActivity());
        }
    }

    /**
     * 刷新用户基本信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadUserInfo(RefreshUserInfoEvent event) {
        // The reload reuses the id cached in initData, not a fresh read from UserHelper; with an
        // empty id the event is ignored.
        if (!TextUtils.isEmpty(userId)) {
            getPresenter().loadUserData(userId);
        }
    }

    /**
     * 消息状态通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void observerCustomMsg(CustomNotifyEvent event) {
        // Only types "2" and "3" are handled and others are ignored. Tapping the row hides the
        // badge.
        if ("2".equals(event.getType())) {
            // ThreadMode.MAIN delivers events on the main thread, so views are changed directly.
            // Showing a badge here does not write its stored flag, so after the view is rebuilt
            // the badge reappears only if that flag is true.
            badgeViewFans.setVisibility(View.VISIBLE);
        } else if ("3".equals(event.getType())) {
            badgeViewDynamic.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here stops bus events from reaching the views of a destroyed layout.
        EventBus.getDefault().unregister(this);
    }
}
