/*
 * A reusable header view that inflates its own layout into itself and binds the child views with
 * ButterKnife. It then fills those views from XML attributes: a title, an optional right-side
 * image or text, and an optional bottom divider. The back view finishes the host Activity unless a
 * caller replaces its listener. Bindings are released when the view leaves the window and rebuilt
 * when it returns, so the child fields are only usable while bound.
 */
package com.tech.supercontacts.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tech.supercontacts.R;

/**
 * 自定义titlebar
 */

public class TitleBar extends FrameLayout {

    @BindView(R.id.titlebar_tv_title)
    TextView tvTitle;

    @BindView(R.id.titlebar_tv_back)
    TextView tvBack;
    @BindView(R.id.titlebar_rl_right)
    RelativeLayout rlRight;
    @BindView(R.id.titlebar_img_right)
    ImageView imgRight;
    @BindView(R.id.titlebar_tv_right)
    TextView tvRight;
    @BindView(R.id.titlebar_bottom_divider)
    View bottomDivider;

    /**
     * Attribute values are read once in init and are not updated by later setTitle calls.
     */
    private String title;
    private String right;
    private Drawable drawableRight;
    private boolean dividerVisible;

    /**
     * Live binding handle; it is null between a detach and the next attach, and onAttachedToWindow
     * uses that to decide whether to rebind.
     */
    private Unbinder unbinder;
    private Context context;

    public TitleBar(@NonNull Context context) {
        this(context, null);
    }

    public TitleBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(@NonNull AttributeSet attrs) {
        context = getContext();
        // Inflating with attachToRoot true returns this view, so the binding fills this instance's
        // fields; it must run before any child view is touched below.
        unbinder = ButterKnife.bind(LayoutInflater.from(context).inflate(R.layout.title_bar_layout, this, true));
        // Attributes are read only from the TitleBar styleable; missing ones come back null, or
        // false for the divider flag.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        if (typedArray != null) {
            title = typedArray.getString(R.styleable.TitleBar_tbTitle);
            right = typedArray.getString(R.styleable.TitleBar_tbRightText);
            drawableRight = typedArray.getDrawable(R.styleable.TitleBar_tbRightDrawable);
            dividerVisible = typedArray.getBoolean(R.styleable.TitleBar_tbDividerVisible, false);
            typedArray.recycle();
        }
        // A missing title attribute yields null, which is shown as an empty string.
        if (TextUtils.isEmpty(title)) {
            tvTitle.setText("");
        } else {
            tvTitle.setText(title);
        }
        // The image wins over the text: when both attributes are set only the image is made
        // visible, and with neither, both keep their layout visibility.
        if (drawableRight != null) {
            imgRight.setVisibility(VISIBLE);
            imgRight.setImageDrawable(drawableRight);
        } else if (!TextUtils.isEmpty(right)) {
            tvRight.setVisibility(VISIBLE);
            tvRight.setText(right);
        }
        bottomDivider.setVisibility(dividerVisible ? VISIBLE : GONE);
        // The default back action closes the screen only when the context is an Activity; with any
        // other context the click does nothing.
        tvBack.setOnClickListener(view -> {
            if (getContext() instanceof Activity)
                ((Activity) getContext()).finish();
        });

    }

    /**
     * Replaces the default finish-on-click behaviour rather than adding to it.
     */
    public void setOnBackClickListener(View.OnClickListener clickListener) {
        tvBack.setOnClickListener(clickListener);
    }

    /**
     * Only the text view gets the listener; a right-side image set through attributes does not.
     */
    public void setOnRightClickListener(View.OnClickListener clickListener) {
        tvRight.setOnClickListener(clickListener);
    }

    public TextView getTvRight() {
        return tvRight;
    }

    public void setRightTextVisible(int visible){
        if (tvRight != null){
            tvRight.setVisibility(visible);
        }
    }

    public void setTitle(@NonNull String title) {
        tvTitle.setText(title);
    }

    public void setTitle(@StringRes int stringId) {
        tvTitle.setText(stringId);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Rebinds only after a detach has cleared the handle; the first attach keeps the binding
        // made in init.
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Until the next attach the bound view fields are null; only setRightTextVisible checks for that.
        unbinder.unbind();
        unbinder = null;
    }

    View.OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {

            }
        }
    };
}
