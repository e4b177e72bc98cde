/*
 * Binds the views of the card detail layout to CardDetailActivity's fields and routes clicks on
 * five views to its onViewClick, and unbind reverses all of it. The constructor must run after the
 * activity's content view is set, because every lookup is required and fails if a view id is
 * absent or has the wrong type. Views that get click handlers are also kept in fields here so that
 * unbind can detach their listeners.
 */
package com.tech.supercontacts.ui.activity.nearby;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tech.supercontacts.R;
import com.youth.banner.Banner;

public class CardDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings were already
   * cleared.
   */
  private CardDetailActivity target;

  /**
   * The five views with click listeners are held here so unbind can remove the listeners; every
   * other view is stored only in the target.
   */
  private View rightFunctionView;
  private View chatView;
  private View attentionView;
  private View personalDynamicView;
  private View backView;

  @UiThread
  public CardDetailActivity_ViewBinding(CardDetailActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's hierarchy can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardDetailActivity_ViewBinding(final CardDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears only in the error raised when the view is missing or has the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.img_right_function, "field 'imagePopFunction' and method 'onViewClick'");
    target.imagePopFunction = Utils.castView(view, R.id.img_right_function, "field 'imagePopFunction'", ImageView.class);
    rightFunctionView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself after the
    // current event, so a fast double tap runs onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // Fields without click handlers are looked up and cast in one call, which throws if the view
    // is absent or of another type.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.txtShop = Utils.findRequiredViewAsType(source, R.id.txt_shop, "field 'txtShop'", TextView.class);
    target.txtCompany = Utils.findRequiredViewAsType(source, R.id.txt_company, "field 'txtCompany'", TextView.class);
    target.txtAge = Utils.findRequiredViewAsType(source, R.id.txt_age, "field 'txtAge'", TextView.class);
    target.txtEffectValue = Utils.findRequiredViewAsType(source, R.id.txt_effect_value, "field 'txtEffectValue'", TextView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
    target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txt_user_name, "field 'txtUserName'", TextView.class);
    target.txtPosition = Utils.findRequiredViewAsType(source, R.id.txt_position, "field 'txtPosition'", TextView.class);
    target.imgVipFlag = Utils.findRequiredViewAsType(source, R.id.img_vip_flag, "field 'imgVipFlag'", ImageView.class);
    target.imgSexFlag = Utils.findRequiredViewAsType(source, R.id.img_sex_flag, "field 'imgSexFlag'", ImageView.class);
    target.layoutSex = Utils.findRequiredViewAsType(source, R.id.layout_sex, "field 'layoutSex'", LinearLayout.class);
    target.txtSignature = Utils.findRequiredViewAsType(source, R.id.txt_signature, "field 'txtSignature'", TextView.class);
    target.layouMobile = Utils.findRequiredViewAsType(source, R.id.layout_mobile, "field 'layouMobile'", LinearLayout.class);
    target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txtPhone'", TextView.class);
    target.txtID = Utils.findRequiredViewAsType(source, R.id.txt_id, "field 'txtID'", TextView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mLayoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'mLayoutContent'", LinearLayout.class);
    target.mLayoutWorkExperience = Utils.findRequiredViewAsType(source, R.id.layout_work_experience, "field 'mLayoutWorkExperience'", RelativeLayout.class);
    target.txtWorkCompany = Utils.findRequiredViewAsType(source, R.id.txt_work_company, "field 'txtWorkCompany'", TextView.class);
    target.txtWorkTimePosition = Utils.findRequiredViewAsType(source, R.id.txt_work_time_and_position, "field 'txtWorkTimePosition'", TextView.class);
    target.txtWorkDescribe = Utils.findRequiredViewAsType(source, R.id.txt_work_describe, "field 'txtWorkDescribe'", TextView.class);
    target.txtWorkNone = Utils.findRequiredViewAsType(source, R.id.txt_work_none, "field 'txtWorkNone'", TextView.class);
    target.mLayoutEducationalExperience = Utils.findRequiredViewAsType(source, R.id.layout_educational_experience, "field 'mLayoutEducationalExperience'", RelativeLayout.class);
    target.txtEducationSchool = Utils.findRequiredViewAsType(source, R.id.txt_education_school, "field 'txtEducationSchool'", TextView.class);
    target.txtEducationInfo = Utils.findRequiredViewAsType(source, R.id.txt_education_info, "field 'txtEducationInfo'", TextView.class);
    target.txtEducationDescribe = Utils.findRequiredViewAsType(source, R.id.txt_education_describe, "field 'txtEducationDescribe'", TextView.class);
    target.txtEducationNone = Utils.findRequiredViewAsType(source, R.id.txt_education_none, "field 'txtEducationNone'", TextView.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_ll_bottom_function, "field 'layoutBottom'", LinearLayout.class);
    // Like the menu icon, chat and attention are both fields of the target and click sources, so
    // onViewClick can hide them and still receive their clicks.
    view = Utils.findRequiredView(source, R.id.ll_layout_chat, "field 'layoutChat' and method 'onViewClick'");
    target.layoutChat = Utils.castView(view, R.id.ll_layout_chat, "field 'layoutChat'", LinearLayout.class);
    chatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_layout_attention, "field 'layoutAttention' and method 'onViewClick'");
    target.layoutAttention = Utils.castView(view, R.id.ll_layout_attention, "field 'layoutAttention'", LinearLayout.class);
    attentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // layout_personal_dynamic and img_back have no target field. They are only click sources and
    // are kept here so unbind can detach them.
    view = Utils.findRequiredView(source, R.id.layout_personal_dynamic, "method 'onViewClick'");
    personalDynamicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target first and then nulling it makes a second unbind throw instead of repeating
    // the work.
    CardDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference the activity received from the constructor, in the same set that
    // was bound.
    target.imagePopFunction = null;
    target.mBanner = null;
    target.txtShop = null;
    target.txtCompany = null;
    target.txtAge = null;
    target.txtEffectValue = null;
    target.txtAddress = null;
    target.txtUserName = null;
    target.txtPosition = null;
    target.imgVipFlag = null;
    target.imgSexFlag = null;
    target.layoutSex = null;
    target.txtSignature = null;
    target.layouMobile = null;
    target.txtPhone = null;
    target.txtID = null;
    target.mSmartRefreshLayout = null;
    target.mLayoutContent = null;
    target.mLayoutWorkExperience = null;
    target.txtWorkCompany = null;
    target.txtWorkTimePosition = null;
    target.txtWorkDescribe = null;
    target.txtWorkNone = null;
    target.mLayoutEducationalExperience = null;
    target.txtEducationSchool = null;
    target.txtEducationInfo = null;
    target.txtEducationDescribe = null;
    target.txtEducationNone = null;
    target.layoutBottom = null;
    target.layoutChat = null;
    target.layoutAttention = null;

    // Listeners are removed so the views no longer reference the anonymous listeners, each of
    // which holds the target.
    rightFunctionView.setOnClickListener(null);
    rightFunctionView = null;
    chatView.setOnClickListener(null);
    chatView = null;
    attentionView.setOnClickListener(null);
    attentionView = null;
    personalDynamicView.setOnClickListener(null);
    personalDynamicView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
