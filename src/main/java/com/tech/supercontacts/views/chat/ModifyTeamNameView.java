/*
 * Callbacks that report whether renaming a team succeeded or failed.
 */
package com.tech.supercontacts.views.chat;

import com.tech.supercontacts.base.BaseView;

public interface ModifyTeamNameView extends BaseView {
    void onModifyTeamNameSuccess();

    void onModifyTeamNameFailure();
}
