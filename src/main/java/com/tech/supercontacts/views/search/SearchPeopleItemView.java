/*
 * Search results arrive as a BaseResArrayBean of SearchResultBean, and the failure callback
 * carries no detail.
 */
package com.tech.supercontacts.views.search;

import com.tech.supercontacts.base.BaseView;
import com.tech.supercontacts.model.BaseResArrayBean;
import com.tech.supercontacts.model.SearchResultBean;

public interface SearchPeopleItemView extends BaseView {
    void onSearchResultSuccess(BaseResArrayBean<SearchResultBean> result);
    void onSearchResultFailure();
}
