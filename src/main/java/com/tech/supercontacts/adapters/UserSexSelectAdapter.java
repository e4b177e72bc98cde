/*
 * Backs a two-row list of the fixed strings "男" and "女". Position 0 is "男" and position 1 is "女",
 * and getItem and getView both index the same list.
 */
package com.tech.supercontacts.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tech.supercontacts.R;

import java.util.Arrays;
import java.util.List;

public class UserSexSelectAdapter extends BaseAdapter {
    private List<String> names = Arrays.asList("男", "女");

    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public Object getItem(int position) {
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused; the row's text is the
        // name at that position.
        View bindView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_sex_select_view, parent, false);
        TextView txtName = bindView.findViewById(R.id.txt_name);
        txtName.setText(names.get(position));
        return bindView;
    }
}
