/*
 * Supplies ProtectedApiInterceptor instances for Dagger. get() wraps the AccountManager provider
 * in DoubleCheck.lazy and passes it to the constructor, so each get() returns a new interceptor
 * with its own Lazy, which looks up the AccountManager only when first used.
 */
package com.quanelio.core.api;

import com.quanelio.app.account.AccountManager;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProtectedApiInterceptor_Factory implements Factory<ProtectedApiInterceptor> {
  private final Provider<AccountManager> lazyProvider;

  public ProtectedApiInterceptor_Factory(Provider<AccountManager> lazyProvider) {
    this.lazyProvider = lazyProvider;
  }

  @Override
  public ProtectedApiInterceptor get() {
    return newInstance(DoubleCheck.lazy(lazyProvider));
  }

  public static ProtectedApiInterceptor_Factory create(Provider<AccountManager> lazyProvider) {
    return new ProtectedApiInterceptor_Factory(lazyProvider);
  }

  public static ProtectedApiInterceptor newInstance(Lazy<AccountManager> lazy) {
    return new ProtectedApiInterceptor(lazy);
  }
}
