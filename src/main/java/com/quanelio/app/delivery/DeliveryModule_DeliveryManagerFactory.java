/*
 * Wraps DeliveryModule.deliveryManager as a Factory. get() takes a DeliveryManagerImpl from its
 * provider and returns it through the module, exposing it under the DeliveryManager interface.
 */
package com.quanelio.app.delivery;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeliveryModule_DeliveryManagerFactory implements Factory<DeliveryManager> {
  private final DeliveryModule module;

  private final Provider<DeliveryManagerImpl> deliveryManagerProvider;

  public DeliveryModule_DeliveryManagerFactory(DeliveryModule module,
      Provider<DeliveryManagerImpl> deliveryManagerProvider) {
    this.module = module;
    this.deliveryManagerProvider = deliveryManagerProvider;
  }

  @Override
  public DeliveryManager get() {
    return deliveryManager(module, deliveryManagerProvider.get());
  }

  public static DeliveryModule_DeliveryManagerFactory create(DeliveryModule module,
      Provider<DeliveryManagerImpl> deliveryManagerProvider) {
    return new DeliveryModule_DeliveryManagerFactory(module, deliveryManagerProvider);
  }

  public static DeliveryManager deliveryManager(DeliveryModule instance,
      Object deliveryManager) {
    // Casts the Object parameter back to DeliveryManagerImpl before the module call, so other
    // types fail with ClassCastException, and a null result raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.deliveryManager((DeliveryManagerImpl) deliveryManager));
  }
}
