/*
 * Binds the user-detail edit screen's views into the activity's fields and routes clicks on seven
 * of them to the activity's single onViewClicked handler. The constructor resolves every view
 * under one root, casts it to the field's declared type, stores it on the target, and for
 * clickable views also keeps the View locally and attaches a debouncing listener. unbind undoes
 * all of this: it clears the target's fields and detaches the listeners. Construction must come
 * first, and unbind may run only once per instance.
 */
package com.tech.supercontacts.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tech.supercontacts.R;

public class UserInfoDetailEditActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null here means the bindings were already cleared, which unbind checks
     * before doing anything else.
     */
    private UserInfoDetailEditActivity target;

    /**
     * The clickable views are also kept in their own fields so unbind can still reach them and
     * remove their listeners after the target's fields have been nulled.
     */
    private View imgBackView;
    private View tvSaveView;
    private View imgGallery0View;
    private View tvBusinessEditorView;
    private View tvSignatureEditorView;
    private View tvWorkEditorView;
    private View tvEducationEditorView;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set or every required lookup below fails.
     */
    @UiThread
    public UserInfoDetailEditActivity_ViewBinding(UserInfoDetailEditActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Views are looked up under source, so the caller chooses how much of the hierarchy is
     * searched; the target is final because the anonymous listeners below capture it.
     */
    @UiThread
    public UserInfoDetailEditActivity_ViewBinding(final UserInfoDetailEditActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException with the given description when the id is
        // absent, and castView throws when the view is not an ImageView, so a layout change breaks
        // at bind time rather than on first use.
        view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        imgBackView = view;
        // The click is passed to target.onViewClicked with the clicked view, which lets one
        // handler serve all seven clickable views by switching on the id; the debouncing base
        // class drops a repeat click that arrives before the main thread's next loop pass.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Views that need no click handling use findRequiredViewAsType, which does lookup and cast
        // in one call and attaches no listener.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
        target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
        tvSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_gallery_0, "field 'imgGallery0' and method 'onViewClicked'");
        target.imgGallery0 = Utils.castView(view, R.id.img_gallery_0, "field 'imgGallery0'", ImageView.class);
        imgGallery0View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.llUserGallery = Utils.findRequiredViewAsType(source, R.id.ll_user_gallery, "field 'llUserGallery'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_business_editor, "field 'tvBusinessEditor' and method 'onViewClicked'");
        target.tvBusinessEditor = Utils.castView(view, R.id.tv_business_editor, "field 'tvBusinessEditor'", TextView.class);
        tvBusinessEditorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'tvRealName'", TextView.class);
        target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
        target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
        target.tvTrades = Utils.findRequiredViewAsType(source, R.id.tv_trades, "field 'tvTrades'", TextView.class);
        target.layoutMobile = Utils.findRequiredViewAsType(source, R.id.layout_mobile, "field 'layoutMobile'", LinearLayout.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvInfluence = Utils.findRequiredViewAsType(source, R.id.tv_influence, "field 'tvInfluence'", TextView.class);
        target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
        target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
        target.tvHometown = Utils.findRequiredViewAsType(source, R.id.tv_hometown, "field 'tvHometown'", TextView.class);
        target.layoutSchool = Utils.findRequiredViewAsType(source, R.id.layout_school, "field 'layoutSchool'", LinearLayout.class);
        // The field tvSchool is bound to the id tv_school_name, so renaming either side means
        // updating this pairing.
        target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'tvSchool'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_signature_editor, "field 'tvSignatureEditor' and method 'onViewClicked'");
        target.tvSignatureEditor = Utils.castView(view, R.id.tv_signature_editor, "field 'tvSignatureEditor'", TextView.class);
        tvSignatureEditorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tvSignature'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_work_editor, "field 'tvWorkEditor' and method 'onViewClicked'");
        target.tvWorkEditor = Utils.castView(view, R.id.tv_work_editor, "field 'tvWorkEditor'", TextView.class);
        tvWorkEditorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.llWorkContainer = Utils.findRequiredViewAsType(source, R.id.ll_work_container, "field 'llWorkContainer'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_education_editor, "field 'tvEducationEditor' and method 'onViewClicked'");
        target.tvEducationEditor = Utils.castView(view, R.id.tv_education_editor, "field 'tvEducationEditor'", TextView.class);
        tvEducationEditorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.llEducationContainer = Utils.findRequiredViewAsType(source, R.id.ll_education_container, "field 'llEducationContainer'", LinearLayout.class);
        // Only the RecyclerView reference is bound here; no adapter or layout manager is set.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    /**
     * Must be called at most once per binding; a second call throws IllegalStateException instead
     * of silently doing nothing.
     */
    @Override
    @CallSuper
    public void unbind() {
        UserInfoDetailEditActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the stored target first is what makes any later unbind throw.
        this.target = null;

        // After this block every bound field on the activity is null, so activity code that runs
        // after unbind and touches these views will hit a NullPointerException.
        target.imgBack = null;
        target.tvName = null;
        target.tvSave = null;
        target.imgGallery0 = null;
        target.llUserGallery = null;
        target.tvBusinessEditor = null;
        target.tvRealName = null;
        target.tvCompanyName = null;
        target.tvJob = null;
        target.tvTrades = null;
        target.layoutMobile = null;
        target.tvPhone = null;
        target.tvInfluence = null;
        target.tvSex = null;
        target.tvAge = null;
        target.tvHometown = null;
        target.layoutSchool = null;
        target.tvSchool = null;
        target.tvSignatureEditor = null;
        target.tvSignature = null;
        target.tvWorkEditor = null;
        target.llWorkContainer = null;
        target.tvEducationEditor = null;
        target.llEducationContainer = null;
        target.mRecyclerView = null;

        // Each anonymous listener holds a reference to the activity, so removing it from the view
        // stops the view from keeping the activity reachable; the local view references are then
        // dropped as well.
        imgBackView.setOnClickListener(null);
        imgBackView = null;
        tvSaveView.setOnClickListener(null);
        tvSaveView = null;
        imgGallery0View.setOnClickListener(null);
        imgGallery0View = null;
        tvBusinessEditorView.setOnClickListener(null);
        tvBusinessEditorView = null;
        tvSignatureEditorView.setOnClickListener(null);
        tvSignatureEditorView = null;
        tvWorkEditorView.setOnClickListener(null);
        tvWorkEditorView = null;
        tvEducationEditorView.setOnClickListener(null);
        tvEducationEditorView = null;
    }
}
