/*
 * Supplies the push types as singletons. The API is built on the protected Retrofit instance, and
 * the token store uses preferences created under the name "push". The handler and manager
 * interfaces are bound to their implementations.
 */
package com.quanelio.app.push;

import com.quanelio.core.SharedPreferencesFactory;
import com.quanelio.core.api.ApiBuilder;
import com.quanelio.core.api.ProtectedApi;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit2.Retrofit;

@Module
public class PushModule {

    @Provides
    @Singleton
    PushApi pushApi(ApiBuilder builder, @ProtectedApi Retrofit retrofit) {
        return builder.build(retrofit, PushApi.class);
    }

    @Provides
    @Singleton
    PushHandler pushHandler(PushHandlerImpl handler) {
        return handler;
    }

    @Provides
    @Singleton
    PushToken pushToken(SharedPreferencesFactory factory) {
        return new PushToken(factory.create("push"));
    }

    @Provides
    @Singleton
    PushManager pushManager(PushManagerImpl manager) {
        return manager;
    }
}
