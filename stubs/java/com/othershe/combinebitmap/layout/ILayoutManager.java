// Stand-in for CombineBitmap (com.othershe.combinebitmap): arranges member bitmaps into one.
package com.othershe.combinebitmap.layout;

import android.graphics.Bitmap;

public interface ILayoutManager {
    /** size: side of the result in px; gap: px between cells; a null bitmap leaves its cell in the gap color. */
    Bitmap combineBitmap(int size, int gap, int gapColor, Bitmap[] bitmaps);
}
