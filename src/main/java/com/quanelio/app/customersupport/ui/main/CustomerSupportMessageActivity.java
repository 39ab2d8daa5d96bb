/*
 * Opens the support message URL in a web view as a POST carrying the authenticated request body,
 * and closes the activity when no body is available.
 */
package com.quanelio.app.customersupport.ui.main;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.quanelio.app.account.AuthenticatedWebPostRequestBody;
import com.quanelio.app.web.BaseWebActivity;

public class CustomerSupportMessageActivity extends BaseWebActivity {

    public static Intent makeIntent(Context context, String url) {
        return appendUrl(new Intent(context, CustomerSupportMessageActivity.class), url);
    }

    /**
     * A null body means no authenticated data can be sent, so the activity finishes instead of
     * loading the page.
     */
    @Override
    protected void onWebViewReady(WebView webView, String url) {
        final byte[] data = AuthenticatedWebPostRequestBody.data();
        if (data == null) finish();
        else webView.postUrl(url, data);
    }
}
