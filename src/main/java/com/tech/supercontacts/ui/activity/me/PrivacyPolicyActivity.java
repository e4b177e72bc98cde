package com.tech.supercontacts.ui.activity.me;

/**
 * 隐私政策: the same web page screen as the user agreement, with its own title and page.
 * ButterKnife binds it through UserAgreementsActivity_ViewBinding.
 */
public class PrivacyPolicyActivity extends UserAgreementsActivity {

    @Override
    protected void initData() {
        super.initData();
        titleBar.setTitle("隐私政策");
    }

    @Override
    protected String getPageUrl() {
        return "https://agreements.example:81/html/privacy_policy.html";
    }
}
