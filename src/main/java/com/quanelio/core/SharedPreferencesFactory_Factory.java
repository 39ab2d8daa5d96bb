/*
 * Builds SharedPreferencesFactory objects for dependency injection. get() takes a Context from the
 * provider and calls newInstance, so each call constructs a new factory. create() only wraps the
 * provider, and newInstance can also be called directly with a Context.
 */
package com.quanelio.core;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharedPreferencesFactory_Factory implements Factory<SharedPreferencesFactory> {
  private final Provider<Context> contextProvider;

  public SharedPreferencesFactory_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferencesFactory get() {
    return newInstance(contextProvider.get());
  }

  public static SharedPreferencesFactory_Factory create(Provider<Context> contextProvider) {
    return new SharedPreferencesFactory_Factory(contextProvider);
  }

  public static SharedPreferencesFactory newInstance(Context context) {
    return new SharedPreferencesFactory(context);
  }
}
