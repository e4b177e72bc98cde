// Stand-in for zxing-lite 1.x (com.king.zxing): the scanner screen
package com.king.zxing;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

/**
 * There is no camera here: the host hands the decoded text to onScanned, which passes it to onResultCallback
 * and, unless that handles it, returns it as the result (extra "SCAN_RESULT").
 */
public class CaptureActivity extends AppCompatActivity {
    public static final String KEY_RESULT = "SCAN_RESULT";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
        } else {
            FrameLayout root = new FrameLayout(this);
            root.addView(new ViewfinderView(this));
            setContentView(root);
        }
    }

    /** The screen's layout; 0 builds a plain viewfinder. */
    public int getLayoutId() {
        return 0;
    }

    /** Return true to take the result yourself; false returns it to the caller and closes. */
    public boolean onResultCallback(String result) {
        return false;
    }

    /** Called with the decoded text of a scan (by the host, standing in for the camera and decoder). */
    public void onScanned(String result) {
        if (!onResultCallback(result)) {
            setResult(RESULT_OK, new Intent().putExtra(KEY_RESULT, result));
            finish();
        }
    }
}
