/*
 * Dagger factory for NameResolverImpl, which needs no inputs. create hands out one shared factory
 * that the holder builds lazily, while each get still builds a new NameResolverImpl.
 */
package com.quanelio.core.download;

import dagger.internal.Factory;

public final class NameResolverImpl_Factory implements Factory<NameResolverImpl> {
  @Override
  public NameResolverImpl get() {
    return newInstance();
  }

  public static NameResolverImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NameResolverImpl newInstance() {
    return new NameResolverImpl();
  }

  private static final class InstanceHolder {
    private static final NameResolverImpl_Factory INSTANCE = new NameResolverImpl_Factory();
  }
}
