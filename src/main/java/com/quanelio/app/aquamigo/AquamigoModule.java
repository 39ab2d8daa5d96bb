/*
 * Dagger bindings for this feature. The API is built by ApiBuilder from the @ProtectedApi Retrofit
 * instance, and ContactProvider and AquamigoManager are bound to their implementation classes as
 * singletons.
 */
package com.quanelio.app.aquamigo;

import com.quanelio.app.aquamigo.api.AquamigoApi;
import com.quanelio.core.api.ApiBuilder;
import com.quanelio.core.api.ProtectedApi;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit2.Retrofit;

@Module
public class AquamigoModule {

    @Provides
    @Singleton
    AquamigoApi aquamigoApi(ApiBuilder builder, @ProtectedApi Retrofit retrofit) {
        return builder.build(retrofit, AquamigoApi.class);
    }

    @Provides
    @Singleton
    ContactProvider contactProvider(ContactProviderImpl contactProvider) {
        return contactProvider;
    }

    @Provides
    @Singleton
    AquamigoManager aquamigoManager(AquamigoManagerImpl manager) {
        return manager;
    }
}
