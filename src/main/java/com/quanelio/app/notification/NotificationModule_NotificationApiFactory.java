/*
 * Supplies NotificationApi by taking an ApiBuilder and a Retrofit from providers and calling the
 * module's notificationApi method, which builds the service from them.
 */
package com.quanelio.app.notification;

import com.quanelio.app.notification.api.NotificationApi;
import com.quanelio.core.api.ApiBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NotificationModule_NotificationApiFactory implements Factory<NotificationApi> {
  private final NotificationModule module;

  private final Provider<ApiBuilder> builderProvider;

  private final Provider<Retrofit> retrofitProvider;

  public NotificationModule_NotificationApiFactory(NotificationModule module,
      Provider<ApiBuilder> builderProvider, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NotificationApi get() {
    // Reads both providers and builds a new API on each get, so the module's singleton scope has
    // to be kept by whoever holds this factory.
    return notificationApi(module, builderProvider.get(), retrofitProvider.get());
  }

  public static NotificationModule_NotificationApiFactory create(NotificationModule module,
      Provider<ApiBuilder> builderProvider, Provider<Retrofit> retrofitProvider) {
    return new NotificationModule_NotificationApiFactory(module, builderProvider, retrofitProvider);
  }

  public static NotificationApi notificationApi(NotificationModule instance, ApiBuilder builder,
      Retrofit retrofit) {
    // Throws NullPointerException if the module method returns null, since this binding is not
    // nullable.
    return Preconditions.checkNotNullFromProvides(instance.notificationApi(builder, retrofit));
  }
}
