// Stand-in for AVLoadingIndicatorView (com.wang.avi): three pulsing dots while visible.
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class AVLoadingIndicatorView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The colour is fixed to gray here and the attributes only reach View, while the library
        // reads its indicator kind and colour from them.
        mPaint.setColor(Color.GRAY);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size / 2, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = getWidth() / 3f;
        float maxRadius = Math.min(step, getHeight()) / 2f * 0.8f;
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < 3; i++) {
            // Each dot grows and shrinks over 750 ms, a third of a beat after the one before it.
            double phase = ((now + i * 250) % 750) / 750.0 * 2 * Math.PI;
            float scale = (float) (0.6 + 0.4 * Math.sin(phase));
            canvas.drawCircle(step * i + step / 2, getHeight() / 2f, maxRadius * scale, mPaint);
        }
        if (getVisibility() == VISIBLE && isAttachedToWindow()) {
            postInvalidateDelayed(50);
        }
    }
}
