/*
 * Connects a DynamicDetailActivity to its layout. The constructor looks up each required view
 * under the source view, stores it in the activity's fields, and sends clicks on the more, send,
 * back and emoji views to the activity's onClickView. Each lookup goes through butterknife's
 * Utils, which throws and names the field or method when a view is missing or has another type.
 * The four clickable views are also kept in this object so that unbind can detach their listeners.
 * unbind drops every reference and works only once.
 */
package com.tech.supercontacts.ui.activity.moments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.nim.uikit.business.session.emoji.EmoticonPickerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tech.supercontacts.R;

public class DynamicDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which then uses that null to reject a second call.
     */
    private DynamicDetailActivity target;

    /**
     * Kept only so that unbind can clear their click listeners; img_more is also cast into the
     * activity's mImageMore.
     */
    private View mImgMoreView;
    private View mTxtSendView;
    private View mImgBackView;
    private View mImgEmojiView;

    @UiThread
    public DynamicDetailActivity_ViewBinding(DynamicDetailActivity target) {
        // Binds against the window's decor view, so the activity's content view must be set before
        // this runs or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DynamicDetailActivity_ViewBinding(final DynamicDetailActivity target, View source) {
        this.target = target;

        View view;
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
        target.mEditTextInput = Utils.findRequiredViewAsType(source, R.id.edt_input, "field 'mEditTextInput'", EditText.class);
        target.mImgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'mImgAvatar'", ImageView.class);
        target.mTxtUserName = Utils.findRequiredViewAsType(source, R.id.txt_user_name, "field 'mTxtUserName'", TextView.class);
        // img_more is looked up once and used twice: it is cast into the field and also given the
        // click listener, which is why the description names both.
        view = Utils.findRequiredView(source, R.id.img_more, "field 'mImageMore' and method 'onClickView'");
        target.mImageMore = Utils.castView(view, R.id.img_more, "field 'mImageMore'", ImageView.class);
        mImgMoreView = view;
        // DebouncingOnClickListener ignores a click that comes right after one it has just passed
        // on, so a quick double tap calls onClickView once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickView(clicked);
            }
        });
        target.mEmoticonPickerView = Utils.findRequiredViewAsType(source, R.id.emoticon_picker_view, "field 'mEmoticonPickerView'", EmoticonPickerView.class);
        target.layoutBottomComment = Utils.findRequiredViewAsType(source, R.id.layout_dynamic_detail_bottom_comment, "field 'layoutBottomComment'", LinearLayout.class);
        // txt_send, img_back and img_emoji have no field and are found only to attach the handler;
        // all four views share onClickView, which gets the clicked view.
        view = Utils.findRequiredView(source, R.id.txt_send, "method 'onClickView'");
        mTxtSendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickView(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onClickView'");
        mImgBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickView(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_emoji, "method 'onClickView'");
        mImgEmojiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickView(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DynamicDetailActivity target = this.target;
        // A second unbind throws instead of silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSmartRefreshLayout = null;
        target.mListView = null;
        target.mEditTextInput = null;
        target.mImgAvatar = null;
        target.mTxtUserName = null;
        target.mImageMore = null;
        target.mEmoticonPickerView = null;
        target.layoutBottomComment = null;

        // Removing the listeners drops the anonymous classes that capture the activity, so these
        // views stop keeping it reachable.
        mImgMoreView.setOnClickListener(null);
        mImgMoreView = null;
        mTxtSendView.setOnClickListener(null);
        mTxtSendView = null;
        mImgBackView.setOnClickListener(null);
        mImgBackView = null;
        mImgEmojiView.setOnClickListener(null);
        mImgEmojiView = null;
    }
}
