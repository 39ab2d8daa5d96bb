/*
 * Dagger factory for GsonSerializer. get first builds an instance with the no-argument
 * constructor, then sets its gson field through the members injector with a value from the
 * provider. The field stays null between those two steps, so the instance must not be used before
 * get returns.
 */
package com.quanelio.core.serialization;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GsonSerializer_Factory implements Factory<GsonSerializer> {
  private final Provider<Gson> gsonProvider;

  public GsonSerializer_Factory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public GsonSerializer get() {
    GsonSerializer instance = newInstance();
    GsonSerializer_MembersInjector.injectGson(instance, gsonProvider.get());
    return instance;
  }

  public static GsonSerializer_Factory create(Provider<Gson> gsonProvider) {
    return new GsonSerializer_Factory(gsonProvider);
  }

  public static GsonSerializer newInstance() {
    return new GsonSerializer();
  }
}
