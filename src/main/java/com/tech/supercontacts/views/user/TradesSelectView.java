/*
 * Callbacks for loading trades: the whole TradesBean list on success, or the ApiException on
 * failure.
 */
package com.tech.supercontacts.views.user;

import com.tech.supercontacts.base.BaseView;
import com.tech.supercontacts.model.TradesBean;
import com.tech.supercontacts.net.exception.ApiException;
import java.util.List;

public interface TradesSelectView extends BaseView {
    void onLoadTradesSuccess(List<TradesBean> data);

    void onLoadTradesFail(ApiException e);
}
