/*
 * Fills the manager field of a SummerMoveAvailableDatesFragment with a CustomerSupportManager
 * supplied by a Provider. create and the constructor only store the provider, and nothing is read
 * from it until injectMembers runs.
 */
package com.quanelio.app.customersupport.ui.summermove;

import com.quanelio.app.customersupport.CustomerSupportManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SummerMoveAvailableDatesFragment_MembersInjector implements MembersInjector<SummerMoveAvailableDatesFragment> {
  private final Provider<CustomerSupportManager> managerProvider;

  public SummerMoveAvailableDatesFragment_MembersInjector(
      Provider<CustomerSupportManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  public static MembersInjector<SummerMoveAvailableDatesFragment> create(
      Provider<CustomerSupportManager> managerProvider) {
    return new SummerMoveAvailableDatesFragment_MembersInjector(managerProvider);
  }

  @Override
  public void injectMembers(SummerMoveAvailableDatesFragment instance) {
    injectManager(instance, managerProvider.get());
  }

  /**
   * A caller can set the field directly with a manager it already holds, skipping the provider.
   * There is no null check, so a null manager is stored as is.
   */
  public static void injectManager(SummerMoveAvailableDatesFragment instance,
      CustomerSupportManager manager) {
    instance.manager = manager;
  }

}
