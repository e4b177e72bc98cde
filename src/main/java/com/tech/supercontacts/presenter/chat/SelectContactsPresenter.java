/*
 * Ties the contact-selection view to BasePresenter and adds no requests of its own.
 */
package com.tech.supercontacts.presenter.chat;

import com.tech.supercontacts.base.BasePresenter;
import com.tech.supercontacts.views.chat.SelectContactsView;

public class SelectContactsPresenter extends BasePresenter<SelectContactsView> {
    public SelectContactsPresenter(SelectContactsView mView) {
        super(mView);
    }
}
