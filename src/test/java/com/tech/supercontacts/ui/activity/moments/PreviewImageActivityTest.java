/*
 * Starts the image preview through its static launcher from a plain host activity, then builds the
 * preview from the intent the host recorded, so the test uses the same extras any caller passes.
 * It checks that the preview opens on the tapped index and that the page counter follows page
 * changes.
 */
package com.tech.supercontacts.ui.activity.moments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Job 36: previewing picked images opens on the tapped one and counts pages as they turn. */
@RunWith(RobolectricTestRunner.class)
public class PreviewImageActivityTest {

    @Test
    public void opensOnTappedImage() {
        Activity host = Robolectric.setupActivity(Activity.class);
        PreviewImageActivity.intentPreviewImage(host, Arrays.asList("/sdcard/a.jpg", "/sdcard/b.jpg", "/sdcard/c.jpg"), 1);
        PreviewImageActivity activity = Robolectric.buildActivity(PreviewImageActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();

        assertEquals(1, activity.mViewPagerFixed.getCurrentItem());
        assertEquals("2/3", activity.mImageNumber.getText().toString());
        // The counter is one-based over the list size: index 2 of three paths reads "3/3", updated
        // by the page change alone with no other call.
        activity.mViewPagerFixed.setCurrentItem(2);
        assertEquals("3/3", activity.mImageNumber.getText().toString());
    }
}
