/*
 * Lets the user pick one education level from a fixed list of six and returns it to the calling
 * activity. intentEducationSelect starts this screen for a result and passes the current level.
 * initData fills the list, and the inner adapter marks the row equal to that level. A tap on a
 * row's text goes through EducationItemListener to onItemSelect, which sets the result and
 * finishes at once, so there is no separate confirm step.
 */
package com.tech.supercontacts.ui.activity.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.tech.supercontacts.R;
import com.tech.supercontacts.base.BaseActivity;
import com.tech.supercontacts.base.BasePresenter;
import com.tech.supercontacts.interfaces.EducationItemListener;

import java.util.ArrayList;
import java.util.List;

public class EducationSelectActivity extends BaseActivity implements EducationItemListener {
    @BindView(R.id.lv_education)
    ListView lvEducation;

    private EducationAdapter adapter;
    private List<String> data;
    private String mCurrentEducation;

    /**
     * Uses request code 20. The caller's onActivityResult should match it, along with RESULT_OK
     * and the "educationSelect" extra.
     */
    public static void intentEducationSelect(Activity context, String education) {
        Intent intent = new Intent(context, EducationSelectActivity.class);
        intent.putExtra("key_current_education", education);
        context.startActivityForResult(intent, 20);
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            mCurrentEducation = getIntent().getStringExtra("key_current_education");
        }
        // These labels are both displayed and returned. A caller's stored level is therefore
        // marked only if it equals one of these strings exactly.
        data = new ArrayList<>();
        data.add("初中及以下");
        data.add("高中");
        data.add("大专");
        data.add("本科");
        data.add("硕士");
        data.add("博士");

        adapter = new EducationAdapter(this, data, mCurrentEducation);
        lvEducation.setAdapter(adapter);
        adapter.setEducationItemListener(this);
    }

    public class EducationAdapter extends BaseAdapter {
        private Context context;
        private List<String> listData;
        /**
         * Copy of the level passed at construction; it is not updated when a row is tapped.
         */
        private String mCurrentEducation;
        private EducationItemListener listener;

        public EducationAdapter(Context mContext, List<String> list, String currentEducation) {
            context = mContext;
            listData = list;
            mCurrentEducation = currentEducation;
        }

        @Override
        public int getCount() {
            return listData == null ? 0 : listData.size();
        }

        @Override
        public Object getItem(int position) {
            return listData == null ? null : listData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call, and convertView is not reused.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_lv_education, parent, false);
            TextView tvItem = convertView.findViewById(R.id.tv_item_education);
            ImageView imgSelect = convertView.findViewById(R.id.img_select);
            View Vbottom = convertView.findViewById(R.id.view_bottom);
            // Hides the divider under the last row only.
            if (position == listData.size() - 1) {
                Vbottom.setVisibility(View.GONE);
            } else {
                Vbottom.setVisibility(View.VISIBLE);
            }
            if (listData != null) {
                String item = listData.get(position);
                tvItem.setText(item);
                if (TextUtils.isEmpty(mCurrentEducation) || !mCurrentEducation.equals(item)) {
                    imgSelect.setVisibility(View.GONE);
                } else {
                    imgSelect.setVisibility(View.VISIBLE);
                }
                // Only the text view is clickable, not the whole row. The lambda captures this
                // row's item, so the listener receives that row's label.
                tvItem.setOnClickListener(v -> {
                    notifyDataSetChanged();
                    if (listener != null) {
                        listener.onItemSelect(item);
                    }
                });
            }
            return convertView;
        }

        public void setEducationItemListener(EducationItemListener listener) {
            this.listener = listener;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_education_select;
    }

    @Override
    public BasePresenter onCreatePresenter() {
        // No presenter is created; the selection is handled entirely within this class.
        return null;
    }

    @Override
    public void onItemSelect(String education) {
        // Empty labels are ignored; any real label is saved and ends the screen.
        if (!TextUtils.isEmpty(education)) {
            mCurrentEducation = education;
            saveSelect();
        }
    }

    /**
     * 保存选择的结果
     */
    private void saveSelect() {
        if (mCurrentEducation != null) {
            Intent intent = new Intent();
            intent.putExtra("educationSelect", mCurrentEducation);
            // Returns RESULT_OK with the chosen label. Pressing back instead leaves the caller
            // with RESULT_CANCELED and no data.
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
