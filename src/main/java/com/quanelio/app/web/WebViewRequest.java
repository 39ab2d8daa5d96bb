/*
 * Fluent builder that opens WebActivity: newRequest returns a TitleStep, one title kind may be
 * chosen, then intent or launch finishes the chain. Because each title setter returns LaunchStep,
 * at most one title setter can be chained.
 */
package com.quanelio.app.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Entry point for building a fluent web view launch request
 */
public abstract class WebViewRequest {

    public interface LaunchStep {

        Intent intent(Context context);

        void launch(Activity activity);
    }

    public interface TitleStep extends LaunchStep {
        LaunchStep constTitle(String title);

        LaunchStep initialTitle(String title);
    }

    /**
     * A single mutable object plays both step roles; each setter returns this.
     */
    static class WebRequestImpl implements TitleStep, LaunchStep {

        private final String url;
        private String constTitle;
        private String initialTitle;

        WebRequestImpl(String url) {
            this.url = url;
        }

        @Override
        public LaunchStep constTitle(String constTitle) {
            this.constTitle = constTitle;
            return this;
        }

        @Override
        public LaunchStep initialTitle(String initialTitle) {
            this.initialTitle = initialTitle;
            return this;
        }

        @Override
        public Intent intent(Context context) {
            return BaseWebActivity.appendRequest(
                    new Intent(context, WebActivity.class),
                    new BaseWebActivity.Request(url, constTitle, initialTitle));
        }

        @Override
        public void launch(Activity activity) {
            activity.startActivity(intent(activity));
        }
    }

    /**
     * Shortcut with no title, so the title comes from the app_title query or from the page itself.
     */
    public static void launch(Activity activity, String url) {
        newRequest(url).launch(activity);
    }

    public static TitleStep newRequest(String url) {
        return new WebRequestImpl(url);
    }

    /**
     * Together with abstract, the private constructor leaves the static methods as the only way
     * in.
     */
    private WebViewRequest() {

    }
}
