// Stand-in for CombineBitmap (com.othershe.combinebitmap): draws the member images into one bitmap.
package com.othershe.combinebitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.othershe.combinebitmap.layout.ILayoutManager;

/**
 * Loads the member images with Glide, draws them through a layout manager and shows the result in the ImageView.
 */
public class CombineBitmap {

    public static Builder init(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context mContext;
        private ILayoutManager mLayoutManager;
        private int mSize;
        private int mGap;
        private int mGapColor = 0xFFFFFFFF;
        private int mPlaceholder;
        private String[] mUrls = new String[0];
        private ImageView mImageView;

        Builder(Context context) {
            mContext = context;
        }

        private int dp(int value) {
            return (int) (value * mContext.getResources().getDisplayMetrics().density + 0.5f);
        }

        public Builder setLayoutManager(ILayoutManager layoutManager) {
            mLayoutManager = layoutManager;
            return this;
        }

        /** Side of the result, in dp. */
        public Builder setSize(int size) {
            mSize = dp(size);
            return this;
        }

        /** Space between images, in dp. */
        public Builder setGap(int gap) {
            mGap = dp(gap);
            return this;
        }

        public Builder setGapColor(int gapColor) {
            mGapColor = gapColor;
            return this;
        }

        /** Drawn in the cell of an image that fails to load. */
        public Builder setPlaceholder(int placeholder) {
            mPlaceholder = placeholder;
            return this;
        }

        public Builder setUrls(String... urls) {
            mUrls = urls == null ? new String[0] : urls;
            return this;
        }

        public Builder setImageView(ImageView imageView) {
            mImageView = imageView;
            return this;
        }

        /** Loads on a worker thread, combines, and sets the result on the ImageView on the main thread. */
        public void build() {
            final Context app = mContext.getApplicationContext();
            final Handler main = new Handler(Looper.getMainLooper());
            new Thread(() -> {
                int count = Math.min(mUrls.length, 9);
                int cell = Math.max(1, mSize / (count <= 1 ? 1 : count <= 4 ? 2 : 3));
                Bitmap[] bitmaps = new Bitmap[count];
                for (int i = 0; i < count; i++) {
                    try {
                        bitmaps[i] = Glide.with(app).asBitmap().load(mUrls[i]).submit(cell, cell).get();
                    } catch (Exception e) {
                        bitmaps[i] = mPlaceholder == 0 ? null : BitmapFactory.decodeResource(app.getResources(), mPlaceholder);
                    }
                }
                ILayoutManager manager = mLayoutManager == null
                        ? new com.othershe.combinebitmap.layout.WechatLayoutManager() : mLayoutManager;
                final Bitmap result = manager.combineBitmap(Math.max(1, mSize), mGap, mGapColor, bitmaps);
                if (mImageView != null) {
                    main.post(() -> mImageView.setImageBitmap(result));
                }
            }, "CombineBitmap").start();
        }
    }
}
