/*
 * Supplies SummerMoveOptionListFragment with its CustomerSupportManager field under Dagger's
 * MembersInjector contract. The injector keeps only the provider, so one instance can inject many
 * fragments. Each injectMembers call fetches a value at that moment and writes it into the
 * fragment through injectCustomerSupportManager.
 */
package com.quanelio.app.customersupport.ui.summermove;

import com.quanelio.app.customersupport.CustomerSupportManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SummerMoveOptionListFragment_MembersInjector implements MembersInjector<SummerMoveOptionListFragment> {
  private final Provider<CustomerSupportManager> customerSupportManagerProvider;

  public SummerMoveOptionListFragment_MembersInjector(
      Provider<CustomerSupportManager> customerSupportManagerProvider) {
    this.customerSupportManagerProvider = customerSupportManagerProvider;
  }

  public static MembersInjector<SummerMoveOptionListFragment> create(
      Provider<CustomerSupportManager> customerSupportManagerProvider) {
    return new SummerMoveOptionListFragment_MembersInjector(customerSupportManagerProvider);
  }

  @Override
  public void injectMembers(SummerMoveOptionListFragment instance) {
    // This must run before the fragment reads customerSupportManager, or the fragment sees the
    // field's default null.
    injectCustomerSupportManager(instance, customerSupportManagerProvider.get());
  }

  public static void injectCustomerSupportManager(SummerMoveOptionListFragment instance,
      CustomerSupportManager customerSupportManager) {
    instance.customerSupportManager = customerSupportManager;
  }

}
