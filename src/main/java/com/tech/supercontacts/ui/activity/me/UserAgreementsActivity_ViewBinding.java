/*
 * Finds the title bar, WebView and progress bar in UserAgreementsActivity's layout and assigns
 * them to its fields, failing at bind time if an id is missing or has another type. unbind clears
 * those fields and may be called only once.
 */
package com.tech.supercontacts.ui.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tech.supercontacts.R;
import com.tech.supercontacts.ui.widget.TitleBar;

public class UserAgreementsActivity_ViewBinding implements Unbinder {
  private UserAgreementsActivity target;

  @UiThread
  public UserAgreementsActivity_ViewBinding(UserAgreementsActivity target) {
    // The decor view is the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserAgreementsActivity_ViewBinding(UserAgreementsActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserAgreementsActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mWebView = null;
    target.mProgress = null;
  }
}
