/*
 * Presenter for the main chat view that adds nothing to BasePresenter beyond passing the view to
 * its constructor.
 */
package com.tech.supercontacts.presenter.main;

import com.tech.supercontacts.base.BasePresenter;
import com.tech.supercontacts.views.main.MainChatView;

public class MainChatPresenter extends BasePresenter<MainChatView> {
    public MainChatPresenter(MainChatView view) {
        super(view);
    }
}
