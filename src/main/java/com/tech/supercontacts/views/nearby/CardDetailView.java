/*
 * Declares two pairs: loading a BaseResObjBean of UserInfoDetailBean, and an attention action.
 * Only the attention failure carries an ApiException.
 */
package com.tech.supercontacts.views.nearby;

import com.tech.supercontacts.base.BaseView;
import com.tech.supercontacts.model.BaseResObjBean;
import com.tech.supercontacts.model.UserInfoDetailBean;
import com.tech.supercontacts.net.exception.ApiException;

public interface CardDetailView extends BaseView {
    void onCardDetailSuccess(BaseResObjBean<UserInfoDetailBean> data);

    void onCardDetailFailure();

    void onAttentionSuccess();

    void onAttentionFail(ApiException e);
}
