/*
 * Dagger factory for the Serializer binding. get takes a GsonSerializer from its provider and
 * passes it to the module's serializer method, which returns it unchanged.
 * checkNotNullFromProvides checks the result, so a null from the module fails here instead of
 * reaching callers.
 */
package com.quanelio.core.serialization;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SerializerModule_SerializerFactory implements Factory<Serializer> {
  private final SerializerModule module;

  private final Provider<GsonSerializer> gsonSerializerProvider;

  public SerializerModule_SerializerFactory(SerializerModule module,
      Provider<GsonSerializer> gsonSerializerProvider) {
    this.module = module;
    this.gsonSerializerProvider = gsonSerializerProvider;
  }

  @Override
  public Serializer get() {
    return serializer(module, gsonSerializerProvider.get());
  }

  public static SerializerModule_SerializerFactory create(SerializerModule module,
      Provider<GsonSerializer> gsonSerializerProvider) {
    return new SerializerModule_SerializerFactory(module, gsonSerializerProvider);
  }

  /**
   * The parameter is typed Object and cast back, so an argument that is not a GsonSerializer fails
   * with ClassCastException.
   */
  public static Serializer serializer(SerializerModule instance, Object gsonSerializer) {
    return Preconditions.checkNotNullFromProvides(instance.serializer((GsonSerializer) gsonSerializer));
  }
}
