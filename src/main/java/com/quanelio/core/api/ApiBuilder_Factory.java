/*
 * Supplies ApiBuilder to Dagger. The factory needs no inputs, so create returns one shared
 * instance, made lazily by the holder class. get() builds a new ApiBuilder each time.
 */
package com.quanelio.core.api;

import dagger.internal.Factory;

public final class ApiBuilder_Factory implements Factory<ApiBuilder> {
  @Override
  public ApiBuilder get() {
    return newInstance();
  }

  public static ApiBuilder_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ApiBuilder newInstance() {
    return new ApiBuilder();
  }

  private static final class InstanceHolder {
    private static final ApiBuilder_Factory INSTANCE = new ApiBuilder_Factory();
  }
}
