/*
 * Success delivers a BaseResArrayBean of HistoryDynamicBean together with an int lastId, and
 * failure delivers an ApiException.
 */
package com.tech.supercontacts.views.me;

import com.tech.supercontacts.base.BaseView;
import com.tech.supercontacts.model.BaseResArrayBean;
import com.tech.supercontacts.model.HistoryDynamicBean;
import com.tech.supercontacts.net.exception.ApiException;

public interface HistoryDynamicView extends BaseView {
    /**
     * The lastId value is passed beside the result rather than inside it.
     */
    void onLoadDynamicSuccess(BaseResArrayBean<HistoryDynamicBean> data, int lastId);
    void onLoadDynamicFailure(ApiException e);
}
