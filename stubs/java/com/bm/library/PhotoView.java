// Stand-in for PhotoView (com.bm.library): an ImageView that, once enabled, zooms by pinch or double tap and pans.
package com.bm.library;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    private static final float MAX_SCALE = 4f;
    private boolean mEnabled;
    private float mScale = 1f;
    private float mPanX;
    private float mPanY;
    private final GestureDetector mGestures;
    private final ScaleGestureDetector mScaleGestures;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                mScale = mScale > 1f ? 1f : 2.5f;
                mPanX = 0;
                mPanY = 0;
                applyMatrix();
                return true;
            }

            // The image moves only while the finger drags; this stub has no fling and no animated
            // zoom, both of which the library provides.
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                mPanX -= dx;
                mPanY -= dy;
                applyMatrix();
                return true;
            }
        });
        mScaleGestures = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                mScale = Math.max(1f, Math.min(MAX_SCALE, mScale * detector.getScaleFactor()));
                applyMatrix();
                return true;
            }
        });
    }

    /** Turns on zoom and pan. */
    public void enable() {
        mEnabled = true;
        applyMatrix();
    }

    public void disable() {
        mEnabled = false;
        setScaleType(ScaleType.FIT_CENTER);
    }

    public float getScale() {
        return mScale;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        mScale = 1f;
        mPanX = 0;
        mPanY = 0;
        applyMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyMatrix();
    }

    /** Fits the image in the view, then zooms around the centre and pans, keeping the image on screen. */
    private void applyMatrix() {
        Drawable d = getDrawable();
        if (!mEnabled || d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        setScaleType(ScaleType.MATRIX);
        Matrix m = new Matrix();
        RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        RectF dst = new RectF(0, 0, getWidth(), getHeight());
        m.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        m.postScale(mScale, mScale, getWidth() / 2f, getHeight() / 2f);
        RectF shown = new RectF(src);
        m.mapRect(shown);
        float maxX = Math.max(0, (shown.width() - getWidth()) / 2);
        float maxY = Math.max(0, (shown.height() - getHeight()) / 2);
        mPanX = Math.max(-maxX, Math.min(maxX, mPanX));
        mPanY = Math.max(-maxY, Math.min(maxY, mPanY));
        m.postTranslate(mPanX, mPanY);
        setImageMatrix(m);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mEnabled) {
            return super.onTouchEvent(event);
        }
        mScaleGestures.onTouchEvent(event);
        mGestures.onTouchEvent(event);
        if (mScale > 1f && getParent() != null) {
            // A zoomed image keeps the drag for itself instead of the pager around it.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }
}
