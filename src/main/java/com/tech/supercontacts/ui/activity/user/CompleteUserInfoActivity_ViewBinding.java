/*
 * Wires CompleteUserInfoActivity to its layout: each annotated field is looked up by id in the
 * source view and cast to its declared type. The four clickable views (avatar, birth year, trades,
 * area row) get listeners that all call onViewClicked, which then switches on the view id. Those
 * views are kept so unbind can detach their listeners. unbind also nulls every bound field and can
 * run only once.
 */
package com.tech.supercontacts.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tech.supercontacts.R;
import com.tech.supercontacts.ui.widget.TitleBar;

import org.raphets.roundimageview.RoundImageView;

public class CompleteUserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so a second unbind sees null and throws.
   */
  private CompleteUserInfoActivity target;

  private View imgHeadClickView;
  private View birthYearClickView;
  private View tradesClickView;
  private View areaSelectClickView;

  @UiThread
  public CompleteUserInfoActivity_ViewBinding(CompleteUserInfoActivity target) {
    // Without an explicit root the window's decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompleteUserInfoActivity_ViewBinding(final CompleteUserInfoActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field for the error message. A missing id or a wrong view
    // type throws instead of leaving the field null.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar_user_info, "field 'titleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.img_head, "field 'imgHead' and method 'onViewClicked'");
    target.imgHead = Utils.castView(view, R.id.img_head, "field 'imgHead'", RoundImageView.class);
    imgHeadClickView = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so a quick
    // double tap dispatches once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.edtRealName = Utils.findRequiredViewAsType(source, R.id.edt_real_name, "field 'edtRealName'", EditText.class);
    target.rbMale = Utils.findRequiredViewAsType(source, R.id.rb_male, "field 'rbMale'", RadioButton.class);
    target.rbWoman = Utils.findRequiredViewAsType(source, R.id.rb_woman, "field 'rbWoman'", RadioButton.class);
    target.rgSex = Utils.findRequiredViewAsType(source, R.id.rg_sex, "field 'rgSex'", RadioGroup.class);
    // Same pattern as the avatar: the view is fetched once, cast for the field and kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_birth_year, "field 'tvbirthYear' and method 'onViewClicked'");
    target.tvbirthYear = Utils.castView(view, R.id.tv_birth_year, "field 'tvbirthYear'", TextView.class);
    birthYearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.edtCompanyName = Utils.findRequiredViewAsType(source, R.id.edt_company_name, "field 'edtCompanyName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_trades, "field 'tvTrades' and method 'onViewClicked'");
    target.tvTrades = Utils.castView(view, R.id.tv_trades, "field 'tvTrades'", TextView.class);
    tradesClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.edtPost = Utils.findRequiredViewAsType(source, R.id.edt_post, "field 'edtPost'", EditText.class);
    target.edtGraduateSchool = Utils.findRequiredViewAsType(source, R.id.edt_graduate_school, "field 'edtGraduateSchool'", EditText.class);
    target.tvHometown = Utils.findRequiredViewAsType(source, R.id.tv_hometown, "field 'tvHometown'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_area_select, "field 'rlSelectArea' and method 'onViewClicked'");
    target.rlSelectArea = Utils.castView(view, R.id.rl_area_select, "field 'rlSelectArea'", RelativeLayout.class);
    areaSelectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompleteUserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated call fails fast instead of touching an already
    // released activity.
    this.target = null;

    target.titleBar = null;
    target.imgHead = null;
    target.edtRealName = null;
    target.rbMale = null;
    target.rbWoman = null;
    target.rgSex = null;
    target.tvbirthYear = null;
    target.edtCompanyName = null;
    target.tvTrades = null;
    target.edtPost = null;
    target.edtGraduateSchool = null;
    target.tvHometown = null;
    target.rlSelectArea = null;

    // The listeners hold the activity through target, so they are removed before the stored views
    // are dropped.
    imgHeadClickView.setOnClickListener(null);
    imgHeadClickView = null;
    birthYearClickView.setOnClickListener(null);
    birthYearClickView = null;
    tradesClickView.setOnClickListener(null);
    tradesClickView = null;
    areaSelectClickView.setOnClickListener(null);
    areaSelectClickView = null;
  }
}
