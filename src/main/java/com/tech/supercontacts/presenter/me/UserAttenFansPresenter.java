/*
 * Binds a UserAttenFansView through BasePresenter and issues no requests of its own.
 */
package com.tech.supercontacts.presenter.me;

import com.tech.supercontacts.base.BasePresenter;
import com.tech.supercontacts.views.me.UserAttenFansView;

public class UserAttenFansPresenter extends BasePresenter<UserAttenFansView> {

    public UserAttenFansPresenter(UserAttenFansView view) {
        super(view);
    }
}
