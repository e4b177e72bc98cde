// Stand-in for LikeButton (com.like): a heart that a tap toggles between liked and not, telling its OnLikeListener.
package com.like;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Unlike the library's LikeButton, a FrameLayout that shows icon drawables and plays a burst
 * animation when toggled, this stub is a plain View that draws its own heart path and switches
 * state with no animation.
 */
public class LikeButton extends View implements View.OnClickListener {
    private boolean mLiked;
    private OnLikeListener mListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mHeart = new Path();

    public LikeButton(Context context) {
        this(context, null);
    }

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        super.setOnClickListener(this);
    }

    /** Sets the state without telling the listener. */
    public void setLiked(Boolean status) {
        mLiked = status;
        invalidate();
    }

    public boolean isLiked() {
        return mLiked;
    }

    public void setOnLikeListener(OnLikeListener likeListener) {
        mListener = likeListener;
    }

    @Override
    public void onClick(View v) {
        if (!isEnabled()) {
            return;
        }
        mLiked = !mLiked;
        invalidate();
        if (mListener != null) {
            if (mLiked) {
                mListener.liked(this);
            } else {
                mListener.unLiked(this);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float s = Math.min(w, h) * 0.8f;
        float x = (w - s) / 2;
        float y = (h - s) / 2;
        mHeart.reset();
        mHeart.moveTo(x + s / 2, y + s);
        mHeart.cubicTo(x - s * 0.3f, y + s * 0.45f, x + s * 0.2f, y - s * 0.2f, x + s / 2, y + s * 0.25f);
        mHeart.cubicTo(x + s * 0.8f, y - s * 0.2f, x + s * 1.3f, y + s * 0.45f, x + s / 2, y + s);
        mHeart.close();
        mPaint.setStyle(mLiked ? Paint.Style.FILL : Paint.Style.STROKE);
        mPaint.setColor(mLiked ? Color.rgb(0xF4, 0x43, 0x36) : Color.GRAY);
        canvas.drawPath(mHeart, mPaint);
    }
}
