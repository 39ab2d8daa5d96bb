/*
 * Binds BlogEntryProvider to the injected BlogEntryProviderImpl as a singleton.
 */
package com.quanelio.app.social;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class SocialModule {

    @Provides @Singleton
    BlogEntryProvider blogEntryProvider(BlogEntryProviderImpl impl) {
        return impl;
    }
}
