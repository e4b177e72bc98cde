/*
 * Declares three success/failure pairs: loading a BaseResArrayBean of UserAttentionBean, adding an
 * attention, and cancelling one. Only the load success carries data.
 */
package com.tech.supercontacts.views.me;

import com.tech.supercontacts.base.BaseView;
import com.tech.supercontacts.model.BaseResArrayBean;
import com.tech.supercontacts.model.UserAttentionBean;
import com.tech.supercontacts.net.exception.ApiException;

public interface UserFansView extends BaseView {
    void onLoadFansSuccess(BaseResArrayBean<UserAttentionBean> data);

    void onLoadFansFailure(ApiException e);

    /**
     * The attention and cancel successes come without a payload, while every failure in this type
     * carries an ApiException.
     */
    void onAttentionSuccess();

    void onAttentionFailure(ApiException e);

    void onCancelAttentionSuccess();

    void onCancelAttentionFailure(ApiException e);
}
