/*
 * Pages through a list of image paths passed in the intent, starting at a given index. The pager
 * adapter gets a tap callback that toggles the title bar, and a page listener keeps the n/total
 * label current. initData sets the start page and also writes the label itself. Selecting page 0,
 * which is already the current page, fires no page-selected event.
 */
package com.tech.supercontacts.ui.activity.moments;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tech.supercontacts.R;
import com.tech.supercontacts.adapters.PreviewImagePagerAdapter;
import com.tech.supercontacts.base.BaseActivity;
import com.tech.supercontacts.base.BasePresenter;
import com.tech.supercontacts.ui.widget.ViewPagerFixed;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Full-screen pager over the given images, opened on the tapped one; a tap shows or hides the
 * title bar with "n/total".
 */
public class PreviewImageActivity extends BaseActivity {
    /**
     * These views are not assigned in this class; they must be set before initData runs.
     */
    ViewPagerFixed mViewPagerFixed;
    RelativeLayout mTitleBar;
    TextView mImageNumber;

    public static void intentPreviewImage(Context context, List<String> imagePaths, int position) {
        Intent intent = new Intent(context, PreviewImageActivity.class);
        // The extra needs an ArrayList, so any List is copied into one.
        intent.putStringArrayListExtra("key_image_paths", new ArrayList<>(imagePaths));
        intent.putExtra("key_position", position);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_preview_image;
    }

    @Override
    protected void initData() {
        List<String> imagePaths = getIntent().getStringArrayListExtra("key_image_paths");
        // A missing extra becomes an empty list, so total is 0 and the label reads 0/0.
        if (imagePaths == null) {
            imagePaths = new ArrayList<>();
        }
        final int total = imagePaths.size();
        mViewPagerFixed.setAdapter(new PreviewImagePagerAdapter(this, imagePaths, () ->
                mTitleBar.setVisibility(mTitleBar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE)));
        mViewPagerFixed.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Pages are 0-based and the label is 1-based: the third of five images shows 3/5.
                mImageNumber.setText(String.format(Locale.CHINA, "%d/%d", position + 1, total));
            }
        });
        int position = getIntent().getIntExtra("key_position", 0);
        mViewPagerFixed.setCurrentItem(position);
        // min keeps an out-of-range start index from showing a number above the total. With 3
        // images and position 5 the label reads 3/3; with no images it reads 0/0.
        mImageNumber.setText(String.format(Locale.CHINA, "%d/%d", Math.min(position + 1, total), total));
    }

    @Override
    public BasePresenter onCreatePresenter() {
        // No presenter: this screen makes no requests.
        return null;
    }
}
