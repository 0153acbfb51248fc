/*
 * Shows a full-screen WebView and loads the URL from the source_url extra; the view is rebuilt and
 * the page reloaded on each creation.
 */
package com.veldania.souyue.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/** A web page: "source_url". */
public class WebSrcViewActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("source_url"));
    }
}
