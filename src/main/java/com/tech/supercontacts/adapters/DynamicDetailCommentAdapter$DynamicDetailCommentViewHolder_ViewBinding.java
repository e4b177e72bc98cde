/*
 * Wires each field of the comment row holder to its view in the row layout, then clears those
 * fields again on unbind. The constructor looks up every view by resource id through ButterKnife's
 * Utils, which fails when a view is missing or has the wrong type and uses the quoted field name
 * in its message. unbind can run only once per binding, because the second call finds the target
 * already null and throws.
 */
package com.tech.supercontacts.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tech.supercontacts.R;

public class DynamicDetailCommentAdapter$DynamicDetailCommentViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the holder whose fields were filled; null once unbind has run, which is how a repeated
     * unbind is detected.
     */
    private DynamicDetailCommentAdapter.DynamicDetailCommentViewHolder target;

    @UiThread
    public DynamicDetailCommentAdapter$DynamicDetailCommentViewHolder_ViewBinding(DynamicDetailCommentAdapter.DynamicDetailCommentViewHolder target, View source) {
        this.target = target;

        target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
        // The field name differs from the layout id here: imgAuthStatus is bound to img_vip_flag.
        target.imgAuthStatus = Utils.findRequiredViewAsType(source, R.id.img_vip_flag, "field 'imgAuthStatus'", ImageView.class);
        target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
        target.txtCommentContent = Utils.findRequiredViewAsType(source, R.id.txt_comment_content, "field 'txtCommentContent'", TextView.class);
        target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
        target.layoutReply = Utils.findRequiredViewAsType(source, R.id.layout_reply, "field 'layoutReply'", LinearLayout.class);
        target.txtParentName = Utils.findRequiredViewAsType(source, R.id.txt_parent_name, "field 'txtParentName'", TextView.class);
        target.txtDelete = Utils.findRequiredViewAsType(source, R.id.txt_delete, "field 'txtDelete'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DynamicDetailCommentAdapter.DynamicDetailCommentViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped before its fields are cleared, so this binding can never touch the
        // holder again.
        this.target = null;

        target.imgAvatar = null;
        target.imgAuthStatus = null;
        target.txtName = null;
        target.txtCommentContent = null;
        target.txtTime = null;
        target.layoutReply = null;
        target.txtParentName = null;
        target.txtDelete = null;
    }
}
