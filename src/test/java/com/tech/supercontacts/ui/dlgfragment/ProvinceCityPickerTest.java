/*
 * Drives the profile-completion screen through its hometown picker: a click opens a province
 * dialog, a row tap opens that province's city dialog, and a second tap writes the pair into the
 * hometown field. tapRow does the tapping for both dialogs by finding each dialog fragment by its
 * tag, forcing its list to lay out and clicking one row. The expected text is rebuilt from the
 * same province data the screen's presenter loads, so the test holds whatever that data holds.
 */
package com.tech.supercontacts.ui.dlgfragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.tech.supercontacts.R;
import com.tech.supercontacts.model.AreaBean;
import com.tech.supercontacts.ui.activity.user.CompleteUserInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 7 (complete the profile): the hometown row's province picker leads to that province's cities. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProvinceCityPickerTest {

    @Test
    public void pickedCityOfPickedProvinceBecomesTheHometown() {
        // The activity is built with a phone extra and taken through setup, so its views exist
        // before any click.
        CompleteUserInfoActivity activity = Robolectric.buildActivity(CompleteUserInfoActivity.class,
                new Intent().putExtra("phone", "13800000000")).setup().get();
        activity.findViewById(R.id.rl_area_select).performClick();
        // Row 1 rather than 0, so the test fails if the city dialog or the label is built from the
        // wrong province.
        tapRow(activity, "ProvinceDialogFragment", 1);
        tapRow(activity, "CityDialogFragment", 0);

        // Parses the presenter's own province data and takes entry 1, the same row tapped above,
        // so the expected names match whatever list is bundled.
        AreaBean.DataBean province = JSON.parseObject(activity.getPresenter().loadProvinceData(activity), AreaBean.class)
                .getData().get(1);
        // The label is the province name, two spaces, then the first city of that province,
        // matching the tap on city row 0.
        assertEquals(province.getAreaName() + "  " + province.getAreaList().get(0).getAreaName(),
                ((TextView) activity.findViewById(R.id.tv_hometown)).getText().toString());
        // Once a city is picked the province dialog is gone from the fragment manager, not just
        // hidden behind the city dialog.
        assertNull(activity.getFragmentManager().findFragmentByTag("ProvinceDialogFragment"));
    }

    /**
     * Taps one row of the dialog fragment found under the given tag; the row must be within the
     * dialog's list.
     */
    private static void tapRow(CompleteUserInfoActivity activity, String tag, int row) {
        // Commits the transaction that added the dialog and runs posted main-looper work, so
        // findFragmentByTag finds it with a view.
        activity.getFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = (RecyclerView) ((DialogFragment) activity.getFragmentManager().findFragmentByTag(tag)).getView();
        // A RecyclerView binds no rows until it is measured and laid out; a 480 width and a height
        // of at most 2000 leave room for the rows used here.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the
        // layout above is needed for this click.
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        // Flushed again so the dialog the tap opens is attached before the next tapRow looks it up
        // by its tag.
        activity.getFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
