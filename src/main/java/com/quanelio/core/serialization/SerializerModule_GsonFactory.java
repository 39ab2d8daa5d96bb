/*
 * Dagger factory for the module's "serializer" Gson. Each get calls the module's gson method,
 * which builds a new Gson, and checkNotNullFromProvides rejects a null result. This class keeps no
 * instance of its own.
 */
package com.quanelio.core.serialization;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SerializerModule_GsonFactory implements Factory<Gson> {
  private final SerializerModule module;

  public SerializerModule_GsonFactory(SerializerModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return gson(module);
  }

  public static SerializerModule_GsonFactory create(SerializerModule module) {
    return new SerializerModule_GsonFactory(module);
  }

  public static Gson gson(SerializerModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.gson());
  }
}
