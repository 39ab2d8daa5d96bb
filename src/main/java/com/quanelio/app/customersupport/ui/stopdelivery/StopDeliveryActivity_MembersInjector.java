/*
 * Fills StopDeliveryActivity's supportManager field. injectMembers asks the Provider for a value
 * on each call and passes it to the static injectSupportManager, which assigns the package-visible
 * field directly.
 */
package com.quanelio.app.customersupport.ui.stopdelivery;

import com.quanelio.app.customersupport.CustomerSupportManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StopDeliveryActivity_MembersInjector implements MembersInjector<StopDeliveryActivity> {
  private final Provider<CustomerSupportManager> supportManagerProvider;

  public StopDeliveryActivity_MembersInjector(
      Provider<CustomerSupportManager> supportManagerProvider) {
    this.supportManagerProvider = supportManagerProvider;
  }

  public static MembersInjector<StopDeliveryActivity> create(
      Provider<CustomerSupportManager> supportManagerProvider) {
    return new StopDeliveryActivity_MembersInjector(supportManagerProvider);
  }

  @Override
  public void injectMembers(StopDeliveryActivity instance) {
    injectSupportManager(instance, supportManagerProvider.get());
  }

  public static void injectSupportManager(StopDeliveryActivity instance,
      CustomerSupportManager supportManager) {
    instance.supportManager = supportManager;
  }
}
