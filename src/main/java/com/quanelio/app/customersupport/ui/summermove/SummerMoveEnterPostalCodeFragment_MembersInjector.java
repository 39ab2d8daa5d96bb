/*
 * Assigns a CustomerSupportManager to the customerSupportManager field of a
 * SummerMoveEnterPostalCodeFragment. create builds the injector around a provider. A later
 * injectMembers call asks that provider for a value and passes it to the static setter, and the
 * fragment's field stays unset until then.
 */
package com.quanelio.app.customersupport.ui.summermove;

import com.quanelio.app.customersupport.CustomerSupportManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SummerMoveEnterPostalCodeFragment_MembersInjector implements MembersInjector<SummerMoveEnterPostalCodeFragment> {
  private final Provider<CustomerSupportManager> customerSupportManagerProvider;

  public SummerMoveEnterPostalCodeFragment_MembersInjector(
      Provider<CustomerSupportManager> customerSupportManagerProvider) {
    this.customerSupportManagerProvider = customerSupportManagerProvider;
  }

  public static MembersInjector<SummerMoveEnterPostalCodeFragment> create(
      Provider<CustomerSupportManager> customerSupportManagerProvider) {
    return new SummerMoveEnterPostalCodeFragment_MembersInjector(customerSupportManagerProvider);
  }

  @Override
  public void injectMembers(SummerMoveEnterPostalCodeFragment instance) {
    injectCustomerSupportManager(instance, customerSupportManagerProvider.get());
  }

  /**
   * There is no null check here, so a null manager is stored as is.
   */
  public static void injectCustomerSupportManager(SummerMoveEnterPostalCodeFragment instance,
      CustomerSupportManager customerSupportManager) {
    instance.customerSupportManager = customerSupportManager;
  }

}
