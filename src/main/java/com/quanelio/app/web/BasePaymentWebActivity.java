/*
 * Hosts a payment page in the shared web screen and loads the launch URL unchanged. Navigation to
 * either finish host closes the screen instead of loading. On an SSL error it cancels the load
 * and, at most once per instance, opens the launch URL in an external app via
 * startActivityForResult. The result for that request code also finishes the screen.
 */
package com.quanelio.app.web;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import io.noties.debug.Debug;

public abstract class BasePaymentWebActivity extends BaseWebActivity {

    /**
     * Hosts are matched exactly, so any subdomain other than www does not count as a finish
     * redirect.
     */
    private final static String FINISH_HOST_WWW = "www.pay-finish.example";
    private final static String FINISH_HOST = "pay-finish.example";

    private final static int EXTERNAL_BROWSER_REQUEST_CODE = 5;

    /**
     * Keeps repeated SSL errors from the same page from launching the external browser more than
     * once.
     */
    private boolean redirectedToBrowserOnSSLError;

    @Override
    protected void onWebViewReady(WebView webView, String url) {
        webView.loadUrl(url);
    }

    @Override
    protected boolean shouldOverrideUrlLoading(Uri uri) {

        // if we're getting redirected here => we have come to finish
        if (isPaymentLegacyTerminalRedirect(uri)) {
            finish();
            return true;
        }

        return super.shouldOverrideUrlLoading(uri);
    }

    @Override
    protected void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
        if (!redirectedToBrowserOnSSLError) {
            redirectedToBrowserOnSSLError = true;

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(launchURL()));

            try {
                startActivityForResult(intent, EXTERNAL_BROWSER_REQUEST_CODE);
            } catch (ActivityNotFoundException e) {
                // swallow
                Debug.e(e);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Finish runs even when the base class only stepped back in web history, so back always
        // closes the payment screen.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (EXTERNAL_BROWSER_REQUEST_CODE == requestCode) {
            // returning from the external browser closes this screen
            finish();
        }
    }

    private static boolean isPaymentLegacyTerminalRedirect(Uri uri) {
        final String host = uri.getHost();
        // getHost returns null for URIs such as tel: links; equals then yields false, and those
        // links fall through to the base handling.
        return FINISH_HOST.equals(host) || FINISH_HOST_WWW.equals(host);
    }
}
