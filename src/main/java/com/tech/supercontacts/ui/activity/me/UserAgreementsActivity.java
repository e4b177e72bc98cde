/*
 * Shows one web page in an in-screen WebView with a progress bar. initData wires the back button,
 * installs the two WebView clients and then loads the address from getPageUrl, which a subclass
 * can override to reuse the screen. The view client keeps followed links inside this WebView, and
 * together the two clients show, advance and hide the progress bar.
 */
package com.tech.supercontacts.ui.activity.me;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.tech.supercontacts.R;
import com.tech.supercontacts.base.BaseActivity;
import com.tech.supercontacts.base.BasePresenter;
import com.tech.supercontacts.ui.widget.TitleBar;

/**
 * 用户协议
 */
public class UserAgreementsActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.web_view)
    WebView mWebView;

    @BindView(R.id.progress)
    ProgressBar mProgress;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_agreements;
    }

    @Override
    public BasePresenter onCreatePresenter() {
        // There is no presenter, because this screen only displays a page.
        return null;
    }

    @Override
    protected void initData() {

        titleBar.setOnBackClickListener(view -> {
            // Back steps through the WebView's own history first, and closes the screen only when
            // there is nothing to go back to.
            if (mWebView != null && mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                finish();
            }
        });

        initWebView();

        // initWebView runs before the first load so that load already drives the progress bar.
        mWebView.loadUrl(getPageUrl());
    }

    /**
     * The page this screen shows; PrivacyPolicyActivity shows its own.
     */
    protected String getPageUrl() {
        return "https://agreements.example:81/html/uaer_protocol.html";
    }

    private void initWebView() {
        // The view client shows and hides the bar, and the chrome client moves its value.
        mWebView.setWebViewClient(new MyWebViewClient());

        mWebView.setWebChromeClient(new MyWebViewChormClient());
    }

    private class MyWebViewClient extends WebViewClient {

        //当点击链接时,希望覆盖而不是打开新窗口
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //加载新的url
            view.loadUrl(url);
            // Loading the link here and returning true keeps navigation inside this WebView
            // instead of handing the link to another app.
            return true;    //返回true,代表事件已处理,事件流到此终止
        }
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The bar reappears at every page start, including links followed inside the page.
            mProgress.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            if (mProgress != null) {
                mProgress.setVisibility(View.GONE);
            }

        }
    }

    public class MyWebViewChormClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (mProgress != null) {
                // WebView reports progress from 0 to 100, which matches ProgressBar's default
                // maximum unless the layout sets another.
                mProgress.setProgress(newProgress);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
