/*
 * Dagger factory for ActivityStackImpl: get builds a new instance on every call, and create
 * returns one shared factory held by InstanceHolder.
 */
package com.quanelio.core;

import dagger.internal.Factory;

public final class ActivityStackImpl_Factory implements Factory<ActivityStackImpl> {
  @Override
  public ActivityStackImpl get() {
    return newInstance();
  }

  public static ActivityStackImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ActivityStackImpl newInstance() {
    return new ActivityStackImpl();
  }

  private static final class InstanceHolder {
    private static final ActivityStackImpl_Factory INSTANCE = new ActivityStackImpl_Factory();
  }
}
