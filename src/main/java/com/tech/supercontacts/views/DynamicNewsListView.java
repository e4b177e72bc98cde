/*
 * Callbacks for a dynamic-news screen: a loaded page arrives with a boolean flag passed along with
 * it, and clearing the news reports success or failure.
 */
package com.tech.supercontacts.views;

import com.tech.supercontacts.base.BaseView;
import com.tech.supercontacts.model.BaseResArrayBean;
import com.tech.supercontacts.model.DynamicNewsBean;

public interface DynamicNewsListView extends BaseView {
    void onDynamicNewsSuccess(BaseResArrayBean<DynamicNewsBean> response, boolean bRefresh);

    void onDynamicNewsFailure();

    void onClearDynamicNewsSuccess();

    void onClearDynamicNewsFailure();
}
