// Stand-in for CameraLibrary (com.cjt2325.cameralibrary): the camera view (no camera here).
package com.cjt2325.cameralibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cjt2325.cameralibrary.listener.ClickListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;

/**
 * There is no camera here: it keeps its settings, shows a back button, and passes on the photo or video the host
 * hands to onCapture / onRecord.
 */
public class JCameraView extends FrameLayout {
    public static final int BUTTON_STATE_ONLY_CAPTURE = 257;
    public static final int BUTTON_STATE_ONLY_RECORDER = 258;
    public static final int BUTTON_STATE_BOTH = 259;

    private String mSaveVideoPath;
    private int mFeatures = BUTTON_STATE_BOTH;
    private int mMediaQuality;
    private boolean mResumed;
    private ClickListener mLeftClickListener;
    private JCameraListener mListener;

    public JCameraView(Context context) {
        this(context, null);
    }

    public JCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        TextView back = new TextView(context);
        back.setText("返回");
        back.setTextColor(Color.WHITE);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        back.setPadding(pad, pad, pad, pad);
        back.setOnClickListener(v -> {
            if (mLeftClickListener != null) {
                mLeftClickListener.onClick();
            }
        });
        addView(back, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
    }

    public void setSaveVideoPath(String path) {
        mSaveVideoPath = path;
    }

    public String getSaveVideoPath() {
        return mSaveVideoPath;
    }

    /** BUTTON_STATE_ONLY_CAPTURE, BUTTON_STATE_ONLY_RECORDER or BUTTON_STATE_BOTH. */
    public void setFeatures(int state) {
        mFeatures = state;
    }

    public void setMediaQuality(int quality) {
        mMediaQuality = quality;
    }

    public void setLeftClickListener(ClickListener clickListener) {
        mLeftClickListener = clickListener;
    }

    public void setJCameraLisenter(JCameraListener listener) {
        mListener = listener;
    }

    public void onResume() {
        mResumed = true;
    }

    public void onPause() {
        mResumed = false;
    }

    /** A photo taken (by the host); passed on while resumed and photos are allowed. */
    public void onCapture(Bitmap bitmap) {
        if (mResumed && mListener != null && mFeatures != BUTTON_STATE_ONLY_RECORDER) {
            mListener.captureSuccess(bitmap);
        }
    }

    /** A video recorded (by the host) to url; passed on while resumed and videos are allowed. */
    public void onRecord(String url, Bitmap firstFrame) {
        if (mResumed && mListener != null && mFeatures != BUTTON_STATE_ONLY_CAPTURE) {
            mListener.recordSuccess(url, firstFrame);
        }
    }
}
