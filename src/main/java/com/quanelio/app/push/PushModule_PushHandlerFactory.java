/*
 * A Factory for PushHandler. Each get resolves the PushHandlerImpl provider and passes it through
 * PushModule.pushHandler, which returns that same object typed as the interface.
 */
package com.quanelio.app.push;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PushModule_PushHandlerFactory implements Factory<PushHandler> {
  private final PushModule module;

  private final Provider<PushHandlerImpl> handlerProvider;

  public PushModule_PushHandlerFactory(PushModule module,
      Provider<PushHandlerImpl> handlerProvider) {
    this.module = module;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public PushHandler get() {
    return pushHandler(module, handlerProvider.get());
  }

  public static PushModule_PushHandlerFactory create(PushModule module,
      Provider<PushHandlerImpl> handlerProvider) {
    return new PushModule_PushHandlerFactory(module, handlerProvider);
  }

  public static PushHandler pushHandler(PushModule instance, PushHandlerImpl handler) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.pushHandler(handler));
  }
}
