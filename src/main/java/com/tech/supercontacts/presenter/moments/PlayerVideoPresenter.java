/*
 * Binds a PlayerVideoView to the base presenter and adds no requests or state of its own.
 */
package com.tech.supercontacts.presenter.moments;

import com.tech.supercontacts.base.BasePresenter;
import com.tech.supercontacts.views.moments.PlayerVideoView;

public class PlayerVideoPresenter extends BasePresenter<PlayerVideoView> {

    public PlayerVideoPresenter(PlayerVideoView view) {
        super(view);
    }
}
