/*
 * Field injector for ApiErrorHandlerImpl: injectMembers fetches a Context and then an
 * ActivityStack from the providers and writes them directly into the handler's package-visible
 * fields. The factory calls the static setters right after newInstance instead of going through
 * injectMembers.
 */
package com.quanelio.core;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApiErrorHandlerImpl_MembersInjector implements MembersInjector<ApiErrorHandlerImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<ActivityStack> activityStackProvider;

  public ApiErrorHandlerImpl_MembersInjector(Provider<Context> contextProvider,
      Provider<ActivityStack> activityStackProvider) {
    this.contextProvider = contextProvider;
    this.activityStackProvider = activityStackProvider;
  }

  public static MembersInjector<ApiErrorHandlerImpl> create(Provider<Context> contextProvider,
      Provider<ActivityStack> activityStackProvider) {
    return new ApiErrorHandlerImpl_MembersInjector(contextProvider, activityStackProvider);
  }

  @Override
  public void injectMembers(ApiErrorHandlerImpl instance) {
    injectContext(instance, contextProvider.get());
    injectActivityStack(instance, activityStackProvider.get());
  }

  /**
   * Takes Object and casts it, so passing anything other than an ApiErrorHandlerImpl throws
   * ClassCastException.
   */
  public static void injectContext(Object instance, Context context) {
    ((ApiErrorHandlerImpl) instance).context = context;
  }

  public static void injectActivityStack(Object instance, ActivityStack activityStack) {
    ((ApiErrorHandlerImpl) instance).activityStack = activityStack;
  }
}
