/*
 * Shows the provinces of a serialized AreaBean in a RecyclerView inside an untitled dialog. A
 * tapped province is passed to the hosting activity if it implements ProvinceListener, and the
 * dialog then closes. newInstance puts the bean into the arguments, and onCreateView takes it back
 * out and hands its data list to a ProvinceAdapter.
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

import com.tech.supercontacts.adapters.ProvinceAdapter;
import com.tech.supercontacts.model.AreaBean;

/**
 * Lists the provinces of an AreaBean; the tapped one goes to the hosting activity when it is a
 * ProvinceListener, and the dialog closes.
 */
public class ProvinceDialogFragment extends DialogFragment {
    private static final String KEY_AREA = "key_area_bean";

    public static ProvinceDialogFragment newInstance(AreaBean areaBean) {
        Bundle args = new Bundle();
        args.putSerializable(KEY_AREA, areaBean);
        ProvinceDialogFragment fragment = new ProvinceDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Requested here because a window feature must be requested before the dialog gets its
        // content.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        RecyclerView recyclerView = new RecyclerView(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        ProvinceAdapter adapter = new ProvinceAdapter(getActivity());
        // Null arguments, a missing bean or a null data list all leave the adapter without data,
        // so the dialog opens as an empty list.
        AreaBean areaBean = getArguments() == null ? null : (AreaBean) getArguments().getSerializable(KEY_AREA);
        if (areaBean != null && areaBean.getData() != null) {
            adapter.setData(areaBean.getData());
        }
        // The adapter passes the tapped DataBean. The dialog closes after a tap even when the
        // activity is not a ProvinceListener.
        adapter.setAreaItemListener(data -> {
            if (getActivity() instanceof ProvinceListener) {
                ((ProvinceListener) getActivity()).onProvinceSelect(data);
            }
            dismiss();
        });
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    public interface ProvinceListener {
        void onProvinceSelect(AreaBean.DataBean bean);
    }
}
