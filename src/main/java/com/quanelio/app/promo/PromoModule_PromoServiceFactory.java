/*
 * Supplies PromoService by taking a PromoServiceImpl from implProvider and passing it through
 * PromoModule.promoService. The module returns the same object typed as the interface, and a null
 * result is rejected.
 */
package com.quanelio.app.promo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PromoModule_PromoServiceFactory implements Factory<PromoService> {
  private final PromoModule module;

  private final Provider<PromoServiceImpl> implProvider;

  public PromoModule_PromoServiceFactory(PromoModule module,
      Provider<PromoServiceImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public PromoService get() {
    return promoService(module, implProvider.get());
  }

  public static PromoModule_PromoServiceFactory create(PromoModule module,
      Provider<PromoServiceImpl> implProvider) {
    return new PromoModule_PromoServiceFactory(module, implProvider);
  }

  /**
   * impl arrives as Object and is cast, so passing anything other than a PromoServiceImpl throws
   * ClassCastException.
   */
  public static PromoService promoService(PromoModule instance, Object impl) {
    return Preconditions.checkNotNullFromProvides(instance.promoService((PromoServiceImpl) impl));
  }
}
