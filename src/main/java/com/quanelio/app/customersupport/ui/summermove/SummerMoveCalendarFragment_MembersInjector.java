/*
 * Sets the manager field of a SummerMoveCalendarFragment from a stored
 * Provider<CustomerSupportManager> when injectMembers is called. The field must not be private and
 * must be in this package for the direct assignment in injectManager to compile.
 */
package com.quanelio.app.customersupport.ui.summermove;

import com.quanelio.app.customersupport.CustomerSupportManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SummerMoveCalendarFragment_MembersInjector implements MembersInjector<SummerMoveCalendarFragment> {
  private final Provider<CustomerSupportManager> managerProvider;

  public SummerMoveCalendarFragment_MembersInjector(Provider<CustomerSupportManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  public static MembersInjector<SummerMoveCalendarFragment> create(
      Provider<CustomerSupportManager> managerProvider) {
    return new SummerMoveCalendarFragment_MembersInjector(managerProvider);
  }

  @Override
  public void injectMembers(SummerMoveCalendarFragment instance) {
    // A new lookup on each call means that injecting the same fragment again replaces its manager
    // reference.
    injectManager(instance, managerProvider.get());
  }

  public static void injectManager(SummerMoveCalendarFragment instance,
      CustomerSupportManager manager) {
    instance.manager = manager;
  }

}
