/*
 * Loading a BaseResArrayBean of DynamicBean either succeeds with that result or fails with no
 * argument.
 */
package com.tech.supercontacts.views.moments;

import com.tech.supercontacts.base.BaseView;
import com.tech.supercontacts.model.BaseResArrayBean;
import com.tech.supercontacts.model.DynamicBean;

public interface PersonalDynamicView extends BaseView {
    void onLoadPersonalDynamicSuccess(BaseResArrayBean<DynamicBean> result);
    void onLoadPersonalDynamicFailure();
}
