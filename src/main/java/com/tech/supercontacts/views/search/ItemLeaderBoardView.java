/*
 * Delivers a BaseResArrayBean of SearchResultBean on success, while the failure callback carries
 * nothing.
 */
package com.tech.supercontacts.views.search;

import com.tech.supercontacts.base.BaseView;
import com.tech.supercontacts.model.BaseResArrayBean;
import com.tech.supercontacts.model.SearchResultBean;

public interface ItemLeaderBoardView extends BaseView {
    void onSearchLeaderBoardSuccess(BaseResArrayBean<SearchResultBean> result);
    void searchLeaderBoardFailure();
}
