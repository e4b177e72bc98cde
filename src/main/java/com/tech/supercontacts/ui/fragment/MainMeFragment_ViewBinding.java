/*
 * Connects MainMeFragment to its inflated layout using ButterKnife's helpers. The constructor
 * looks up each annotated view in the source view, casts it to the field's type and stores it in
 * the fragment. For the thirteen clickable ids it also sets a debouncing listener that forwards to
 * onViewClicked, and it keeps those views in private fields so unbind can detach their listeners.
 * unbind clears the fragment's view fields and listeners and may run only once per binding; a
 * second call throws.
 */
package com.tech.supercontacts.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tech.supercontacts.R;
import com.tech.supercontacts.ui.widget.BadgeView;

import org.raphets.roundimageview.RoundImageView;

public class MainMeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and it also serves as the marker that the bindings
   * are still live.
   */
  private MainMeFragment target;

  /**
   * These thirteen fields hold only the views that received click listeners, so unbind can remove
   * each listener; views bound without a listener need no such field.
   */
  private View viewImgBack;

  private View viewImgAdd;

  private View viewImgUserAvatar;

  private View viewImgUserQrCode;

  private View viewRlUserInfo;

  private View viewRlMyPublish;

  private View viewRlMyShop;

  private View viewRlMyAttention;

  private View viewRlMyMe;

  private View viewRlInviteAuth;

  private View viewRlRecommend;

  private View viewRlAboutUs;

  private View viewRlSetting;

  /**
   * Every lookup is a required find: a missing id, or a view of another type, fails at once with
   * an exception whose message names the field, and the method where there is one, taken from the
   * description string.
   */
  @UiThread
  public MainMeFragment_ViewBinding(final MainMeFragment target, View source) {
    this.target = target;

    // One local is reused for each clickable view: find it, cast it into the fragment field,
    // remember it in the matching private field, then attach the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    // DebouncingOnClickListener passes the first tap to doClick and drops further taps until the
    // main thread has run once more, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // v is the tapped view, so onViewClicked can switch on its id; the same forwarding is
        // repeated for every clickable view below.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_add, "field 'imgAdd' and method 'onViewClicked'");
    target.imgAdd = Utils.castView(view, R.id.img_add, "field 'imgAdd'", ImageView.class);
    viewImgAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_user_avatar, "field 'imgUserAvatar' and method 'onViewClicked'");
    target.imgUserAvatar = Utils.castView(view, R.id.img_user_avatar, "field 'imgUserAvatar'", RoundImageView.class);
    viewImgUserAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are found and cast in one call, and this class keeps no
    // reference to them.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserInfluence = Utils.findRequiredViewAsType(source, R.id.tv_user_influence, "field 'tvUserInfluence'", TextView.class);
    target.tvUserIdNum = Utils.findRequiredViewAsType(source, R.id.tv_user_id_num, "field 'tvUserIdNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_user_qr_code, "field 'imgUserQrCode' and method 'onViewClicked'");
    target.imgUserQrCode = Utils.castView(view, R.id.img_user_qr_code, "field 'imgUserQrCode'", ImageView.class);
    viewImgUserQrCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_info, "field 'rlUserInfo' and method 'onViewClicked'");
    target.rlUserInfo = Utils.castView(view, R.id.rl_user_info, "field 'rlUserInfo'", RelativeLayout.class);
    viewRlUserInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The order of the lookups has no effect on behaviour, since each one is independent; it only
    // decides which missing id is reported first.
    target.imgPublishFlag = Utils.findRequiredViewAsType(source, R.id.img_publish_flag, "field 'imgPublishFlag'", ImageView.class);
    target.tvPublish = Utils.findRequiredViewAsType(source, R.id.tv_publish, "field 'tvPublish'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_my_publish, "field 'rlMyPublish' and method 'onViewClicked'");
    target.rlMyPublish = Utils.castView(view, R.id.rl_my_publish, "field 'rlMyPublish'", RelativeLayout.class);
    viewRlMyPublish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgShopFlag = Utils.findRequiredViewAsType(source, R.id.img_shop_flag, "field 'imgShopFlag'", ImageView.class);
    target.tvShop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'tvShop'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_my_shop, "field 'rlMyShop' and method 'onViewClicked'");
    target.rlMyShop = Utils.castView(view, R.id.rl_my_shop, "field 'rlMyShop'", RelativeLayout.class);
    viewRlMyShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgAttentionFlag = Utils.findRequiredViewAsType(source, R.id.img_attention_flag, "field 'imgAttentionFlag'", ImageView.class);
    target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tvAttention'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_my_attention, "field 'rlMyAttention' and method 'onViewClicked'");
    target.rlMyAttention = Utils.castView(view, R.id.rl_my_attention, "field 'rlMyAttention'", RelativeLayout.class);
    viewRlMyAttention = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgMeFlag = Utils.findRequiredViewAsType(source, R.id.img_me_flag, "field 'imgMeFlag'", ImageView.class);
    target.tvMe = Utils.findRequiredViewAsType(source, R.id.tv_me, "field 'tvMe'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_my_me, "field 'rlMyMe' and method 'onViewClicked'");
    target.rlMyMe = Utils.castView(view, R.id.rl_my_me, "field 'rlMyMe'", RelativeLayout.class);
    viewRlMyMe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgAutnFlag = Utils.findRequiredViewAsType(source, R.id.img_autn_flag, "field 'imgAutnFlag'", ImageView.class);
    // Field name and id differ here: imgAuthStatus is bound to image_auth_status, the icon that
    // onLoadSuccess shows for status "1".
    target.imgAuthStatus = Utils.findRequiredViewAsType(source, R.id.image_auth_status, "field 'imgAuthStatus'", ImageView.class);
    target.tvAuth = Utils.findRequiredViewAsType(source, R.id.tv_auth, "field 'tvAuth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_invite_auth, "field 'rlInviteAuth' and method 'onViewClicked'");
    target.rlInviteAuth = Utils.castView(view, R.id.rl_invite_auth, "field 'rlInviteAuth'", RelativeLayout.class);
    viewRlInviteAuth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgRecommendFlag = Utils.findRequiredViewAsType(source, R.id.img_recommend_flag, "field 'imgRecommendFlag'", ImageView.class);
    target.tvRecommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tvRecommend'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_recommend, "field 'rlRecommend' and method 'onViewClicked'");
    target.rlRecommend = Utils.castView(view, R.id.rl_recommend, "field 'rlRecommend'", RelativeLayout.class);
    viewRlRecommend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgAboutFlag = Utils.findRequiredViewAsType(source, R.id.img_about_flag, "field 'imgAboutFlag'", ImageView.class);
    target.tvAbout = Utils.findRequiredViewAsType(source, R.id.tv_about, "field 'tvAbout'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_about_us, "field 'rlAboutUs' and method 'onViewClicked'");
    target.rlAboutUs = Utils.castView(view, R.id.rl_about_us, "field 'rlAboutUs'", RelativeLayout.class);
    viewRlAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgSettingFlag = Utils.findRequiredViewAsType(source, R.id.img_setting_flag, "field 'imgSettingFlag'", ImageView.class);
    target.tvSetting = Utils.findRequiredViewAsType(source, R.id.tv_setting, "field 'tvSetting'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_setting, "field 'rlSetting' and method 'onViewClicked'");
    target.rlSetting = Utils.castView(view, R.id.rl_setting, "field 'rlSetting'", RelativeLayout.class);
    viewRlSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The two badges are bound last; the fragment's initData, click handler and bus handlers set
    // their visibility.
    target.badgeViewFans = Utils.findRequiredViewAsType(source, R.id.badge_view_fans, "field 'badgeViewFans'", BadgeView.class);
    target.badgeViewDynamic = Utils.findRequiredViewAsType(source, R.id.badge_view_dynamic, "field 'badgeViewDynamic'", BadgeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainMeFragment target = this.target;
    // Reading target into a local and clearing the field first makes a repeated unbind fail with
    // this exception instead of clearing a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field drops the fragment's references to the destroyed layout; after this,
    // any fragment code that reads these fields gets null.
    target.imgBack = null;
    target.imgAdd = null;
    target.imgUserAvatar = null;
    target.tvUserName = null;
    target.tvUserInfluence = null;
    target.tvUserIdNum = null;
    target.imgUserQrCode = null;
    target.rlUserInfo = null;
    target.imgPublishFlag = null;
    target.tvPublish = null;
    target.rlMyPublish = null;
    target.imgShopFlag = null;
    target.tvShop = null;
    target.rlMyShop = null;
    target.imgAttentionFlag = null;
    target.tvAttention = null;
    target.rlMyAttention = null;
    target.imgMeFlag = null;
    target.tvMe = null;
    target.rlMyMe = null;
    target.imgAutnFlag = null;
    target.imgAuthStatus = null;
    target.tvAuth = null;
    target.rlInviteAuth = null;
    target.imgRecommendFlag = null;
    target.tvRecommend = null;
    target.rlRecommend = null;
    target.imgAboutFlag = null;
    target.tvAbout = null;
    target.rlAboutUs = null;
    target.imgSettingFlag = null;
    target.tvSetting = null;
    target.rlSetting = null;
    target.badgeViewFans = null;
    target.badgeViewDynamic = null;

    // Each listener is removed before its field is cleared, so a view that outlives the binding no
    // longer holds the anonymous listener, which in turn holds the fragment.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewImgAdd.setOnClickListener(null);
    viewImgAdd = null;
    viewImgUserAvatar.setOnClickListener(null);
    viewImgUserAvatar = null;
    viewImgUserQrCode.setOnClickListener(null);
    viewImgUserQrCode = null;
    viewRlUserInfo.setOnClickListener(null);
    viewRlUserInfo = null;
    viewRlMyPublish.setOnClickListener(null);
    viewRlMyPublish = null;
    viewRlMyShop.setOnClickListener(null);
    viewRlMyShop = null;
    viewRlMyAttention.setOnClickListener(null);
    viewRlMyAttention = null;
    viewRlMyMe.setOnClickListener(null);
    viewRlMyMe = null;
    viewRlInviteAuth.setOnClickListener(null);
    viewRlInviteAuth = null;
    viewRlRecommend.setOnClickListener(null);
    viewRlRecommend = null;
    viewRlAboutUs.setOnClickListener(null);
    viewRlAboutUs = null;
    viewRlSetting.setOnClickListener(null);
    viewRlSetting = null;
  }
}
