package com.tech.supercontacts.ui.dlgfragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import com.tech.supercontacts.R;

/**
 * The year-only form of YearMonthsDialogFragment, for the birth year: the month column is hidden
 * and the month given with the old value ("1990-3"), or 1, is reported back unchanged.
 */
public class BirthYearDialogFragment extends YearMonthsDialogFragment {

    public static BirthYearDialogFragment newInstance(String type, String oldYear) {
        String[] parts = oldYear == null ? new String[0] : oldYear.split("-");
        BirthYearDialogFragment fragment = new BirthYearDialogFragment();
        fragment.setArguments(YearMonthsDialogFragment.newInstance(type, parts.length > 0 ? parts[0] : null,
                parts.length > 1 ? parts[1] : "1").getArguments());
        return fragment;
    }

    /**
     * Opens on the old year even before 1995 (where YearMonthsDialogFragment falls back), with only
     * the year column shown.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        DatePicker picker = view.findViewById(R.id.dataPicker);
        try {
            picker.updateDate(Integer.parseInt(getArguments().getString(KEY_OLD_YEAR)),
                    Integer.parseInt(getArguments().getString(KEY_OLD_MONTH)) - 1, 1);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        showColumn(picker, "year", View.VISIBLE);
        showColumn(picker, "month", View.GONE);
        showColumn(picker, "day", View.GONE);
        return view;
    }

    private static void showColumn(DatePicker picker, String name, int visibility) {
        View column = picker.findViewById(Resources.getSystem().getIdentifier(name, "id", "android"));
        if (column != null) {
            column.setVisibility(visibility);
        }
    }

    /**
     * The same callback as YearMonthsDialogFragment's, under this dialog's name.
     */
    public interface YearAndMonthListener extends YearMonthsDialogFragment.YearAndMonthListener {
    }
}
