/*
 * Converts objects to strings and back, given the target class.
 */
package com.quanelio.core.serialization;

public interface Serializer {

  String serialize(Object value);

  <T> T deserialize(Class<T> type, String serialized);
}
