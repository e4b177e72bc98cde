// Stand-in for CameraLibrary (com.cjt2325.cameralibrary): a button tap.
package com.cjt2325.cameralibrary.listener;

public interface ClickListener {
    void onClick();
}
