/*
 * Provides a template for popups. The constructor inflates the subclass's layout, hands the root
 * view to the subclass to wire up, installs it as content, and then applies window attributes read
 * from overridable hook methods. Subclasses must supply a layout id and the view wiring. Width,
 * height, gravity, dim amount, animation and outside-touch cancelling have defaults that
 * subclasses may override.
 */
package com.tech.supercontacts.ui.widget.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.tech.supercontacts.R;

public abstract class BaseDialog extends Dialog {
    public Context mContext;

    public BaseDialog(@NonNull Context context) {
        super(context, R.style.market_or_stock_info_dialog);
        initBaseCustomDialog(context);
    }

    /**
     * Creates a dialog window that uses the given theme.
     *
     * @param context      The calling context
     * @param themeResId   The theme resource
     */
    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        initBaseCustomDialog(context);
    }

    /**
     * Runs inside the constructor, so getLayoutId and initViewIds execute before any subclass
     * constructor body or field initializer. A subclass cannot use its own constructor arguments
     * there.
     */
    private void initBaseCustomDialog(Context context) {
        mContext = context;
        // Inflating with a null parent drops the root view's own layout params, so the window
        // attributes set below decide the size.
        View baseContentView = LayoutInflater.from(mContext).inflate(getLayoutId(), null);
        initViewIds(baseContentView);
        setContentView(baseContentView);
        // The no-argument hook supplies the flag that is passed to Dialog's setter of the same
        // name.
        setCanceledOnTouchOutside(setCanceledOnTouchOutside());
        setDialogAttrs();
    }

    private void setDialogAttrs() {
        Window window = getWindow();
        if (window != null) {
            int windowAnimations = setWindowAnimation();
            // A hook result of 0 keeps whatever animation the theme defines.
            if (windowAnimations != 0) {
                window.setWindowAnimations(windowAnimations);
            }
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = setDialogWidth();
            params.gravity = setGravity();
            params.dimAmount = setDimAmount();
            params.height = setDialogHeight();
            window.setAttributes(params);
        }
    }

    /**
     * 设置dialog的布局
     */
    public abstract int getLayoutId();

    /**
     * 初始化id
     *
     * @param baseContentView 布局View
     */
    public abstract void initViewIds(View baseContentView);

    public boolean setCanceledOnTouchOutside() {
        return true;
    }

    /**
     * 设置dialog宽度
     */
    public int setDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /**
     * 设置重心
     */
    public int setGravity() {
        return Gravity.CENTER;
    }

    /**
     * 设置阴影透明度
     */
    protected float setDimAmount() {
        return 0.5f;
    }

    /**
     * 设置dialog高度
     */
    public int setDialogHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public int setWindowAnimation() {
        return R.style.DialogAnimation;
    }
}
