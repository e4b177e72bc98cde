/*
 * A dialog fragment that lets the user pick a year and a month on a DatePicker whose day column is
 * hidden, then reports the choice through a listener. newInstance stores a type tag and the
 * previous year and month as strings in the arguments. onCreate parses them. onCreateView starts
 * the picker at that old date or falls back to January 1995. On confirm, onViewCreated's handler
 * reads the picker, hands the tag, the year and a 1-based month to the listener, and dismisses.
 */
package com.tech.supercontacts.ui.dlgfragment;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import com.tech.supercontacts.R;
import com.tech.supercontacts.utils.LogUtils;

import java.util.Calendar;

/**
 * Des: 选择月份的dialog
 */

public class YearMonthsDialogFragment extends DialogFragment {
    /**
     * Handed back unchanged to the listener, which lets one listener serve several dialogs and
     * tell their results apart.
     */
    private String type = "";
    private DatePicker datePicker;
    private Button btnCancel;
    private Button btnConfirm;
    /**
     * Updated by the date-change listener with a 0-based month, then overwritten on confirm with a
     * 1-based one; only the confirm values reach the listener.
     */
    private int yearSelect;
    private int monthSelect;
    private YearAndMonthListener yearAndMonthListener;
    public static final String KEY_OLD_MONTH = "key_old_month";
    public static final String KEY_OLD_YEAR = "key_old_year";
    private static final String KEY_SHOW_MONTH = "showMonth";
    /**
     * Zero means no usable previous date. The value stays zero when parsing fails.
     */
    private int mOldYear = 0;
    private int mOldMonth = 0;
    private String monthVisible = "0";


    public YearMonthsDialogFragment() {

    }

    /**
     * The month string is 1-based; for example "2020" and "3" open the picker at March 2020.
     */
    public static YearMonthsDialogFragment newInstance(String type, String oldYear, String oldMonth) {
        Bundle args = new Bundle();
        final YearMonthsDialogFragment fragment = new YearMonthsDialogFragment();
        args.putString("yearAndMonthType", type);
        args.putString(KEY_OLD_YEAR, oldYear);
        args.putString(KEY_OLD_MONTH, oldMonth);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getString("yearAndMonthType");
            String oldYear = bundle.getString(KEY_OLD_YEAR);
            String oldMonth = bundle.getString(KEY_OLD_MONTH);
            monthVisible = bundle.getString(KEY_SHOW_MONTH);
            // Integer.parseInt throws NumberFormatException on null or non-numeric text. If the
            // year parses but the month does not, mOldMonth stays 0 and the picker still falls
            // back to the default start.
            try {
                mOldYear = Integer.parseInt(oldYear);
                mOldMonth = Integer.parseInt(oldMonth);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature is requested before the dialog's content view is set, because
        // Android only accepts window features requested before that point.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dlgfragment_year_month_select, container, false);
        datePicker = view.findViewById(R.id.dataPicker);
        btnCancel = view.findViewById(R.id.btn_cancel);
        btnConfirm = view.findViewById(R.id.btn_confirm);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // A year before 1995 or a month of 0 or less means no valid old date. For example,
        // "1990"/"5" opens at January 1995 with today's day, which the hidden column keeps out of
        // view.
        if (mOldYear < 1995 || mOldMonth <= 0) {
            datePicker.init(1995, 0, calendar.get(Calendar.DAY_OF_MONTH), new DatePicker.OnDateChangedListener() {
                @Override
                public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    yearSelect = year;
                    monthSelect = monthOfYear;
                    LogUtils.d("YearMonthsDialogFragment", "date select:year=" + year + "  month=" + monthSelect);
                }
            });
        } else {
            LogUtils.d("YearMonthsDialogFragment", " old  data   oldyear " + mOldYear + "  oldmonth  " + mOldMonth);
            // DatePicker months are 0-based, so an old month of 3 becomes index 2 (March). Day 1
            // is enough because the day column is hidden.
            datePicker.init(mOldYear, mOldMonth - 1, 1, new DatePicker.OnDateChangedListener() {
                @Override
                public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    yearSelect = year;
                    monthSelect = monthOfYear;
                    LogUtils.d("YearMonthsDialogFragment", "date select:year=" + year + "  month=" + monthSelect);
                }
            });
        }
        // hide the day column so only year and month can be picked
        LinearLayout llDate = (LinearLayout) datePicker.getChildAt(0);
        // The casts expect the picker's first child to be a LinearLayout that holds another
        // LinearLayout whose third child is the day spinner.
        LinearLayout llRootDate = (LinearLayout) llDate.getChildAt(0);
        View dayPickerView = llRootDate.getChildAt(2);
        dayPickerView.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        btnCancel.setOnClickListener(v -> dismiss());
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm reads the picker directly instead of the fields, so an untouched initial
                // date is still reported even though the change listener never fired.
                yearSelect = datePicker.getYear();
                // Converts to a 1-based month, so picker month 11 is reported as 12.
                monthSelect = datePicker.getMonth() + 1;
                // With no listener set, confirm only closes the dialog.
                if (yearAndMonthListener != null) {
                    yearAndMonthListener.onDateSelect(type, yearSelect, monthSelect);
                }
                dismiss();
            }
        });
    }

    /**
     * The month given to onDateSelect is in the range 1..12, and keyType is the type string passed
     * to newInstance.
     */
    public interface YearAndMonthListener {
        void onDateSelect(String keyType, int year, int month);
    }

    public void setYearMonthListener(YearAndMonthListener yearAndMonthListener) {
        this.yearAndMonthListener = yearAndMonthListener;
    }


}
