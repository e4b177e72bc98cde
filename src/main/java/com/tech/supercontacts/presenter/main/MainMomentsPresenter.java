/*
 * Presenter for the main moments view that only passes its view to the BasePresenter constructor
 * and defines no behavior of its own.
 */
package com.tech.supercontacts.presenter.main;

import com.tech.supercontacts.base.BasePresenter;
import com.tech.supercontacts.views.main.MainMomentsView;

public class MainMomentsPresenter extends BasePresenter<MainMomentsView> {
    public MainMomentsPresenter(MainMomentsView view) {
        super(view);
    }
}
