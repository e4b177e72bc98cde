/*
 * Callbacks for loading posts wrapped in BaseResArrayBean; the failure callback carries no error.
 */
package com.tech.supercontacts.views.user;

import com.tech.supercontacts.base.BaseView;
import com.tech.supercontacts.model.BaseResArrayBean;
import com.tech.supercontacts.model.DynamicBean;

public interface MyAttentionView extends BaseView {
    void onMyAttentionSuccess(BaseResArrayBean<DynamicBean> dynamics);

    void onMyAttentionFailure();
}
