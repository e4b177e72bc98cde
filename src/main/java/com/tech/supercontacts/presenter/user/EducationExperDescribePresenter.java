/*
 * Binds an EducationExperDescribeView to BasePresenter and adds no requests, state or methods
 * beyond its constructor.
 */
package com.tech.supercontacts.presenter.user;

import com.tech.supercontacts.base.BasePresenter;
import com.tech.supercontacts.views.user.EducationExperDescribeView;

public class EducationExperDescribePresenter extends BasePresenter<EducationExperDescribeView> {
    public EducationExperDescribePresenter(EducationExperDescribeView view) {
        super(view);
    }
}
