/*
 * Scan screen that reuses the library capture activity with its own layout, adding a TitleBar
 * whose back button finishes it.
 */
package com.tech.supercontacts.ui.activity.user;

import android.os.Bundle;

import com.tech.supercontacts.R;
import com.tech.supercontacts.ui.widget.TitleBar;

/**
 * @describe：自定义扫描界面，实现TitleBar
 **/
public class CaptureActivity extends com.king.zxing.CaptureActivity {


    private TitleBar titleBar;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // activity_capture must contain titleBar, or the next line throws.
        titleBar = findViewById(R.id.titleBar);
        titleBar.setOnBackClickListener(view -> finish());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_capture;
    }
}
