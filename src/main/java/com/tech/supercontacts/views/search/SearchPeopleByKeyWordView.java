/*
 * A single callback returns the searched word together with its result, and there is no separate
 * failure method.
 */
package com.tech.supercontacts.views.search;

import com.tech.supercontacts.base.BaseView;
import com.tech.supercontacts.model.BaseResArrayBean;
import com.tech.supercontacts.model.SearchResultBean;

public interface SearchPeopleByKeyWordView extends BaseView {
    void onSearchPeopleByKeyWord(String word, BaseResArrayBean<SearchResultBean> result);
}
