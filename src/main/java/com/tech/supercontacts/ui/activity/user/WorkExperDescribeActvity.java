package com.tech.supercontacts.ui.activity.user;

/**
 * The description editor for a work experience: the education one (same layout, "data" in,
 * result 2000 out), returning the text under "workExperDescribeData". ButterKnife binds it
 * through EducationExperDescribeActvity_ViewBinding.
 */
public class WorkExperDescribeActvity extends EducationExperDescribeActvity {

    @Override
    protected String getResultKey() {
        return "workExperDescribeData";
    }
}
