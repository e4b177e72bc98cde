// Stand-in for ShareSDK (cn.sharesdk): a share target
package cn.sharesdk.framework;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * There is no WeChat here: a share is recorded and answered as complete through the caller's listener.
 */
public class Platform {
    public static final int ACTION_SHARE = 9;

    private final String mName;
    private final List<ShareParams> mShares = new ArrayList<>();
    private PlatformActionListener mListener;

    Platform(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        mListener = listener;
    }

    /**
     * Unlike ShareSDK, which hands the share to WeChat and reports later, this stub records the
     * params and calls onComplete at once, on the calling thread, with an empty map; onError and
     * onCancel never come.
     */
    public void share(ShareParams params) {
        mShares.add(params);
        if (mListener != null) {
            mListener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
        }
    }

    /** Every share made on this platform, oldest first. */
    public List<ShareParams> getShares() {
        return mShares;
    }

    public static class ShareParams {
        private int mShareType;
        private Bitmap mImageData;
        private String mTitle;
        private String mText;
        private String mUrl;

        public void setShareType(int shareType) {
            mShareType = shareType;
        }

        public int getShareType() {
            return mShareType;
        }

        public void setImageData(Bitmap imageData) {
            mImageData = imageData;
        }

        public Bitmap getImageData() {
            return mImageData;
        }

        public void setTitle(String title) {
            mTitle = title;
        }

        public String getTitle() {
            return mTitle;
        }

        public void setText(String text) {
            mText = text;
        }

        public String getText() {
            return mText;
        }

        public void setUrl(String url) {
            mUrl = url;
        }

        public String getUrl() {
            return mUrl;
        }
    }
}
