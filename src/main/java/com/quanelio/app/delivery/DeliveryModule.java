/*
 * Supplies the delivery bindings: a DeliveryApi built by ApiBuilder on the @ProtectedApi Retrofit,
 * and DeliveryManager bound to DeliveryManagerImpl; being @Singleton, each is kept once per
 * component.
 */
package com.quanelio.app.delivery;

import com.quanelio.app.delivery.api.DeliveryApi;
import com.quanelio.core.api.ApiBuilder;
import com.quanelio.core.api.ProtectedApi;

import dagger.Provides;

import javax.inject.Singleton;

import retrofit2.Retrofit;

@dagger.Module
public class DeliveryModule {
    @Provides
    @Singleton
    DeliveryApi deliveryApi(ApiBuilder apiBuilder, @ProtectedApi Retrofit protectedApi) {
        return apiBuilder.build(protectedApi, DeliveryApi.class);
    }

    @Provides
    @Singleton
    DeliveryManager deliveryManager(DeliveryManagerImpl deliveryManager) {
        return deliveryManager;
    }
}
