/*
 * Bottom dialog offering two ways to start publishing a dynamic: shooting with the camera or
 * picking from the album. Each option closes the dialog, requests runtime permissions through
 * RxPermissions on the hosting activity, and only on grant opens the next screen carrying the type
 * values set through the chained setters; on denial it shows a toast.
 */
package com.tech.supercontacts.ui.widget.dialogs;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tech.supercontacts.R;
import com.tech.supercontacts.ui.activity.JCameraViewActivity;
import com.tech.supercontacts.ui.activity.moments.PublishDynamicActivity;
import com.tech.supercontacts.utils.ToastUtils;

public class PublishDynamicDialog extends BaseDialog {

    /**
     * Passed on by both options; stays 0 when setDynamicType is never called.
     */
    private int mDynamicType;
    /**
     * Read only by the album option.
     */
    private int mShowType;
    private FragmentActivity mActivity;

    public PublishDynamicDialog setDynamicType(int dynamicType) {
        mDynamicType = dynamicType;
        return this;
    }

    public PublishDynamicDialog setShowType(int showType) {
        mShowType = showType;
        return this;
    }

    /**
     * The context must be a FragmentActivity because RxPermissions is built on it; any other
     * Context makes this cast throw ClassCastException.
     */
    public PublishDynamicDialog(@NonNull Context context) {
        super(context);
        mActivity = (FragmentActivity) context;
    }

    public PublishDynamicDialog(Context context, int themeResId) {
        super(context, themeResId);
        mActivity = (FragmentActivity) context;
    }

    @Override
    public void initViewIds(View view) {
        // 取消
        view.findViewById(R.id.txt_cancel).setOnClickListener((v) -> dismiss());

        // 拍摄
        view.findViewById(R.id.txt_video).setOnClickListener((v) -> {
            this.dismiss();
            RxPermissions permissions = new RxPermissions(mActivity);
            // request emits one boolean that is true only when all three permissions are granted,
            // so denying any one of them shows the toast.
            permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA).subscribe((aBoolean) -> {
                if (aBoolean) {
                    getContext().startActivity(new Intent(getContext(), JCameraViewActivity.class)
                            .putExtra("key_dynamic_type", mDynamicType));
                }else {
                    ToastUtils.showShortToast(getContext(),"请打开拍照和录音权限");
                }
            });
        });

        // 选择相册中的图片、视频
        view.findViewById(R.id.txt_images).setOnClickListener((view1) -> {
            dismiss();
            RxPermissions permissions = new RxPermissions(mActivity);
            // Asks for storage and camera only, not the audio permission the shooting option also
            // requests.
            permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA).subscribe(granted -> {
                if (granted){
                    PublishDynamicActivity.intentPublishDynamic(mActivity, mDynamicType, mShowType, null);
                }else {
                    ToastUtils.showShortToast(mActivity,"请打开拍照和sd卡权限");
                }
            });
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_publish_dynamic_view;
    }

    @Override
    public int setGravity() {
        return Gravity.BOTTOM;
    }

}
