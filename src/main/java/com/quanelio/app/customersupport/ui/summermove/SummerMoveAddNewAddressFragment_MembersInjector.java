/*
 * Injects a CustomerSupportManager into a SummerMoveAddNewAddressFragment's manager field under
 * Dagger's MembersInjector contract. injectMembers pulls a value from the provider on each call
 * and hands it to the static injectManager.
 */
package com.quanelio.app.customersupport.ui.summermove;

import com.quanelio.app.customersupport.CustomerSupportManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SummerMoveAddNewAddressFragment_MembersInjector implements MembersInjector<SummerMoveAddNewAddressFragment> {
  private final Provider<CustomerSupportManager> managerProvider;

  public SummerMoveAddNewAddressFragment_MembersInjector(Provider<CustomerSupportManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  public static MembersInjector<SummerMoveAddNewAddressFragment> create(
      Provider<CustomerSupportManager> managerProvider) {
    return new SummerMoveAddNewAddressFragment_MembersInjector(managerProvider);
  }

  @Override
  public void injectMembers(SummerMoveAddNewAddressFragment instance) {
    // Provider.get() runs on every injection, so whether fragments share one manager depends on
    // the binding's scope, not on this class.
    injectManager(instance, managerProvider.get());
  }

  public static void injectManager(SummerMoveAddNewAddressFragment instance,
      CustomerSupportManager manager) {
    instance.manager = manager;
  }

}
