/*
 * Dagger module binding the notification API, manager and date formatter.
 */
package com.quanelio.app.notification;

import com.quanelio.app.notification.api.NotificationApi;
import com.quanelio.core.api.ApiBuilder;
import com.quanelio.core.api.ProtectedApi;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit2.Retrofit;

@Module
public class NotificationModule {

    @Provides
    @Singleton
    NotificationApi notificationApi(ApiBuilder builder, @ProtectedApi Retrofit retrofit) {
        return builder.build(retrofit, NotificationApi.class);
    }

    /**
     * Hands out the implementation under its interface as a singleton.
     */
    @Provides @Singleton
    NotifManager notifManager(NotifManagerImpl impl) {
        return impl;
    }

    /**
     * Unscoped, so each injection point gets its own formatter.
     */
    @Provides NotificationDateFormat notificationDateFormat(NotificationDateFormatImpl impl) {
        return impl;
    }
}
