/*
 * Draws a filled, anti-aliased circle whose color comes from the circleColor XML attribute,
 * falling back to the red_color_fe4543 resource, and can be changed at runtime with setColor().
 * All three constructors route through init(), which configures the single Paint that onDraw()
 * uses.
 */
package com.tech.supercontacts.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.tech.supercontacts.R;

public class CircleView extends View {

    private Paint mBackgroundPaint = new Paint();

    public CircleView(Context context) {
        super(context);
        init(context, null);
    }

    public CircleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CircleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        final int color;
        if(attrs != null){

            // The TypedArray must be recycled after reading; the default color applies when the
            // attribute is absent.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleView);

            color = typedArray.getColor(R.styleable.CircleView_circleColor, context.getResources().getColor(R.color.red_color_fe4543));

            typedArray.recycle();

        }else{
            // Views created in code have no attribute set, so they get the default color.
            color = context.getResources().getColor(R.color.red_color_fe4543);
        }

        mBackgroundPaint.setAntiAlias(true);
        mBackgroundPaint.setStyle(Paint.Style.FILL);
        mBackgroundPaint.setColor(color);
        mBackgroundPaint.setColor(color);

    }

    public void setColor(int color) {
        mBackgroundPaint.setColor(color);
        // invalidate() schedules onDraw so that the new color appears.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The circle's size follows the view width, e.g. a 40-px-wide view gets a circle of radius
        // 20 centred at (20, 20).
        int centerX = getWidth() / 2;
        int centerY = getWidth() / 2;
        canvas.drawCircle(centerX, centerY, centerX, mBackgroundPaint);
    }
}
