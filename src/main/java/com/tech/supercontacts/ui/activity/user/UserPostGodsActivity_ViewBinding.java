/*
 * Binds the product-posting screen's views into the activity's fields and sends clicks on the
 * photo-select prompt and the delete icon to the activity's onViewClicked. The constructor
 * resolves each view under a root and casts it to the field's type. For the two clickable views it
 * also keeps a local reference and attaches a debouncing listener. unbind clears the fields and
 * detaches both listeners, and it may be called only once.
 */
package com.tech.supercontacts.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tech.supercontacts.R;
import com.tech.supercontacts.ui.widget.TitleBar;

public class UserPostGodsActivity_ViewBinding implements Unbinder {
    private UserPostGodsActivity target;

    /**
     * Kept separately so unbind can still remove these listeners after the activity's fields have
     * been nulled.
     */
    private View tvGodsSelectView;
    private View imgGodsDeleteView;

    /**
     * Searches the whole window from the decor view, so the content view must already be set.
     */
    @UiThread
    public UserPostGodsActivity_ViewBinding(UserPostGodsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserPostGodsActivity_ViewBinding(final UserPostGodsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException naming the field when the id is
        // missing or the view is not a TitleBar, so layout mismatches fail at bind time.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", TitleBar.class);
        view = Utils.findRequiredView(source, R.id.tv_gods_select, "field 'tvGodsSelect' and method 'onViewClicked'");
        target.tvGodsSelect = Utils.castView(view, R.id.tv_gods_select, "field 'tvGodsSelect'", TextView.class);
        tvGodsSelectView = view;
        // Both clickable views forward to the same onViewClicked, which chooses the action by view
        // id; the debouncing base class drops a repeat click that arrives before the main thread's
        // next loop pass.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.imgGodsPhoto = Utils.findRequiredViewAsType(source, R.id.img_gods_photo, "field 'imgGodsPhoto'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.img_gods_delete, "field 'imgGodsDelete' and method 'onViewClicked'");
        target.imgGodsDelete = Utils.castView(view, R.id.img_gods_delete, "field 'imgGodsDelete'", ImageView.class);
        imgGodsDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The remaining views get no listener here; their behaviour is driven by the activity, for
        // example through visibility changes.
        target.rlGods = Utils.findRequiredViewAsType(source, R.id.rl_gods, "field 'rlGods'", RelativeLayout.class);
        target.rlFlag = Utils.findRequiredViewAsType(source, R.id.rl_flag, "field 'rlFlag'", RelativeLayout.class);
        target.edtGodsTitle = Utils.findRequiredViewAsType(source, R.id.edt_gods_title, "field 'edtGodsTitle'", EditText.class);
        target.edtGodsDescribe = Utils.findRequiredViewAsType(source, R.id.edt_gods_describe, "field 'edtGodsDescribe'", EditText.class);
        target.llFlag2 = Utils.findRequiredViewAsType(source, R.id.ll_flag2, "field 'llFlag2'", LinearLayout.class);
        target.edtGodsPrice = Utils.findRequiredViewAsType(source, R.id.edt_gods_price, "field 'edtGodsPrice'", EditText.class);
        target.llFlag3 = Utils.findRequiredViewAsType(source, R.id.ll_flag3, "field 'llFlag3'", LinearLayout.class);
        target.edtPrice = Utils.findRequiredViewAsType(source, R.id.edt_price, "field 'edtPrice'", EditText.class);
        target.rlPriceInput = Utils.findRequiredViewAsType(source, R.id.rl_price_input, "field 'rlPriceInput'", RelativeLayout.class);
    }

    /**
     * A second call throws IllegalStateException because the stored target has already been
     * cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        UserPostGodsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this the activity's bound fields are null, so any later access from the activity
        // fails.
        target.titleBar = null;
        target.tvGodsSelect = null;
        target.imgGodsPhoto = null;
        target.imgGodsDelete = null;
        target.rlGods = null;
        target.rlFlag = null;
        target.edtGodsTitle = null;
        target.edtGodsDescribe = null;
        target.llFlag2 = null;
        target.edtGodsPrice = null;
        target.llFlag3 = null;
        target.edtPrice = null;
        target.rlPriceInput = null;

        // Removing the listeners drops their captured reference to the activity.
        tvGodsSelectView.setOnClickListener(null);
        tvGodsSelectView = null;
        imgGodsDeleteView.setOnClickListener(null);
        imgGodsDeleteView = null;
    }
}
