// Stand-in for ImageWatcher (com.github.ielse.imagewatcher): puts an ImageWatcher over an activity's content on demand.
package com.github.ielse.imagewatcher;

import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class ImageWatcherHelper {
    private final FragmentActivity mActivity;
    private final ImageWatcher.Loader mLoader;
    private ImageWatcher.OnPictureLongPressListener mLongPressListener;
    private ImageWatcher mWatcher;

    private ImageWatcherHelper(FragmentActivity activity, ImageWatcher.Loader loader) {
        mActivity = activity;
        mLoader = loader;
    }

    public static ImageWatcherHelper with(FragmentActivity activity, ImageWatcher.Loader loader) {
        return new ImageWatcherHelper(activity, loader);
    }

    public ImageWatcherHelper setOnPictureLongPressListener(ImageWatcher.OnPictureLongPressListener listener) {
        mLongPressListener = listener;
        if (mWatcher != null) {
            mWatcher.setOnPictureLongPressListener(listener);
        }
        return this;
    }

    public ImageWatcher show(ImageView i, SparseArray<ImageView> imageGroupList, List<Uri> urlList) {
        if (mWatcher == null) {
            mWatcher = new ImageWatcher(mActivity);
            mWatcher.setLoader(mLoader);
            mWatcher.setOnPictureLongPressListener(mLongPressListener);
            ViewGroup content = mActivity.findViewById(android.R.id.content);
            content.addView(mWatcher, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mWatcher.show(i, imageGroupList, urlList);
        return mWatcher;
    }

    /** Closes the viewer if it is showing; returns whether it was. */
    public boolean handleBackPressed() {
        return mWatcher != null && mWatcher.handleBackPressed();
    }
}
