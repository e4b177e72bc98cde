// Stand-in for CombineBitmap (com.othershe.combinebitmap): the group-avatar grid layout.
package com.othershe.combinebitmap.layout;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * 1 image whole; 2-4 in 2x2; 5-9 in 3x3; a short top row centred.
 */
public class WechatLayoutManager implements ILayoutManager {

    @Override
    public Bitmap combineBitmap(int size, int gap, int gapColor, Bitmap[] bitmaps) {
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(gapColor);
        int count = Math.min(bitmaps.length, 9);
        if (count == 0) {
            return result;
        }
        int columns = count == 1 ? 1 : count <= 4 ? 2 : 3;
        int rows = (count + columns - 1) / columns;
        // The cell side is worked out here, whereas CombineBitmap's layout managers get it as a
        // parameter; for example, size 100, gap 4 and 3 columns give (100 - 16) / 3 = 28.
        float cell = (size - gap * (columns + 1f)) / columns;
        // The grid is centred vertically; the first row holds the remainder and is centred horizontally.
        float top = (size - rows * cell - (rows - 1) * gap) / 2f;
        int firstRow = count - (rows - 1) * columns;
        int index = 0;
        for (int row = 0; row < rows; row++) {
            int inRow = row == 0 ? firstRow : columns;
            float left = (size - inRow * cell - (inRow - 1) * gap) / 2f;
            for (int col = 0; col < inRow; col++, index++) {
                Bitmap bitmap = bitmaps[index];
                if (bitmap != null) {
                    float x = left + col * (cell + gap);
                    float y = top + row * (cell + gap);
                    canvas.drawBitmap(bitmap, centreSquare(bitmap), new RectF(x, y, x + cell, y + cell), null);
                }
            }
        }
        return result;
    }

    private static Rect centreSquare(Bitmap bitmap) {
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        int x = (bitmap.getWidth() - side) / 2;
        int y = (bitmap.getHeight() - side) / 2;
        return new Rect(x, y, x + side, y + side);
    }
}
