/*
 * Opens the link carried by the launching intent in the web view, but only when the link's host
 * equals the configured QR code host; otherwise the activity closes at once. When authentication
 * post data is available the page is requested with POST using that body, else with a plain GET.
 * Back presses that the base web handling does not consume send the user to the main or
 * authentication screen on a cleared navigation stack.
 */
package com.quanelio.app.qr;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.quanelio.App;
import com.quanelio.BuildConfig;
import com.quanelio.app.account.AuthenticatedWebPostRequestBody;
import com.quanelio.app.account.ui.authentication.AuthenticationActivity;
import com.quanelio.app.main.MainActivity;
import com.quanelio.app.web.BaseWebActivity;
import com.quanelio.core.utils.IntentUtils;

import io.noties.debug.Debug;

public class TraceQrCodeActivity extends BaseWebActivity {

    @Override protected String launchURL() {
        return " ";
    }

    @Override protected void onWebViewReady(WebView webView, String url) {
        final Intent intent = getIntent();
        final Uri uri = intent != null ? intent.getData() : null;
        Debug.i(String.format("uri: %s", uri));
        if (uri == null) {
            finish(); return;
        }
        final String host = uri.getHost();
        // Calling equals on the constant means a link with no host simply fails the match and
        // finishes.
        if (!BuildConfig.QR_CODE_HOST.equals(host)) {
            finish(); return;
        }
        final String launchURL = uri.toString();
        final byte[] postData = AuthenticatedWebPostRequestBody.data();
        Debug.i("has authentication data: %s", postData != null);
        // With no authentication body there is nothing to POST, so the link is loaded as an
        // ordinary GET.
        if (postData == null) {
            webView.loadUrl(launchURL);
        } else {
            webView.postUrl(launchURL, postData);
        }
    }

    @Override protected boolean onWebViewBackPressed() {
        // Only a back press the base class leaves unhandled triggers the redirect below.
        if (!super.onWebViewBackPressed()) {
            final Intent target;
            if (App.component().accountManager().isAuthenticated()) {
                // if authenticated take user to main screen
                target = MainActivity.makeIntent(this);
            } else {
                // if not take user to authentication screen
                target = AuthenticationActivity.makeIntent(this);
            }
            // finish this activity and clear the task stack (if exists)
            IntentUtils.clearNavigationStack(target);
            startActivity(target);
            finish();
        }
        // Always reports the press as handled, so the default back behaviour never runs here.
        return true;
    }
}
