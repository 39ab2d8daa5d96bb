/*
 * Shows a URL taken from intent extras in a WebView under an app bar with a title and a progress
 * indicator. onCreate reads the URL, builds the views and picks a title, then inflates the
 * WebView. If inflation throws, it retries on the main looper once a second, and after the retries
 * run out it shows a toast and finishes. After inflation the WebView is wired to clients that
 * forward navigation, SSL, page-start and title callbacks to overridable hooks, and it gets its
 * settings. It is then passed to the subclass's onWebViewReady for loading, and pause, resume and
 * back presses are forwarded to it once it exists.
 */
package com.quanelio.app.web;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.MailTo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import com.quanelio.R;
import com.quanelio.app.base.BaseActivity;
import com.quanelio.core.utils.IntentUtils;
import com.quanelio.ui.progress.AppBarProgressView;

import io.noties.debug.Debug;

public abstract class BaseWebActivity extends BaseActivity {

    /**
     * Query parameter on the launch URL used as the last-resort title.
     */
    protected static final String TITLE_QUERY = "app_title";

    /**
     * Launch parameters: constTitle pins the app bar title against page titles, while initialTitle
     * shows only until the page reports its own title.
     */
    public static class Request {

        final String url;

        final String constTitle;

        final String initialTitle;

        public Request(String url, String constTitle, String initialTitle) {
            this.url = url;
            this.constTitle = constTitle;
            this.initialTitle = initialTitle;
        }

        @Override
        public String toString() {
            return "Request{" +
                    "url='" + url + '\'' +
                    ", constTitle='" + constTitle + '\'' +
                    ", initialTitle='" + initialTitle + '\'' +
                    '}';
        }
    }

    protected static final String ARG_URL = "arg.Url";
    protected static final String ARG_CONST_TITLE = "arg.ConstTitle";
    protected static final String ARG_INITIAL_TITLE = "arg.InitialTitle";

    public static Intent appendUrl(Intent intent, String url) {
        return appendRequest(intent, new Request(url, null, null));
    }

    /**
     * Every field is written, nulls included; launchURL then maps a null URL to an empty one, and
     * initTitle treats null titles as absent.
     */
    public static Intent appendRequest(Intent intent, Request request) {
        intent.putExtra(ARG_URL, request.url);
        intent.putExtra(ARG_CONST_TITLE, request.constTitle);
        intent.putExtra(ARG_INITIAL_TITLE, request.initialTitle);
        return intent;
    }

    /**
     * Kept after initTitle so onTitleReceived can ignore page titles while a constant title is
     * set.
     */
    private String constTitle;

    private TextView appBarTitle;
    private AppBarProgressView progressView;

    /**
     * Stays null until inflation succeeds, which is why the lifecycle and back handling check it
     * first.
     */
    private WebView webView;

    // used to retry WebView inflation with a delay
    private Handler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // An empty string, never null, when the extra is missing.
        final String url = launchURL();

        // The views and app bar are resolved before the URL check, so the title and progress views
        // exist for the later calls.
        createView();
        initAppBar();

        Debug.i(url);

        // With no URL the screen finishes before any WebView is created, so webView stays null.
        if (TextUtils.isEmpty(url)) {
            Debug.e("No URL is found, finishing");
            finish();
            return;
        }

        initTitle(url);

        // Stays on until the chrome client reports progress of 100.
        progressView.setLoading(true);

