/*
 * Binds an EducationExperEidtorView to BasePresenter without adding any requests or state of its
 * own.
 */
package com.tech.supercontacts.presenter.user;

import com.tech.supercontacts.base.BasePresenter;
import com.tech.supercontacts.views.user.EducationExperEidtorView;

public class EducationEditPresenter extends BasePresenter<EducationExperEidtorView>{
    public EducationEditPresenter(EducationExperEidtorView view) {
        super(view);
    }
}
