/*
 * Dagger bindings for the link feature. They bind the manager interface to its singleton
 * implementation and the store interface to MagicLinkStoreImpl, and build the API with ApiBuilder
 * from the regular Retrofit instance.
 */
package com.quanelio.app.magiclink;

import com.quanelio.core.api.ApiBuilder;
import com.quanelio.core.api.RegularApi;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit2.Retrofit;

@Module
public class MagicLinkModule {

    @Provides
    @Singleton
    MagicLinkManager appLinkManager(MagicLinkManagerImpl impl) {
        return impl;
    }

    @Provides
    MagicLinkStore appLinkStore(MagicLinkStoreImpl impl) {
        return impl;
    }

    @Provides
    MagicLinkApi appLinkApi(ApiBuilder builder, @RegularApi Retrofit retrofit) {
        return builder.build(retrofit, MagicLinkApi.class);
    }
}
