/*
 * Declares result pairs for loading a BaseResArrayBean of DynamicBean and for deleting a dynamic,
 * whose success passes an int pos.
 */
package com.tech.supercontacts.views.moments;

import com.tech.supercontacts.base.BaseView;
import com.tech.supercontacts.model.BaseResArrayBean;
import com.tech.supercontacts.model.DynamicBean;

public interface FriendsCircleView extends BaseView {

    void onFriendsCircleDynamicSuccess(BaseResArrayBean<DynamicBean> data);

    /**
     * Neither failure callback in this type carries an error.
     */
    void onFriendsCircleDynamicFailure();

    void onDeleteDynamicSuccess(int pos);

    void onDeleteDynamicFailure();
}
