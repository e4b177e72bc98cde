/*
 * Fills the about screen from three sources: the installed version from the package manager, the
 * cache size from the presenter, and the latest version from a presenter request whose JSON answer
 * is parsed here. Each label is written only by its own pair of success and failure callbacks, so
 * the order in which the two requests finish does not matter.
 */
package com.tech.supercontacts.ui.activity.me;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tech.supercontacts.R;
import com.tech.supercontacts.base.BaseActivity;
import com.tech.supercontacts.net.exception.ApiException;
import com.tech.supercontacts.presenter.me.AboutUsPresenter;
import com.tech.supercontacts.ui.activity.FeedbackActivity;
import com.tech.supercontacts.views.me.AboutUsView;

/**
 * 关于我们: this version, the latest version the server names, the size of the app's cache, and
 * the way to 意见反馈.
 */
public class AboutUsActivity extends BaseActivity<AboutUsPresenter> implements AboutUsView {
    private TextView tvLatestVersion;
    private TextView tvCacheSize;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initData() {
        tvLatestVersion = findViewById(R.id.tv_latest_version);
        tvCacheSize = findViewById(R.id.tv_cache_size);
        // On NameNotFoundException the version label keeps its layout text and the trace is only
        // printed.
        try {
            ((TextView) findViewById(R.id.tv_version)).setText(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        findViewById(R.id.tv_feedback).setOnClickListener(v -> startActivity(new Intent(this, FeedbackActivity.class)));
        // Both requests start together; the cache size is worked out with this activity as the
        // context.
        getPresenter().getAppCacheSize(this);
        getPresenter().getAppLatestVersion();
    }

    @Override
    public void onLoadSuccess(String htmlStr) {
        tvCacheSize.setText(htmlStr);
    }

    @Override
    public void onLoadFail() {
        // A failed size lookup shows 0K rather than an error message.
        tvCacheSize.setText("0K");
    }

    @Override
    public void onAppLatestSuccess(String version) {
        // The same answer as the start-up settings: data.appversion.appvername.
        JSONObject data = JSON.parseObject(version).getJSONObject("data");
        // Either level may be missing from the answer, and then the label is left unchanged. For
        // {"data":{"appversion":{"appvername":"2.1"}}} the label shows 2.1.
        if (data != null && data.getJSONObject("appversion") != null) {
            tvLatestVersion.setText(data.getJSONObject("appversion").getString("appvername"));
        }
    }

    @Override
    public void onAppLatestFail(ApiException e) {
        tvLatestVersion.setText(e.getMessage());
    }

    @Override
    public AboutUsPresenter onCreatePresenter() {
        return new AboutUsPresenter(this);
    }
}
