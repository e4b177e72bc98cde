/*
 * Runs a full-screen camera view that takes either a photo or a video. The activity's lifecycle is
 * passed to the camera view, and the back button on its left closes the screen. A captured photo
 * is first written to a file; a recorded video arrives as a path. Either result opens the
 * publishing screen with the path and the type read from the intent, then this screen finishes. No
 * presenter is created.
 */
package com.tech.supercontacts.ui.activity;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.cjt2325.cameralibrary.JCameraView;
import com.cjt2325.cameralibrary.listener.JCameraListener;
import com.tech.supercontacts.R;
import com.tech.supercontacts.base.BaseActivity;
import com.tech.supercontacts.base.BasePresenter;
import com.tech.supercontacts.ui.activity.moments.PublishDynamicActivity;
import com.tech.supercontacts.utils.FileUtils;
import com.tech.supercontacts.utils.ToastUtils;

import java.io.File;

/**
 * 拍摄视频、图片界面
 */
public class JCameraViewActivity extends BaseActivity {
    @BindView(R.id.camera_view)
    JCameraView mJCameraView;
    private int mDynamicType = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The type only passes through to the publish screen; it defaults to 1 when no extra is
        // given.
        if (getIntent() != null) {
            mDynamicType = getIntent().getIntExtra("key_dynamic_type", 1);
        }
        // From API 19 the sticky immersive flags keep the status and navigation bars hidden; older
        // versions only hide the status bar.
        if (Build.VERSION.SDK_INT >= 19) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }else{
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera view is resumed and paused together with the activity.
        mJCameraView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mJCameraView.onPause();
    }

    @Override
    protected void initData() {
        // Recorded videos are saved under the path FileUtils builds for this context.
        mJCameraView.setSaveVideoPath(FileUtils.createFilePath(this));
        mJCameraView.setFeatures(259);
        mJCameraView.setLeftClickListener(this::finish);
        mJCameraView.setMediaQuality(1600000);
        mJCameraView.setJCameraLisenter(new JCameraListener() {
            @Override
            public void captureSuccess(Bitmap bitmap) {
                // A null file means the bitmap could not be saved, so a toast is shown and the
                // camera stays open.
                File file = FileUtils.bitmapToFile(JCameraViewActivity.this, bitmap);
                if (file != null) {
                    // The third argument is 1 for a photo here and 2 for a video in recordSuccess.
                    PublishDynamicActivity.intentPublishDynamic(JCameraViewActivity.this, mDynamicType, 1, file.getAbsolutePath());
                    // Finishing after the launch keeps the camera out of the back stack once media
                    // is handed on.
                    finish();
                } else {
                    ToastUtils.showShortToast(JCameraViewActivity.this, "获取图片路径失败");
                }
            }

            @Override
            public void recordSuccess(String url, Bitmap firstFrame) {
                // An empty path leaves the user on the camera with a toast instead of opening the
                // publish screen.
                if (TextUtils.isEmpty(url)) {
                    ToastUtils.showShortToast(JCameraViewActivity.this, "获取视频路径失败");
                } else {
                    PublishDynamicActivity.intentPublishDynamic(JCameraViewActivity.this, mDynamicType, 2, url);
                    finish();
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_camera_view;
    }

    @Override
    public BasePresenter onCreatePresenter() {
        return null;
    }
}
