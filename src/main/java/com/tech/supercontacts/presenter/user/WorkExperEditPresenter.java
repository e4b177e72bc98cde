/*
 * Presenter for WorkExperEidtorView that adds nothing to the base presenter: it makes no requests
 * and holds no state.
 */
package com.tech.supercontacts.presenter.user;

import com.tech.supercontacts.base.BasePresenter;
import com.tech.supercontacts.views.user.WorkExperEidtorView;

public class WorkExperEditPresenter extends BasePresenter<WorkExperEidtorView> {

    public WorkExperEditPresenter(WorkExperEidtorView view) {
        super(view);
    }
}
