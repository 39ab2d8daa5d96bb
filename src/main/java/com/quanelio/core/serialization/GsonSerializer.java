/*
 * Implements Serializer by delegating both directions to one Gson, field-injected under the
 * "serializer" name; as a singleton, the same instance serves every caller.
 */
package com.quanelio.core.serialization;

import com.google.gson.Gson;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
class GsonSerializer implements Serializer {
  @Inject @Named("serializer") Gson gson;

  @Inject GsonSerializer() {
  }

  @Override public String serialize(Object o) {
    return gson.toJson(o);
  }

  @Override
  public <T> T deserialize(Class<T> type, String data) {
    return gson.fromJson(data, type);
  }
}
