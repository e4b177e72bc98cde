/*
 * Bottom dialog that saves either an image or a video to local storage. The caller picks the mode
 * with saveImage or saveVideo; tapping save closes the dialog, and the stored SaveType decides the
 * branch. Images are loaded as a bitmap with Glide and written through FileUtils, while videos are
 * downloaded through FileUtils behind a loading dialog, with a toast reporting the saved path or
 * the failure.
 */
package com.tech.supercontacts.ui.widget.dialogs;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tech.supercontacts.R;
import com.tech.supercontacts.net.RxSingleObserver;
import com.tech.supercontacts.net.exception.ApiException;
import com.tech.supercontacts.ui.widget.GwsLoadingDialog;
import com.tech.supercontacts.utils.FileUtils;
import com.tech.supercontacts.utils.ToastUtils;

import java.io.File;

public class SaveImageDialog extends BaseDialog {

    public enum SaveType {
        Image, Video
    }

    /**
     * Only this field chooses the branch on save, not which setter was called, so
     * saveImage(SaveType.Video, uri) takes the video branch; null runs neither branch.
     */
    private SaveType mSaveType;
    /**
     * Each setter fills only its own source field, so the other keeps whatever an earlier call
     * stored.
     */
    private Uri mImageUri;
    private String mVideoUrl;

    public SaveImageDialog saveImage(SaveType saveType, Uri imageUri) {
        mSaveType = saveType;
        mImageUri = imageUri;
        return this;
    }

    public SaveImageDialog saveVideo(SaveType saveType, String videoUrl) {
        mSaveType = saveType;
        mVideoUrl = videoUrl;
        return this;
    }

    public SaveImageDialog(@NonNull Context context) {
        super(context);
    }

    public SaveImageDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void initViewIds(View view) {
        // 取消
        view.findViewById(R.id.txt_cancel).setOnClickListener((v) -> dismiss());

        view.findViewById(R.id.txt_save).setOnClickListener((v) -> {
            dismiss();
            if (mSaveType == SaveType.Image) {
                // Loads into a SimpleTarget so the decoded bitmap reaches this code instead of a
                // view; the toast appears only when bitmapToFile returns a file.
                Glide.with(getContext()).asBitmap().load(mImageUri).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        File image = FileUtils.bitmapToFile(getContext(), resource);
                        if (image != null) {
                            ToastUtils.showShortToast(getContext(), String.format("已保存至：%s", image.getAbsolutePath()));
                        }
                    }
                });
            } else if (mSaveType == SaveType.Video) {
                // The loading dialog is shown before the download starts, and both the success and
                // the failure callback dismiss it before showing their toast.
                GwsLoadingDialog loadingDialog = new GwsLoadingDialog(mContext);
                loadingDialog.show();
                FileUtils.downloadVideo(mContext, mVideoUrl, new RxSingleObserver<File>(mContext) {
                    @Override
                    public void onCallSuccess(File response) {
                        loadingDialog.dismiss();
                        ToastUtils.showLongToast(mContext, "已保存至" + response.getAbsolutePath());
                    }

                    @Override
                    public void onCallFailure(ApiException e) {
                        loadingDialog.dismiss();
                        ToastUtils.showLongToast(mContext, "保存失败");
                    }
                });
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_save_image_view;
    }

    @Override
    public int setGravity() {
        return Gravity.BOTTOM;
    }

}
