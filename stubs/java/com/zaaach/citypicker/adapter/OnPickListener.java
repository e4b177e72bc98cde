// Stand-in for CityPicker 2.x (com.zaaach.citypicker): told of a pick, a cancel, or a request to locate.
package com.zaaach.citypicker.adapter;

import com.zaaach.citypicker.model.City;

public interface OnPickListener {
    void onPick(int position, City data);

    void onLocate();

    void onCancel();
}
