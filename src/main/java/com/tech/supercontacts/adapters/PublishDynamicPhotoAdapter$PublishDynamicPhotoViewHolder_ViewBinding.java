/*
 * Wires the three image views of a photo-adapter row holder to the views with the matching ids
 * inside the row's root view, and undoes that on unbind. The constructor fills the holder's
 * fields, and unbind may be called at most once afterwards.
 */
package com.tech.supercontacts.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tech.supercontacts.R;

public class PublishDynamicPhotoAdapter$PublishDynamicPhotoViewHolder_ViewBinding implements Unbinder {
    private PublishDynamicPhotoAdapter.PublishDynamicPhotoViewHolder target;

    @UiThread
    public PublishDynamicPhotoAdapter$PublishDynamicPhotoViewHolder_ViewBinding(PublishDynamicPhotoAdapter.PublishDynamicPhotoViewHolder target, View source) {
        this.target = target;

        // Each lookup is required: a missing view, or one of another type, makes ButterKnife
        // throw, using the quoted field name in its message.
        target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.img_photo, "field 'imgPhoto'", ImageView.class);
        target.imgDelete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'imgDelete'", ImageView.class);
        target.imgVideo = Utils.findRequiredViewAsType(source, R.id.img_video, "field 'imgVideo'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PublishDynamicPhotoAdapter.PublishDynamicPhotoViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgPhoto = null;
        target.imgDelete = null;
        target.imgVideo = null;
    }
}
