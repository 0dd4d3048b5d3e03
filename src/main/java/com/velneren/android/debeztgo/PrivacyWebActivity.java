/*
 * Creates a WebView in code, with no layout file, as the whole screen and loads privacy.html from
 * the server at AppParam.BaseUrl.
 */
package com.velneren.android.debeztgo;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.velneren.constant.AppParam;

/**
 * Shows the privacy policy page of the server.
 */
public class PrivacyWebActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(AppParam.BaseUrl + "privacy.html");
    }
}
