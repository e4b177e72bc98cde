/*
 * Connects the ten views of a search-result row holder (avatar, texts, VIP flag, friend state and
 * ranking) to the views with matching ids in the row's root view, and clears them on unbind. The
 * constructor must run before the holder's fields are used, and unbind may run only once.
 */
package com.tech.supercontacts.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tech.supercontacts.R;

public class SearchPeopleItemAdapter$SearchPeopleItemViewHolder_ViewBinding implements Unbinder {
    private SearchPeopleItemAdapter.SearchPeopleItemViewHolder target;

    @UiThread
    public SearchPeopleItemAdapter$SearchPeopleItemViewHolder_ViewBinding(SearchPeopleItemAdapter.SearchPeopleItemViewHolder target, View source) {
        this.target = target;

        // Every lookup is required: if an id is missing from the layout, or its view is not the
        // stated type, ButterKnife throws with the quoted field name in the message.
        target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
        target.txtCompany = Utils.findRequiredViewAsType(source, R.id.txt_company, "field 'txtCompany'", TextView.class);
        target.txtEffectValue = Utils.findRequiredViewAsType(source, R.id.txt_effect_value, "field 'txtEffectValue'", TextView.class);
        target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
        target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txt_user_name, "field 'txtUserName'", TextView.class);
        target.txtPosition = Utils.findRequiredViewAsType(source, R.id.txt_position, "field 'txtPosition'", TextView.class);
        target.txtDistance = Utils.findRequiredViewAsType(source, R.id.txt_distance, "field 'txtDistance'", TextView.class);
        target.imgVipFlag = Utils.findRequiredViewAsType(source, R.id.img_vip_flag, "field 'imgVipFlag'", ImageView.class);
        target.txtFriendState = Utils.findRequiredViewAsType(source, R.id.txt_friend_state, "field 'txtFriendState'", TextView.class);
        target.txtRanking = Utils.findRequiredViewAsType(source, R.id.txt_ranking, "field 'txtRanking'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchPeopleItemAdapter.SearchPeopleItemViewHolder target = this.target;
        // A second unbind fails here because the first one nulled target; nulling each field
        // afterwards drops the holder's references to the views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgAvatar = null;
        target.txtCompany = null;
        target.txtEffectValue = null;
        target.txtAddress = null;
        target.txtUserName = null;
        target.txtPosition = null;
        target.txtDistance = null;
        target.imgVipFlag = null;
        target.txtFriendState = null;
        target.txtRanking = null;
    }
}
