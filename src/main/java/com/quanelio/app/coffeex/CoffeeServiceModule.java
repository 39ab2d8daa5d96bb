/*
 * Dagger module that builds the coffee service API from the protected Retrofit instance and binds
 * the CoffeeServiceManager interface to its implementation, both as singletons.
 */
package com.quanelio.app.coffeex;

import com.quanelio.app.coffeex.api.CoffeeServiceApi;
import com.quanelio.core.api.ApiBuilder;
import com.quanelio.core.api.ProtectedApi;

import dagger.Provides;

import javax.inject.Singleton;

import retrofit2.Retrofit;

@dagger.Module
public class CoffeeServiceModule {

    @Provides
    @Singleton
    CoffeeServiceApi coffeeServiceApi(ApiBuilder apiBuilder, @ProtectedApi Retrofit retrofit) {
        return apiBuilder.build(retrofit, CoffeeServiceApi.class);
    }

    @Provides
    @Singleton
    CoffeeServiceManager coffeeServiceManager(CoffeeServiceManagerImpl impl) {
        // Hands back the injected implementation, so users of the interface share the one
        // singleton.
        return impl;
    }
}
