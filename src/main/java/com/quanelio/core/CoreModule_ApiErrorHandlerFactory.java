/*
 * Dagger factory for the ApiErrorHandler binding: get pulls an ApiErrorHandlerImpl from its
 * provider and hands it to CoreModule.apiErrorHandler, which returns it unchanged. The static
 * helper receives the implementation as Object and casts it, and checkNotNullFromProvides throws
 * if the module method returns null.
 */
package com.quanelio.core;

import com.quanelio.core.api.ApiErrorHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreModule_ApiErrorHandlerFactory implements Factory<ApiErrorHandler> {
  private final CoreModule module;

  private final Provider<ApiErrorHandlerImpl> apiErrorHandlerImplProvider;

  public CoreModule_ApiErrorHandlerFactory(CoreModule module,
      Provider<ApiErrorHandlerImpl> apiErrorHandlerImplProvider) {
    this.module = module;
    this.apiErrorHandlerImplProvider = apiErrorHandlerImplProvider;
  }

  @Override
  public ApiErrorHandler get() {
    return apiErrorHandler(module, apiErrorHandlerImplProvider.get());
  }

  public static CoreModule_ApiErrorHandlerFactory create(CoreModule module,
      Provider<ApiErrorHandlerImpl> apiErrorHandlerImplProvider) {
    return new CoreModule_ApiErrorHandlerFactory(module, apiErrorHandlerImplProvider);
  }

  public static ApiErrorHandler apiErrorHandler(CoreModule instance,
      Object apiErrorHandlerImpl) {
    return Preconditions.checkNotNullFromProvides(instance.apiErrorHandler((ApiErrorHandlerImpl) apiErrorHandlerImpl));
  }
}
