/*
 * Connects RegisterActivity's @BindView fields and its onViewClicked handler to views found by id,
 * and undoes this in unbind. The constructor looks up each view under the given root and writes it
 * into the activity's package-private fields. It gives the send-code and confirm buttons debounced
 * click listeners that both call onViewClicked with the clicked view. The two button views are
 * kept so unbind can remove their listeners.
 */
package com.tech.supercontacts.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tech.supercontacts.R;
import com.tech.supercontacts.ui.widget.TitleBar;

public class RegisterActivity_ViewBinding implements Unbinder {
    private RegisterActivity target;

    private View btnSendCodeView;
    private View btnConfirmView;

    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        View view;
        // The Required lookups throw if an id is missing or the view has another type, so the
        // layout and these ids must stay in step.
        target.registerBar = Utils.findRequiredViewAsType(source, R.id.register_titlebar, "field 'registerBar'", TitleBar.class);
        target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
        target.edtVerifyCode = Utils.findRequiredViewAsType(source, R.id.edt_verify_code, "field 'edtVerifyCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_send_verify_Code, "field 'btnSendCode' and method 'onViewClicked'");
        target.btnSendCode = Utils.castView(view, R.id.btn_send_verify_Code, "field 'btnSendCode'", Button.class);
        btnSendCodeView = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one has
        // finished dispatching, which limits double taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
        target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        btnConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.llAgreement = Utils.findRequiredViewAsType(source, R.id.ll_agreement, "field 'llAgreement'", LinearLayout.class);
        target.ckAgreement = Utils.findRequiredViewAsType(source, R.id.ck_agreement, "field 'ckAgreement'", CheckBox.class);
        target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterActivity target = this.target;
        // A second unbind throws, because the target is cleared just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.registerBar = null;
        target.edtPhone = null;
        target.edtVerifyCode = null;
        target.btnSendCode = null;
        target.btnConfirm = null;
        target.llAgreement = null;
        target.ckAgreement = null;
        target.tvAgreement = null;

        // Detaching the listeners stops the buttons from holding on to closures that reference the
        // activity.
        btnSendCodeView.setOnClickListener(null);
        btnSendCodeView = null;
        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;
    }
}
