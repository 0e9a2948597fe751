/*
 * Opens a full-screen WebView and loads the address given in the "url" extra.
 */
package com.calnelio.extracredits.services.Presentation;

import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the page whose address comes in the "url" extra.
 */
public class WebViewActivity extends ExtracreditsActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        // A missing extra passes null to loadUrl.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
