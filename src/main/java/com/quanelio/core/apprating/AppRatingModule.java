/*
 * Binds AppRatingManager to AppRatingManagerImpl as a singleton, so injecting the interface gives
 * the implementation.
 */
package com.quanelio.core.apprating;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class AppRatingModule {

    @Singleton
    @Provides
    AppRatingManager appRatingManager(AppRatingManagerImpl impl) {
        return impl;
    }
}
