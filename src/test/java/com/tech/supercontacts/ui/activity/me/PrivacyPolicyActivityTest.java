/*
 * Drives the register screen's agreement text through Robolectric: it clicks the clickable span at
 * the very end of that text, then launches the screen that click started using the captured
 * intent, and checks the page the web view loaded and the title bar text.
 */
package com.tech.supercontacts.ui.activity.me;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.tech.supercontacts.R;
import com.tech.supercontacts.ui.activity.user.RegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 5: the register screen's privacy link opens the privacy policy page, not the agreement. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyActivityTest {

    @Test
    public void privacyLinkShowsThePrivacyPolicyPage() {
        RegisterActivity register = Robolectric.setupActivity(RegisterActivity.class);
        TextView agreement = register.findViewById(R.id.tv_agreement);
        Spanned text = (Spanned) agreement.getText();
        // Only spans covering the last character are requested, which picks the link that ends the
        // text; if no span covers it the array is empty and index 0 throws.
        ClickableSpan[] privacyLink = text.getSpans(text.length() - 1, text.length(), ClickableSpan.class);
        privacyLink[0].onClick(agreement);
        Intent next = shadowOf(register).getNextStartedActivity();

        PrivacyPolicyActivity activity = Robolectric.buildActivity(PrivacyPolicyActivity.class, next).setup().get();
        assertEquals("https://agreements.example:81/html/privacy_policy.html", shadowOf(activity.mWebView).getLastLoadedUrl());
        assertEquals("隐私政策", ((TextView) activity.findViewById(R.id.titlebar_tv_title)).getText().toString());
    }
}
