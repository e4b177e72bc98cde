/*
 * Binds a UserAllPublishView through BasePresenter and issues no requests of its own.
 */
package com.tech.supercontacts.presenter.me;

import com.tech.supercontacts.base.BasePresenter;
import com.tech.supercontacts.views.me.UserAllPublishView;

public class UserAllPublishPresenter extends BasePresenter<UserAllPublishView> {

    public UserAllPublishPresenter(UserAllPublishView view) {
        super(view);
    }
}
