/*
 * Declares two success/failure pairs: one for loading a BaseResArrayBean of UserAttentionBean, and
 * one for cancelling an attention. The cancel success carries no data, while both failures carry
 * an ApiException.
 */
package com.tech.supercontacts.views.me;

import com.tech.supercontacts.base.BaseView;
import com.tech.supercontacts.model.BaseResArrayBean;
import com.tech.supercontacts.model.UserAttentionBean;
import com.tech.supercontacts.net.exception.ApiException;

public interface AttentionView extends BaseView {

    void onLoadAttentionSuccess(BaseResArrayBean<UserAttentionBean> data);

    void onLoadAttentionFailure(ApiException e);

    void onCancelAttentionSuccess();

    void onCancelAttentionFail(ApiException e);
}
