/*
 * Dagger bindings for the prime feature. PrimeApi is built once by ApiBuilder from the
 * @ProtectedApi Retrofit, and PrimeManager resolves to the injected PrimeManagerImpl. Both are
 * singletons.
 */
package com.quanelio.app.prime;

import com.quanelio.app.prime.api.PrimeApi;
import com.quanelio.core.api.ApiBuilder;
import com.quanelio.core.api.ProtectedApi;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit2.Retrofit;

@Module
public class PrimeModule {

    @Provides
    @Singleton
    PrimeApi primeApi(ApiBuilder apiBuilder, @ProtectedApi Retrofit retrofit) {
        return apiBuilder.build(retrofit, PrimeApi.class);
    }

    @Provides
    @Singleton
    PrimeManager primeManager(PrimeManagerImpl impl) {
        return impl;
    }

}
