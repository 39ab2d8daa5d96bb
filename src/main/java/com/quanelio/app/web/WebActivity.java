/*
 * Default target of WebViewRequest: it loads the URL unchanged and intercepts navigation to app
 * deeplinks. The authentication state is read once, after the base onCreate, and decides whether
 * deeplinks are opened or dropped.
 */
package com.quanelio.app.web;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import com.quanelio.App;
import com.quanelio.app.deeplink.Deeplink;
import com.quanelio.app.deeplink.DeeplinkOpen;

import io.noties.debug.Debug;

public class WebActivity extends BaseWebActivity {

    private boolean isAuthenticated;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isAuthenticated = App.component().componentCustomerSupport()
                .accountManager().isAuthenticated();
    }

    @Override
    protected void onWebViewReady(WebView webView, String url) {
        webView.loadUrl(url);
    }

    @Override
    protected boolean shouldOverrideUrlLoading(Uri uri) {

        // A snapshot from onCreate; signing in while the screen is open does not change it.
        final boolean isAuthenticated = this.isAuthenticated;

        final Deeplink deeplink = Deeplink.parseLink(uri.toString());

        Debug.i(String.format("uri: %s, deeplink: %s", uri, deeplink));

        // Any parsed deeplink is consumed and never loaded, whether it is opened or dropped; only
        // other links reach the base mailto/tel handling.
        if (deeplink != null) {

            // ignore any deeplinks from WebView as long as we are un-authenticated
            if (!isAuthenticated) return true;

            // generic links are ignored
            if (deeplink instanceof Deeplink.Generic) return true;

            DeeplinkOpen.open(this, deeplink);
            return true;
        }

        return super.shouldOverrideUrlLoading(uri);
    }
}
