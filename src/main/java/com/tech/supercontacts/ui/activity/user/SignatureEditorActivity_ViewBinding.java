/*
 * Connects SignatureEditorActivity's back image, signature field and save button to views found by
 * id. The back image and save button are both routed to onViewClicked through debounced listeners,
 * and the activity tells them apart by id. The two clickable views are kept so unbind can detach
 * their listeners. unbind also clears the activity's fields and refuses a second call.
 */
package com.tech.supercontacts.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tech.supercontacts.R;

public class SignatureEditorActivity_ViewBinding implements Unbinder {
    private SignatureEditorActivity target;

    private View imgBackView;
    private View btnSaveView;

    @UiThread
    public SignatureEditorActivity_ViewBinding(SignatureEditorActivity target) {
        // Uses the decor view as the lookup root, which requires the content view to be set
        // already.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SignatureEditorActivity_ViewBinding(final SignatureEditorActivity target, View source) {
        this.target = target;

        View view;
        // The lookup throws when the id is absent, and castView throws when the view is not an
        // ImageView.
        view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        imgBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.edtSignature = Utils.findRequiredViewAsType(source, R.id.edt_signature, "field 'edtSignature'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
        target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
        btnSaveView = view;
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
        SignatureEditorActivity target = this.target;
        // Throws on a second call, because the target was already set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgBack = null;
        target.edtSignature = null;
        target.btnSave = null;

        // Removing the listeners drops the closures that point back at the activity.
        imgBackView.setOnClickListener(null);
        imgBackView = null;
        btnSaveView.setOnClickListener(null);
        btnSaveView = null;
    }
}
