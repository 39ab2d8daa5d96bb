/*
 * Sets the package-private gson field of GsonSerializer, either from the held Provider through
 * injectMembers or directly through the static injectGson, which GsonSerializer_Factory calls
 * right after construction.
 */
package com.quanelio.core.serialization;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

public final class GsonSerializer_MembersInjector implements MembersInjector<GsonSerializer> {
  private final Provider<Gson> gsonProvider;

  public GsonSerializer_MembersInjector(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<GsonSerializer> create(Provider<Gson> gsonProvider) {
    return new GsonSerializer_MembersInjector(gsonProvider);
  }

  @Override
  public void injectMembers(GsonSerializer instance) {
    injectGson(instance, gsonProvider.get());
  }

  @Named("serializer")
  public static void injectGson(Object instance, Gson gson) {
    ((GsonSerializer) instance).gson = gson;
  }
}
