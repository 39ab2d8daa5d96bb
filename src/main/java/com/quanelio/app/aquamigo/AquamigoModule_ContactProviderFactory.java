/*
 * Supplies ContactProvider by fetching ContactProviderImpl from its provider and passing it
 * through AquamigoModule.contactProvider, which returns it unchanged.
 */
package com.quanelio.app.aquamigo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AquamigoModule_ContactProviderFactory implements Factory<ContactProvider> {
  private final AquamigoModule module;

  private final Provider<ContactProviderImpl> implProvider;

  public AquamigoModule_ContactProviderFactory(AquamigoModule module,
      Provider<ContactProviderImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public ContactProvider get() {
    return contactProvider(module, implProvider.get());
  }

  public static AquamigoModule_ContactProviderFactory create(AquamigoModule module,
      Provider<ContactProviderImpl> implProvider) {
    return new AquamigoModule_ContactProviderFactory(module, implProvider);
  }

  /**
   * The impl parameter is typed Object and cast back, so a value of another type throws
   * ClassCastException, and a null result throws NullPointerException.
   */
  public static ContactProvider contactProvider(AquamigoModule instance,
      Object impl) {
    return Preconditions.checkNotNullFromProvides(instance.contactProvider((ContactProviderImpl) impl));
  }
}
