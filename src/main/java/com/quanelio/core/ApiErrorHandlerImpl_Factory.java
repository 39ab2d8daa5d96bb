/*
 * Dagger factory for ApiErrorHandlerImpl. get constructs the object with its empty constructor,
 * then sets the context and activity stack fields through the members injector's static methods.
 * It pulls each value from its provider on every call. create only wraps the two providers, while
 * newInstance by itself returns an object whose fields are still null.
 */
package com.quanelio.core;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiErrorHandlerImpl_Factory implements Factory<ApiErrorHandlerImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<ActivityStack> activityStackProvider;

  public ApiErrorHandlerImpl_Factory(Provider<Context> contextProvider,
      Provider<ActivityStack> activityStackProvider) {
    this.contextProvider = contextProvider;
    this.activityStackProvider = activityStackProvider;
  }

  @Override
  public ApiErrorHandlerImpl get() {
    ApiErrorHandlerImpl instance = newInstance();
    ApiErrorHandlerImpl_MembersInjector.injectContext(instance, contextProvider.get());
    ApiErrorHandlerImpl_MembersInjector.injectActivityStack(instance, activityStackProvider.get());
    return instance;
  }

  public static ApiErrorHandlerImpl_Factory create(Provider<Context> contextProvider,
      Provider<ActivityStack> activityStackProvider) {
    return new ApiErrorHandlerImpl_Factory(contextProvider, activityStackProvider);
  }

  public static ApiErrorHandlerImpl newInstance() {
    return new ApiErrorHandlerImpl();
  }
}