        initWebView(url);
    }

    protected void createView() {
        setContentView(R.layout.activity_web);
    }

    /**
     * Precedence is constTitle, then initialTitle, then the app_title query. For example, with no
     * extras a URL ending in ?app_title=Pay shows "Pay". With none of the three set, the layout's
     * default text stays.
     */
    private void initTitle(String url) {

        final Intent intent = getIntent();

        constTitle = intent.getStringExtra(ARG_CONST_TITLE);
        if (!TextUtils.isEmpty(constTitle)) {
            setAppBarTitle(constTitle);
            return;
        }

        final String titleFromIntent = intent.getStringExtra(ARG_INITIAL_TITLE);
        if (!TextUtils.isEmpty(titleFromIntent)) {
            setAppBarTitle(titleFromIntent);
            return;
        }

        final Uri uri = Uri.parse(url);
        final String titleFromTitleQuery = uri.getQueryParameter(TITLE_QUERY);

        if (!TextUtils.isEmpty(titleFromTitleQuery)) {
            setAppBarTitle(titleFromTitleQuery);
        }
    }

    private void initAppBar() {
        appBarTitle = findViewById(R.id.app_bar_title);
        progressView = findViewById(R.id.app_bar_loading);
        findViewById(R.id.app_bar_back).setOnClickListener(v -> onBackPressed());
    }

    /**
     * The first attempt is synchronous. On failure, callbacks still pending on an existing handler
     * are cleared before a fresh retry chain is scheduled.
     */
    private void initWebView(String url) {
        final ViewGroup container = findViewById(R.id.web_view_container);

        final WebView wv = inflateWebView(container);
        if (wv != null) {
            onWebViewInflated(container, wv, url);
        } else {

            if (this.handler != null) {
                handler.removeCallbacksAndMessages(null);
            } else {
                this.handler = new Handler(Looper.getMainLooper());
            }

            // The counter is checked before it increments, so the deferred run that finds attempts
            // at 15 gives up. That makes 16 deferred tries after the initial failure, with the
            // error about 16 seconds after onCreate.
            handler.postDelayed(new Runnable() {

                private int attempts = 0;

                @Override
                public void run() {
                    final WebView wv = inflateWebView(container);
                    if (wv != null) {
                        onWebViewInflated(container, wv, url);
                    } else {
                        if (attempts++ < DEFER_ATTEMPTS) {
                            handler.postDelayed(this, DEFER_DELAY);
                        } else {
                            showCannotInflateWebViewError();
                        }
                    }
                }
            }, DEFER_DELAY);
        }
    }

    /**
     * Any Throwable during inflation becomes null, which sends the caller down the retry path.
     */
    private WebView inflateWebView(ViewGroup container) {
        try {
            return (WebView) getLayoutInflater().inflate(R.layout.view_webview, container, false);
        } catch (Throwable t) {
            Debug.e(t);
            return null;
        }
    }

    private void onWebViewInflated(ViewGroup container, WebView wv, String url) {
        // Clearing the container first keeps it holding a single WebView.
        container.removeAllViews();
        container.addView(wv);
        onWebViewCreated(wv, url);
    }

    private void onWebViewCreated(WebView wv, String url) {

        webView = wv;

        wv.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress below 100 keeps the indicator spinning; exactly 100 hides it.
                progressView.setLoading(newProgress < 100);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                onTitleReceived(title);
            }
        });

        // Both shouldOverrideUrlLoading overloads go to the same Uri hook; the String form is the
        // one older platform versions call.
        wv.setWebViewClient(new WebViewClient() {
            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return BaseWebActivity.this.shouldOverrideUrlLoading(Uri.parse(url));
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return BaseWebActivity.this.shouldOverrideUrlLoading(request.getUrl());
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                BaseWebActivity.this.onReceivedSslError(view, handler, error);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                BaseWebActivity.this.onPageStarted(view, url, favicon);
            }
        });

        final WebSettings webSettings = wv.getSettings();
        // Settings are applied before onWebViewReady, so the first load already uses them.
        onConfigureWebViewSettings(webSettings);

        onWebViewReady(wv, url);

    }

    protected void setAppBarTitle(String title) {
        appBarTitle.setText(title);
    }

    /**
     * Returns null rather than an empty string when no title is shown.
     */
    protected String appBarTitle() {
        final CharSequence text = appBarTitle.getText();
        if (text == null || text.length() == 0) {
            return null;
        }
        return text.toString();
    }

    /**
     * Defaults turn on pinch zoom without on-screen buttons, JavaScript, and DOM and database
     * storage; subclasses may override this.
     */
    protected void onConfigureWebViewSettings(WebSettings webSettings) {

        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);

        webSettings.setSupportZoom(true);

        webSettings.setJavaScriptEnabled(true);

        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
    }

    /**
     * Page titles are ignored while a constant title is set, and an empty page title keeps the
     * current one.
     */
    protected void onTitleReceived(String title) {
        if (!TextUtils.isEmpty(constTitle)) return;

        if (!TextUtils.isEmpty(title)) {
            setAppBarTitle(title);
        }
    }

    /**
     * Returning true stops the WebView from loading. By default, mailto and tel links go to other
     * apps and everything else loads in place.
     */
    protected boolean shouldOverrideUrlLoading(Uri uri) {
        return processUrl(this, uri);
    }

    /**
     * Cancelling means a page with a certificate error is not shown.
     */
    protected void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }

    @Override
    public void onBackPressed() {
        if (onWebViewBackPressed()) return;
        super.onBackPressed();
    }

    /**
     * Returns true only when it consumed the press by going back in history.
     */
    protected boolean onWebViewBackPressed() {
        final WebView wv = webView;
        if (wv != null && wv.canGoBack()) {
            wv.goBack();
            return true;
        }

        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Pending inflation retries are dropped only when the screen is finishing; a merely
        // stopped screen keeps its retry chain.
        if (isFinishing()) {
            if (handler != null) handler.removeCallbacksAndMessages(null);
        }

    }

    /**
     * Reached once the deferred inflation attempts are used up.
     */
    private void showCannotInflateWebViewError() {
        Toast.makeText(this, R.string.webview_is_not_available, Toast.LENGTH_LONG).show();
        finish();
    }

    /**
     * For example, "tel:123" becomes a phone intent for "123", and a mailto link becomes an email
     * intent to its recipients. True is returned even when no app can take the intent, so the link
     * is swallowed rather than loaded.
     */
    @SuppressWarnings({"ConstantConditions"})
    private static boolean processUrl(Activity activity, Uri uri) {
        final String scheme = uri.getScheme();

        Intent intent = null;

        if ("mailto".equals(scheme)) {
            final MailTo mailTo = MailTo.parse(uri.toString());
            intent = IntentUtils.emailIntent(mailTo.getTo());
        } else if ("tel".equals(scheme)) {
            intent = IntentUtils.phoneCallIntent(uri.toString().substring("tel:".length()));
        }

        final boolean hasThingsToDo = intent != null;

        if (hasThingsToDo) {
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // ignored
                Debug.e(e);
            }
        }

        return hasThingsToDo;
    }

    protected String launchURL() {
        final String url = getIntent().getStringExtra(ARG_URL);
        return url != null ? url : "";
    }

    /**
     * Subclasses must start loading here; the base class never loads the URL itself.
     */
    protected abstract void onWebViewReady(WebView webView, String url);

    @Override
    public void onLoadingStateChanged(boolean loading) {
        super.onLoadingStateChanged(loading);
        // progressView is assigned in initAppBar during onCreate.
        progressView.setLoading(loading);
    }

    /**
     * Empty hook, called from the WebViewClient for each page start.
     */
    protected void onPageStarted(WebView view, String url, Bitmap favicon) {

    }

    /**
     * With a 1000 ms delay, this bounds the retry window at roughly 16 seconds.
     */
    private static final int DEFER_ATTEMPTS = 15;
    private static final long DEFER_DELAY = 1000;
}
