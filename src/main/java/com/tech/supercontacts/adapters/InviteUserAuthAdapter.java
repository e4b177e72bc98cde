/*
 * Backs a ListView of contacts with checkboxes for choosing whom to invite. setListData replaces
 * the rows, getView binds avatar, name and check state and installs a per-row click handler that
 * flips the selection and reports the new count to the hosting UserInviteAuthActivity, and
 * setSelectAll changes every row at once. getSelectedContacts reads the chosen beans back out.
 */
package com.tech.supercontacts.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tech.supercontacts.R;
import com.tech.supercontacts.model.ChatContactsBean;
import com.tech.supercontacts.ui.activity.me.UserInviteAuthActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.raphets.roundimageview.RoundImageView;

/**
 * Checkbox list of contacts to invite. The selection is tracked both in each bean's select flag
 * and in selectedContacts, keyed by row position.
 */
public class InviteUserAuthAdapter extends BaseAdapter {
    private List<ChatContactsBean> listData;
    private HashMap<Integer, ChatContactsBean> selectedContacts = new HashMap<>();//选中的联系人

    private Context mContext;

    public InviteUserAuthAdapter(Context context){
        super();
        this.mContext = context;
        this.listData = new ArrayList<>();
    }

    /**
     * 获取选择联系人
     */
    public Object[] getSelectedContacts(){
        // The array comes from a HashMap, so its order follows the hashing of row positions rather
        // than list order.
        return selectedContacts.values().toArray();
    }

    /**
     * The beans are copied into the adapter's own list, so later changes to userList do not show;
     * a null argument makes addAll throw.
     */
    public void setListData(List<ChatContactsBean> userList){
        this.listData.clear();
        this.listData.addAll(userList);
        notifyDataSetChanged();
    }

    public List<ChatContactsBean> getListData() {
        return listData;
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
        // The row position doubles as the item ID.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecentViewHolder viewHolder ;
        // A null convertView means no recycled row is available, so the layout is inflated and its
        // views cached in a tag; otherwise the cached holder is reused.
        if (convertView == null){
            viewHolder = new RecentViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_list_view_invite_user_auth,parent,false);
            viewHolder.ckSelect = convertView.findViewById(R.id.ck_select);
            viewHolder.imageAvatar = convertView.findViewById(R.id.image_avatar);
            viewHolder.tvUserName = convertView.findViewById(R.id.tv_user_name);
            viewHolder.viewBottom = convertView.findViewById(R.id.view_bottom);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (RecentViewHolder) convertView.getTag();
        }
        // The divider under the last row is hidden and restored for every other row, since
        // recycled views may carry either state.
        if (position == listData.size()-1){
            viewHolder.viewBottom.setVisibility(View.GONE);
        }else {
            viewHolder.viewBottom.setVisibility(View.VISIBLE);
        }


        if (listData.get(position) != null) {
            // Without a picture URL the default avatar drawable is loaded through Glide too, which
            // also replaces any image left from a recycled row.
            if (!TextUtils.isEmpty(listData.get(position).getTpurl())){
                Glide.with(mContext).load(listData.get(position).getTpurl()).into(viewHolder.imageAvatar);
            }else {
                Glide.with(mContext).load(R.drawable.icon_default_avatar).into(viewHolder.imageAvatar);
            }


            if (!TextUtils.isEmpty(listData.get(position).getXm())){
                viewHolder.tvUserName.setText(listData.get(position).getXm());
            }else {
                viewHolder.tvUserName.setText("");
            }


            // The checkbox state comes from the bean's flag, not from the view, so recycled rows
            // show the right state.
            if (listData.get(position).isSelect()){
                viewHolder.ckSelect.setChecked(true);
            }else {
                viewHolder.ckSelect.setChecked(false);
            }

            // The toggle reads the bean's flag, not the checkbox, and keeps the flag and the
            // position-keyed map in step; position is the value captured at the last bind of this
            // view.
            viewHolder.ckSelect.setOnClickListener(v -> {
                if (listData.get(position).isSelect()){
                    viewHolder.ckSelect.setChecked(false);
                    listData.get(position).setSelect(false);
                    if(selectedContacts.size()>0)
                        selectedContacts.remove(position);
                }else {
                    viewHolder.ckSelect.setChecked(true);
                    listData.get(position).setSelect(true);
                    selectedContacts.put(position, listData.get(position));
                }
                ((UserInviteAuthActivity)mContext).setSelectNum(selectedContacts.size());
            });
        }
        return convertView;
    }

    static class RecentViewHolder{
        private CheckBox ckSelect;//是否选中
        private RoundImageView imageAvatar;//头像
        private TextView tvUserName;
        private View viewBottom;//底部视图
    }

    /**
     * Selecting all rebuilds selectedContacts with every position. Deselecting empties it and clears
     * every bean's flag, then the list is redrawn.
     */
    public void setSelectAll(boolean isCheckAll) {
        if (isCheckAll){//全选
            selectedContacts.clear();
            // Clearing first and then adding positions 0 to size-1 leaves the map holding exactly
            // the current rows, e.g. five contacts give keys 0 through 4.
            for (int i = 0; i< listData.size(); i++){
                listData.get(i).setSelect(true);
                selectedContacts.put(i,listData.get(i));
            }
        }else {//取消全选
            selectedContacts.clear();
            for (int i = 0; i < listData.size(); i++){
                listData.get(i).setSelect(false);
            }
        }
        this.notifyDataSetChanged();
    }
}
