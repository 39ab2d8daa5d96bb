/*
 * Fills the package-visible deliveryManager field of DeliveryHistorySurveyFragment for Dagger.
 * create wraps a provider, and each injectMembers call takes a fresh value from that provider and
 * assigns it through the static injectDeliveryManager. Because the assignment is direct, the
 * fragment's field cannot be private.
 */
package com.quanelio.app.delivery.ui.history;

import com.quanelio.app.delivery.DeliveryManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeliveryHistorySurveyFragment_MembersInjector implements MembersInjector<DeliveryHistorySurveyFragment> {
  private final Provider<DeliveryManager> deliveryManagerProvider;

  public DeliveryHistorySurveyFragment_MembersInjector(
      Provider<DeliveryManager> deliveryManagerProvider) {
    this.deliveryManagerProvider = deliveryManagerProvider;
  }

  public static MembersInjector<DeliveryHistorySurveyFragment> create(
      Provider<DeliveryManager> deliveryManagerProvider) {
    return new DeliveryHistorySurveyFragment_MembersInjector(deliveryManagerProvider);
  }

  @Override
  public void injectMembers(DeliveryHistorySurveyFragment instance) {
    injectDeliveryManager(instance, deliveryManagerProvider.get());
  }

  public static void injectDeliveryManager(DeliveryHistorySurveyFragment instance,
      DeliveryManager deliveryManager) {
    instance.deliveryManager = deliveryManager;
  }
}
