/*
 * Base for IM activities that listen for HTTP results: success clears isShowError, failure shows a
 * network error toast and sets it, and both then call dismissProgress, which does nothing unless a
 * subclass overrides it.
 */
package com.veldania.souyue.im.ac;

import android.widget.Toast;

import com.veldania.souyue.R;
import com.veldania.souyue.bases.BaseActivity;

import http.HttpListener;
import http.HttpRequest;

public class IMBaseActivity extends BaseActivity implements HttpListener {
    protected boolean isShowError;

    public void dismissProgress() {
    }

    @Override
    public void onHttpResponse(HttpRequest request) {
        isShowError = false;
        dismissProgress();
    }

    @Override
    public void onHttpError(HttpRequest request) {
        Toast.makeText(this, R.string.network_error, Toast.LENGTH_SHORT).show();
        isShowError = true;
        dismissProgress();
    }

    /**
     * Paints the view with that id in the theme colour, so call it after setContentView.
     */
    protected void initTitleBar(int barId) {
        findViewById(barId).setBackgroundColor(getResources().getColor(R.color.theme_color));
    }
}
