/*
 * Presenter for the main contacts view; it only hands the view to the BasePresenter constructor
 * and defines no behavior of its own.
 */
package com.tech.supercontacts.presenter.main;

import com.tech.supercontacts.base.BasePresenter;
import com.tech.supercontacts.views.main.MainContactsView;

public class MainContactsPresenter extends BasePresenter<MainContactsView> {
    public MainContactsPresenter(MainContactsView view) {
        super(view);
    }
}
