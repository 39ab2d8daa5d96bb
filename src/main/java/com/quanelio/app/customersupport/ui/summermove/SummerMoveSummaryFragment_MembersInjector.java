/*
 * Injects both an AccountManager and a CustomerSupportManager into a SummerMoveSummaryFragment.
 * The two providers are stored at construction. injectMembers fetches from each once per call and
 * writes the values through the two static setters, which callers can also use one at a time to
 * set a single field.
 */
package com.quanelio.app.customersupport.ui.summermove;

import com.quanelio.app.account.AccountManager;
import com.quanelio.app.customersupport.CustomerSupportManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SummerMoveSummaryFragment_MembersInjector implements MembersInjector<SummerMoveSummaryFragment> {
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<CustomerSupportManager> customerSupportManagerProvider;

  public SummerMoveSummaryFragment_MembersInjector(
      Provider<AccountManager> accountManagerProvider,
      Provider<CustomerSupportManager> customerSupportManagerProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.customerSupportManagerProvider = customerSupportManagerProvider;
  }

  public static MembersInjector<SummerMoveSummaryFragment> create(
      Provider<AccountManager> accountManagerProvider,
      Provider<CustomerSupportManager> customerSupportManagerProvider) {
    return new SummerMoveSummaryFragment_MembersInjector(accountManagerProvider, customerSupportManagerProvider);
  }

  @Override
  public void injectMembers(SummerMoveSummaryFragment instance) {
    // The account manager is fetched and set before the support manager, so if the first provider
    // throws, the second field is left untouched.
    injectAccountManager(instance, accountManagerProvider.get());
    injectCustomerSupportManager(instance, customerSupportManagerProvider.get());
  }

  /**
   * Each setter writes only its own field, so calling one leaves the other field with its current
   * value.
   */
  public static void injectAccountManager(SummerMoveSummaryFragment instance,
      AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectCustomerSupportManager(SummerMoveSummaryFragment instance,
      CustomerSupportManager customerSupportManager) {
    instance.customerSupportManager = customerSupportManager;
  }

}
