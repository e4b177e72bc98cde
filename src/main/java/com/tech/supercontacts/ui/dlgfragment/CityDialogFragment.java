/*
 * Shows a dialog without a title listing the cities of one province, which newInstance hands in as
 * a serializable argument. onCreateView builds a RecyclerView in code, fills a CityAdapter from
 * the province's area list and returns the list as the whole content. A tap forwards the chosen
 * city to the host activity only if it implements CitySelectListener, and then always dismisses
 * the dialog.
 */
package com.tech.supercontacts.ui.dlgfragment;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.tech.supercontacts.adapters.CityAdapter;
import com.tech.supercontacts.model.AreaBean;

/**
 * Lists the cities of one province; the tapped one goes to the hosting activity when it is a
 * CitySelectListener, and the dialog closes.
 */
public class CityDialogFragment extends DialogFragment {
    private static final String KEY_PROVINCE = "key_province";

    public static CityDialogFragment newInstance(AreaBean.DataBean province) {
        Bundle args = new Bundle();
        // Arguments are restored when the fragment is recreated, unlike constructor parameters.
        args.putSerializable(KEY_PROVINCE, province);
        CityDialogFragment fragment = new CityDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Requested before the view is returned, while the dialog window has no content yet.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        RecyclerView recyclerView = new RecyclerView(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        CityAdapter adapter = new CityAdapter(getActivity());
        // Missing arguments or a null area list leave the adapter empty, showing a blank list
        // rather than failing.
        AreaBean.DataBean province = getArguments() == null ? null
                : (AreaBean.DataBean) getArguments().getSerializable(KEY_PROVINCE);
        if (province != null && province.getAreaList() != null) {
            adapter.setData(province.getAreaList());
        }
        adapter.setAreaItemListener(city -> {
            // A host that does not implement the listener still gets the dialog closed, and the
            // choice is dropped.
            if (getActivity() instanceof CitySelectListener) {
                ((CitySelectListener) getActivity()).onCitySelect(city);
            }
            dismiss();
        });
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    public interface CitySelectListener {
        void onCitySelect(AreaBean.DataBean.AreaListBean bean);
    }
}
