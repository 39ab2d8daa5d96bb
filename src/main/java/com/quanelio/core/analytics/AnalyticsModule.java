/*
 * Provides the single AnalyticsCore: the logging debug core when BuildConfig.isDevelopmentDebug()
 * is true, otherwise AnalyticsCoreImpl built with the context.
 */
package com.quanelio.core.analytics;

import android.content.Context;

import com.quanelio.BuildConfig;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class AnalyticsModule {

    @Provides
    @Singleton
    AnalyticsCore core(Context context) {
        return BuildConfig.isDevelopmentDebug()
                ? new AnalyticsCoreDebug()
                : new AnalyticsCoreImpl(context);
    }
}
