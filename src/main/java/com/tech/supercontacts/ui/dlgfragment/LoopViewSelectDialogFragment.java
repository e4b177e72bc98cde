/*
 * Shows the given strings on a NumberPicker wheel in an untitled dialog. On the confirm button it
 * reports the chosen string, with the caller's tag, to the hosting activity if that activity
 * implements OnItemSelectListener, and then closes. newInstance stores the tag and items in the
 * arguments and onCreateView reads them back, so the fragment must be built through newInstance;
 * without arguments getArguments() is null and onCreateView fails.
 */
package com.tech.supercontacts.ui.dlgfragment;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;

/**
 * A wheel over the given items. On confirm the chosen item goes, with the tag it was opened
 * with, to the hosting activity when it is an OnItemSelectListener.
 */
public class LoopViewSelectDialogFragment extends DialogFragment {
    private static final String KEY_TAG = "key_tag";
    private static final String KEY_ITEMS = "key_items";

    public static LoopViewSelectDialogFragment newInstance(String tag, ArrayList<String> items) {
        Bundle args = new Bundle();
        args.putString(KEY_TAG, tag);
        args.putStringArrayList(KEY_ITEMS, items);
        LoopViewSelectDialogFragment fragment = new LoopViewSelectDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A window feature can only be requested before content is set, and onCreateView runs
        // before the returned view goes into the dialog.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        final String tag = getArguments().getString(KEY_TAG);
        final ArrayList<String> items = getArguments().getStringArrayList(KEY_ITEMS);
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        final NumberPicker picker = new NumberPicker(getActivity());
        // Blocks focus from reaching the picker's inner text field, so the wheel cannot be typed
        // into and does not raise the keyboard.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // With null or empty items the picker keeps its default range and confirm only dismisses.
        // Example: for ["A","B","C"] the range is 0..2, and value 1 shows and returns "B".
        if (items != null && !items.isEmpty()) {
            picker.setMinValue(0);
            picker.setMaxValue(items.size() - 1);
            picker.setDisplayedValues(items.toArray(new String[0]));
        }
        root.addView(picker);
        Button confirm = new Button(getActivity());
        confirm.setText("确定");
        confirm.setOnClickListener(v -> {
            // The item check is repeated because picker.getValue() only indexes into items when
            // items are present.
            if (items != null && !items.isEmpty() && getActivity() instanceof OnItemSelectListener) {
                ((OnItemSelectListener) getActivity()).onItemSelect(tag, items.get(picker.getValue()));
            }
            // Dismisses whether or not a listener received the item.
            dismiss();
        });
        root.addView(confirm);
        return root;
    }

    public interface OnItemSelectListener {
        void onItemSelect(String tag, String item);
    }
}
