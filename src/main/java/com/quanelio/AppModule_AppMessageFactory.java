/*
 * Supplies the AppMessage interface to Dagger. get takes an AppMessageImpl from its provider and
 * passes it through AppModule.appMessage, which decides what object callers of the interface
 * receive. The factory repeats this on every call and keeps no result.
 */
package com.quanelio;

import com.quanelio.core.AppMessageImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_AppMessageFactory implements Factory<AppMessage> {
  private final AppModule module;

  private final Provider<AppMessageImpl> messageProvider;

  public AppModule_AppMessageFactory(AppModule module,
      Provider<AppMessageImpl> messageProvider) {
    this.module = module;
    this.messageProvider = messageProvider;
  }

  @Override
  public AppMessage get() {
    return appMessage(module, messageProvider.get());
  }

  public static AppModule_AppMessageFactory create(AppModule module,
      Provider<AppMessageImpl> messageProvider) {
    return new AppModule_AppMessageFactory(module, messageProvider);
  }

  public static AppMessage appMessage(AppModule instance, AppMessageImpl message) {
    // checkNotNullFromProvides fails fast with an exception when the module returns null, rather
    // than handing null to injection sites.
    return Preconditions.checkNotNullFromProvides(instance.appMessage(message));
  }
}
