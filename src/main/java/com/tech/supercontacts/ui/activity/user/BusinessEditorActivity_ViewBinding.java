/*
 * Connects BusinessEditorActivity to its layout. The constructor finds each of the 24 annotated
 * views under a root view, casts it and writes it into the matching activity field. It also gives
 * the ten clickable views a listener that forwards to onViewClicked, and keeps those ten here so
 * unbind can detach them. unbind nulls every view field on the activity and then removes the
 * listeners, and it may run only once. The activity's view fields hold null until this constructor
 * runs, and again after unbind.
 */
package com.tech.supercontacts.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tech.supercontacts.R;

public class BusinessEditorActivity_ViewBinding implements Unbinder {
	/**
	 * Activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
	 */
	private BusinessEditorActivity target;

	/**
	 * Clickable views are kept here because unbind nulls the activity's fields before it removes
	 * the listeners.
	 */
	private View backClickView;
	private View saveClickView;
	private View clearNameClickView;
	private View sexSelectClickView;
	private View birthYearClickView;
	private View clearCompanyClickView;
	private View clearJobClickView;
	private View hometownClickView;
	private View tradesClickView;
	private View clearSchoolClickView;

	/**
	 * Searches from the window's decor view, so every id must be found somewhere in the activity's
	 * content.
	 */
	@UiThread
	public BusinessEditorActivity_ViewBinding(BusinessEditorActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	/**
	 * Each lookup throws when its id is missing from source, using the description string in the
	 * message, and views after it are then left unbound.
	 */
	@UiThread
	public BusinessEditorActivity_ViewBinding(final BusinessEditorActivity target, View source) {
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
		// castView throws if the view found under this id is not of the requested class.
		target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
		backClickView = view;
		// DebouncingOnClickListener drops a tap that arrives while an earlier tap is still being
		// handled, a guard shared by all such listeners. It then passes the clicked view to
		// onViewClicked, whose switch picks the action by id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
		target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
		saveClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		// Views without a click handler are found and cast in one step and are not kept here.
		target.tvRealNameFlag = Utils.findRequiredViewAsType(source, R.id.tv_real_name_flag, "field 'tvRealNameFlag'", TextView.class);
		target.edtRealName = Utils.findRequiredViewAsType(source, R.id.edt_real_name, "field 'edtRealName'", EditText.class);
		view = Utils.findRequiredView(source, R.id.img_clear_name, "field 'imgClearName' and method 'onViewClicked'");
		target.imgClearName = Utils.castView(view, R.id.img_clear_name, "field 'imgClearName'", ImageView.class);
		clearNameClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		target.tvSexFlag = Utils.findRequiredViewAsType(source, R.id.tv_sex_flag, "field 'tvSexFlag'", TextView.class);
		view = Utils.findRequiredView(source, R.id.tv_sex_select, "field 'tvSexSelect' and method 'onViewClicked'");
		target.tvSexSelect = Utils.castView(view, R.id.tv_sex_select, "field 'tvSexSelect'", TextView.class);
		sexSelectClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		target.tvYearFlag = Utils.findRequiredViewAsType(source, R.id.tv_year_flag, "field 'tvYearFlag'", TextView.class);
		view = Utils.findRequiredView(source, R.id.tv_birth_year, "field 'tvBirthYear' and method 'onViewClicked'");
		target.tvBirthYear = Utils.castView(view, R.id.tv_birth_year, "field 'tvBirthYear'", TextView.class);
		birthYearClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		target.tvCompanyFlag = Utils.findRequiredViewAsType(source, R.id.tv_company_flag, "field 'tvCompanyFlag'", TextView.class);
		target.edtCompanyName = Utils.findRequiredViewAsType(source, R.id.edt_company_name, "field 'edtCompanyName'", EditText.class);
		view = Utils.findRequiredView(source, R.id.img_clear_company, "field 'imgClearCompany' and method 'onViewClicked'");
		target.imgClearCompany = Utils.castView(view, R.id.img_clear_company, "field 'imgClearCompany'", ImageView.class);
		clearCompanyClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		target.tvJobFlag = Utils.findRequiredViewAsType(source, R.id.tv_job_flag, "field 'tvJobFlag'", TextView.class);
		target.edtJobName = Utils.findRequiredViewAsType(source, R.id.edt_job_name, "field 'edtJobName'", EditText.class);
		view = Utils.findRequiredView(source, R.id.img_clear_job, "field 'imgClearJob' and method 'onViewClicked'");
		target.imgClearJob = Utils.castView(view, R.id.img_clear_job, "field 'imgClearJob'", ImageView.class);
		clearJobClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		target.tvPhoneFlag = Utils.findRequiredViewAsType(source, R.id.tv_phone_flag, "field 'tvPhoneFlag'", TextView.class);
		// edtPhone has no clear icon bound, unlike the other EditTexts, so only its field is set.
		target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
		target.tvHometownFlag = Utils.findRequiredViewAsType(source, R.id.tv_hometown_flag, "field 'tvHometownFlag'", TextView.class);
		view = Utils.findRequiredView(source, R.id.tv_hometown, "field 'tvHometown' and method 'onViewClicked'");
		target.tvHometown = Utils.castView(view, R.id.tv_hometown, "field 'tvHometown'", TextView.class);
		hometownClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		target.tvTradesFlag = Utils.findRequiredViewAsType(source, R.id.tv_trades_flag, "field 'tvTradesFlag'", TextView.class);
		view = Utils.findRequiredView(source, R.id.tv_trades, "field 'tvTrades' and method 'onViewClicked'");
		target.tvTrades = Utils.castView(view, R.id.tv_trades, "field 'tvTrades'", TextView.class);
		tradesClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		target.tvSchoolFlag = Utils.findRequiredViewAsType(source, R.id.tv_school_flag, "field 'tvSchoolFlag'", TextView.class);
		target.edtSchool = Utils.findRequiredViewAsType(source, R.id.edt_school, "field 'edtSchool'", EditText.class);
		view = Utils.findRequiredView(source, R.id.img_clear_school, "field 'imgClearSchool' and method 'onViewClicked'");
		target.imgClearSchool = Utils.castView(view, R.id.img_clear_school, "field 'imgClearSchool'", ImageView.class);
		clearSchoolClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
	}

	/**
	 * target is read and cleared first, so a second call throws before touching any view or
	 * listener.
	 */
	@Override
	@CallSuper
	public void unbind() {
		BusinessEditorActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// After this the activity's view fields are null, so any later use of them meets null.
		target.imgBack = null;
		target.tvSave = null;
		target.tvRealNameFlag = null;
		target.edtRealName = null;
		target.imgClearName = null;
		target.tvSexFlag = null;
		target.tvSexSelect = null;
		target.tvYearFlag = null;
		target.tvBirthYear = null;
		target.tvCompanyFlag = null;
		target.edtCompanyName = null;
		target.imgClearCompany = null;
		target.tvJobFlag = null;
		target.edtJobName = null;
		target.imgClearJob = null;
		target.tvPhoneFlag = null;
		target.edtPhone = null;
		target.tvHometownFlag = null;
		target.tvHometown = null;
		target.tvTradesFlag = null;
		target.tvTrades = null;
		target.tvSchoolFlag = null;
		target.edtSchool = null;
		target.imgClearSchool = null;

		// Removing each listener stops taps on these views from reaching onViewClicked after
		// unbind.
		backClickView.setOnClickListener(null);
		backClickView = null;
		saveClickView.setOnClickListener(null);
		saveClickView = null;
		clearNameClickView.setOnClickListener(null);
		clearNameClickView = null;
		sexSelectClickView.setOnClickListener(null);
		sexSelectClickView = null;
		birthYearClickView.setOnClickListener(null);
		birthYearClickView = null;
		clearCompanyClickView.setOnClickListener(null);
		clearCompanyClickView = null;
		clearJobClickView.setOnClickListener(null);
		clearJobClickView = null;
		hometownClickView.setOnClickListener(null);
		hometownClickView = null;
		tradesClickView.setOnClickListener(null);
		tradesClickView = null;
		clearSchoolClickView.setOnClickListener(null);
		clearSchoolClickView = null;
	}
}
