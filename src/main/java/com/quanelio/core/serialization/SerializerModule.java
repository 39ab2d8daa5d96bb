/*
 * Dagger module that binds one plain Gson under the "serializer" name and exposes GsonSerializer
 * as the singleton Serializer implementation.
 */
package com.quanelio.core.serialization;

import com.google.gson.Gson;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

@Module
public class SerializerModule {

  @Provides @Named("serializer") @Singleton Gson gson() {
    return new Gson();
  }

  @Provides @Singleton Serializer serializer(GsonSerializer gsonSerializer) {
    return gsonSerializer;
  }
}
