/*
 * Dagger Factory for the CustomerSupportManager binding: get() obtains a
 * CustomerSupportManagerImpl from its provider and passes it through the module's provides method,
 * which returns it unchanged as the interface.
 */
package com.quanelio.app.customersupport;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CustomerSupportModule_CustomerSupportManagerFactory implements Factory<CustomerSupportManager> {
  private final CustomerSupportModule module;

  private final Provider<CustomerSupportManagerImpl> implProvider;

  public CustomerSupportModule_CustomerSupportManagerFactory(CustomerSupportModule module,
      Provider<CustomerSupportManagerImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public CustomerSupportManager get() {
    return customerSupportManager(module, implProvider.get());
  }

  public static CustomerSupportModule_CustomerSupportManagerFactory create(
      CustomerSupportModule module, Provider<CustomerSupportManagerImpl> implProvider) {
    return new CustomerSupportModule_CustomerSupportManagerFactory(module, implProvider);
  }

  /**
   * impl is typed Object and cast back to CustomerSupportManagerImpl; checkNotNullFromProvides
   * rejects a null result from the module.
   */
  public static CustomerSupportManager customerSupportManager(CustomerSupportModule instance,
      Object impl) {
    return Preconditions.checkNotNullFromProvides(instance.customerSupportManager((CustomerSupportManagerImpl) impl));
  }
}
