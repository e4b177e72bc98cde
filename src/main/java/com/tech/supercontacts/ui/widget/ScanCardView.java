/*
 * Draws an animated radar: a centred bitmap, two pale rings, and a translucent sweep that rotates
 * with a gradient line near its leading edge. A Handler on the constructing thread's looper keeps
 * re-posting this view's run(), which rebuilds mMatrix as a rotation about the centre, invalidates
 * and then advances mStartRotate by 2 degrees, so onDraw picks up each new angle. mMatrix doubles
 * as the running flag: startScan sets it, stopScan clears it and onAttachedToWindow resumes
 * posting only while it is set. Scanning begins at construction because init ends with startScan.
 */
package com.tech.supercontacts.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.tech.supercontacts.R;

public class ScanCardView extends View implements Runnable{

    private Paint mLinePaint;
    private Paint mBitmapPaint;
    private Rect mSrcRect;
    private Bitmap mBitmap;
    private Paint mPaintCircle;
    private Paint mPaintRadar;
    private final Handler mHandler = new Handler();
    private int mCenterX;
    private int mCenterY;
    /**
     * Recomputed in onMeasure as the smaller half-dimension, so the radar circle always fits
     * inside the view.
     */
    private int mRadarRadius;
    /**
     * Current sweep angle in degrees; run() adds 2 each frame and it is never wrapped back to 0.
     */
    private int mStartRotate;
    private Matrix mMatrix;


    public ScanCardView(Context context) {
        super(context);
        init();
    }

    public ScanCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScanCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void stopScan(){
        mHandler.removeCallbacks(this);
        mMatrix = null;
    }

    public void startScan(){
        // Clearing any pending callback first keeps a single run() chain alive, since two chains
        // would each add 2 degrees per frame.
        stopScan();
        mMatrix = new Matrix();
        mHandler.post(this);
    }

    private void init(){
        mBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_radar_content);
        // The source rect covers the whole bitmap, so onDraw scales none of it away.
        mSrcRect = new Rect(0,0, mBitmap.getWidth(),  mBitmap.getHeight());

        mPaintCircle = new Paint();
        mPaintCircle.setAntiAlias(true);
        mPaintCircle.setStyle(Paint.Style.STROKE);
        mPaintCircle.setStrokeWidth(30F);

        mLinePaint = new Paint();
        mLinePaint.setColor(Color.parseColor("#3b70b1"));
        mLinePaint.setAntiAlias(true);
        mLinePaint.setStrokeWidth(3F);

        mPaintRadar = new Paint();
        mPaintRadar.setAntiAlias(true);

        mBitmapPaint = new Paint();
        mBitmapPaint.setAntiAlias(true);

        startScan();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A 400 by 300 view gives a centre of (200, 150) and a radius of min(200, 150) = 150.
        mCenterX = getMeasuredWidth() / 2;
        mCenterY = getMeasuredHeight() / 2;

        mRadarRadius = Math.min(mCenterX, mCenterY);

    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The bitmap is drawn at its natural size, centred; a 100 by 80 bitmap at centre (200,
        // 150) fills (150, 110) to (250, 190).
        Rect rect = new Rect(mCenterX - mBitmap.getWidth()/2, mCenterY - mBitmap.getHeight()/2, mCenterX + mBitmap.getWidth() /2, mCenterY + mBitmap.getHeight()/2);
        canvas.drawBitmap(mBitmap, mSrcRect, rect, mBitmapPaint);

        mPaintCircle.setStrokeWidth(60F);
        mPaintCircle.setColor(Color.parseColor("#DBEFFD"));
        // With radius 150 this inner ring sits at 50 px, with a 60 px stroke split evenly across
        // it.
        canvas.drawCircle(mCenterX, mCenterY, mRadarRadius/3, mPaintCircle);

        mPaintCircle.setStrokeWidth(100F);
        mPaintCircle.setColor(Color.parseColor("#EEF6FD"));
        // The outer ring is 80 px beyond the inner one but capped at the radar radius; with radius
        // 150 it lands at min(130, 150) = 130.
        canvas.drawCircle(mCenterX, mCenterY, Math.min(mRadarRadius/3 + 80, mRadarRadius), mPaintCircle);

        // Android's canvas angles run clockwise from the positive x axis, so the line trails the
        // sweep's bright edge by 2 degrees; mStartRotate 90 puts it at 88 degrees.
        float arc = (float) Math.toRadians(mStartRotate - 2);
        float endX = (float) (mCenterX + Math.cos(arc) * mRadarRadius);
        float endY = (float) (mCenterY + Math.sin(arc) * mRadarRadius);

        // The shader fades the line from solid blue at the centre to transparent at the rim.
        mLinePaint.setShader(new LinearGradient(mCenterX, mCenterY, endX, endY, Color.parseColor("#3b70b1"), Color.parseColor("#00000000"), Shader.TileMode.CLAMP));

        canvas.drawLine(mCenterX, mCenterY, endX, endY, mLinePaint);
        // Transparent at the half turn, the sweep brightens to its translucent blue at the full
        // turn, so the bright edge sits at angle 0 before rotation.
        mPaintRadar.setShader(new SweepGradient(mCenterX, mCenterY,new int[]{Color.parseColor("#0070CAFF"), Color.parseColor("#668ac5f7"), Color.parseColor("#668ac5f7")}, new float[]{0.5f, 1f, 1f}));
        // The rotation is applied only after the line is drawn, so only the sweep circle turns
        // with mMatrix while the line uses its own computed angle.
        canvas.concat(mMatrix);
        canvas.drawCircle(mCenterX, mCenterY, mRadarRadius, mPaintRadar);
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A non-null matrix means a scan was running when the view was detached, so reattaching
        // resumes it; a stopped scan stays stopped.
        if (mMatrix != null) {
            mHandler.removeCallbacks(this);
            mHandler.post(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing callbacks here stops the loop while the view is off screen without clearing
        // mMatrix, which lets onAttachedToWindow resume it.
        mHandler.removeCallbacks(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void run() {
        mMatrix = new Matrix();
        // The matrix is rebuilt each frame rather than accumulated, so the sweep's rotation always
        // equals mStartRotate exactly.
        mMatrix.postRotate(mStartRotate, mCenterX, mCenterY);
        postInvalidate();
        mStartRotate += 2;
        // The 1 ms delay reposts almost at once, so the rotation advances about as fast as the
        // looper handles messages.
        mHandler.postDelayed(this, 1);
    }
}
