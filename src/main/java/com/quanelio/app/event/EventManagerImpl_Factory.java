/*
 * Dagger factory that builds an EventManagerImpl from an OkHttpClient.Builder: get() asks the
 * provider for a builder on every call and passes it to newInstance, and this factory caches
 * nothing itself.
 */
package com.quanelio.app.event;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class EventManagerImpl_Factory implements Factory<EventManagerImpl> {
  private final Provider<OkHttpClient.Builder> builderProvider;

  public EventManagerImpl_Factory(Provider<OkHttpClient.Builder> builderProvider) {
    this.builderProvider = builderProvider;
  }

  @Override
  public EventManagerImpl get() {
    return newInstance(builderProvider.get());
  }

  public static EventManagerImpl_Factory create(Provider<OkHttpClient.Builder> builderProvider) {
    return new EventManagerImpl_Factory(builderProvider);
  }

  public static EventManagerImpl newInstance(OkHttpClient.Builder builder) {
    return new EventManagerImpl(builder);
  }
}
