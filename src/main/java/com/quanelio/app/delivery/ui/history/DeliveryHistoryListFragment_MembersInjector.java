/*
 * Fills the package-visible deliveryManager field of DeliveryHistoryListFragment for Dagger.
 * create wraps a provider, and each injectMembers call gets an instance from that provider and
 * assigns it through the static injectDeliveryManager. The direct field assignment is the reason
 * the field in the fragment cannot be private.
 */
package com.quanelio.app.delivery.ui.history;

import com.quanelio.app.delivery.DeliveryManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeliveryHistoryListFragment_MembersInjector implements MembersInjector<DeliveryHistoryListFragment> {
  private final Provider<DeliveryManager> deliveryManagerProvider;

  public DeliveryHistoryListFragment_MembersInjector(
      Provider<DeliveryManager> deliveryManagerProvider) {
    this.deliveryManagerProvider = deliveryManagerProvider;
  }

  public static MembersInjector<DeliveryHistoryListFragment> create(
      Provider<DeliveryManager> deliveryManagerProvider) {
    return new DeliveryHistoryListFragment_MembersInjector(deliveryManagerProvider);
  }

  @Override
  public void injectMembers(DeliveryHistoryListFragment instance) {
    injectDeliveryManager(instance, deliveryManagerProvider.get());
  }

  public static void injectDeliveryManager(DeliveryHistoryListFragment instance,
      DeliveryManager deliveryManager) {
    instance.deliveryManager = deliveryManager;
  }
}
