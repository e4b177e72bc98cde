// Stand-in for ImageWatcher (com.github.ielse.imagewatcher): a full-screen image pager.
package com.github.ielse.imagewatcher;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * A tap closes it, a long press is reported.
 */
public class ImageWatcher extends FrameLayout {

    /** Loads one image and reports it through the callback. */
    public interface Loader {
        void load(Context context, Uri uri, LoadCallback callback);
    }

    public interface LoadCallback {
        void onResourceReady(Drawable resource);

        void onLoadStarted(Drawable placeholder);

        void onLoadFailed(Drawable errorDrawable);
    }

    public interface OnPictureLongPressListener {
        void onPictureLongPress(ImageView v, Uri uri, int pos);
    }

    private final ViewPager mPager;
    private Loader mLoader;
    private OnPictureLongPressListener mLongPressListener;
    private List<Uri> mUrls = new ArrayList<>();

    public ImageWatcher(Context context) {
        this(context, null);
    }

    public ImageWatcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        mPager = new ViewPager(context);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setVisibility(GONE);
    }

    public void setLoader(Loader loader) {
        mLoader = loader;
    }

    public void setOnPictureLongPressListener(OnPictureLongPressListener listener) {
        mLongPressListener = listener;
    }

    public List<Uri> getUrls() {
        return mUrls;
    }

    public int getCurrentPosition() {
        return mPager.getCurrentItem();
    }

    /** Shows the urls, starting at the one whose thumbnail is i in the group. */
    public void show(ImageView i, android.util.SparseArray<ImageView> imageGroupList, List<Uri> urlList) {
        mUrls = urlList == null ? new ArrayList<Uri>() : new ArrayList<>(urlList);
        int start = imageGroupList == null ? -1 : imageGroupList.indexOfValue(i);
        // The viewer appears at once at the chosen page; the library animates the picture out of
        // the tapped thumbnail instead.
        mPager.setAdapter(new Pages());
        mPager.setCurrentItem(start < 0 ? 0 : imageGroupList.keyAt(start), false);
        setVisibility(VISIBLE);
        bringToFront();
    }

    /** Closes the viewer; returns false when it was not showing. */
    public boolean handleBackPressed() {
        if (getVisibility() != VISIBLE) {
            return false;
        }
        setVisibility(GONE);
        return true;
    }

    private class Pages extends PagerAdapter {
        @Override
        public int getCount() {
            return mUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // In this stub each page is a plain ImageView with no pinch zoom or drag-to-close,
            // which the library's pages support.
            final ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            image.setOnClickListener(v -> handleBackPressed());
            image.setOnLongClickListener(v -> {
                if (mLongPressListener != null) {
                    mLongPressListener.onPictureLongPress(image, mUrls.get(position), position);
                }
                return true;
            });
            container.addView(image);
            if (mLoader != null) {
                mLoader.load(container.getContext(), mUrls.get(position), new LoadCallback() {
                    @Override
                    public void onResourceReady(Drawable resource) {
                        image.setImageDrawable(resource);
                    }

                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        image.setImageDrawable(placeholder);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        image.setImageDrawable(errorDrawable);
                    }
                });
            }
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
