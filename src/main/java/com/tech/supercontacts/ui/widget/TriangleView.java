/*
 * A view that paints a solid white triangle over its normal content, with the base along the
 * bottom edge and the tip at the top centre; the shape scales with the view's current size.
 */
package com.tech.supercontacts.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.tech.supercontacts.utils.DensityUtil;

public class TriangleView extends View {
    public TriangleView(Context context) {
        super(context);
    }

    public TriangleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TriangleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Paint p = new Paint();
        p.setStyle(Paint.Style.FILL);
        p.setAntiAlias(true);
        p.setStrokeWidth(DensityUtil.dip2px(getContext(), 1));
        p.setColor(0xffffffff);
        Path path = new Path();
        // For a 100 by 40 view the corners are (0,40), (100,40) and (50,0); integer division also
        // puts the tip at 50 for a width of 101.
        path.moveTo(0, getHeight());
        path.lineTo(getWidth(), getHeight());
        path.lineTo(getWidth() / 2, 0);
        path.close();
        canvas.drawPath(path, p);
    }
}
