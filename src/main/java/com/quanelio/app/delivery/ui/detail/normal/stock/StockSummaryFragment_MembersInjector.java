/*
 * Gives a StockSummaryFragment its DeliveryManager and ImageLoader, taking each from a Provider
 * held since construction. injectMembers asks each provider for a value on every call and passes
 * it to the matching static setter. The setters write the fragment's fields directly, so they can
 * also be called on their own.
 */
package com.quanelio.app.delivery.ui.detail.normal.stock;

import com.quanelio.app.delivery.DeliveryManager;
import com.quanelio.core.image.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StockSummaryFragment_MembersInjector
    implements MembersInjector<StockSummaryFragment> {
  private final Provider<DeliveryManager> deliveryManagerProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  public StockSummaryFragment_MembersInjector(Provider<DeliveryManager> deliveryManagerProvider,
      Provider<ImageLoader> imageLoaderProvider) {
    this.deliveryManagerProvider = deliveryManagerProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static MembersInjector<StockSummaryFragment> create(
      Provider<DeliveryManager> deliveryManagerProvider,
      Provider<ImageLoader> imageLoaderProvider) {
    return new StockSummaryFragment_MembersInjector(deliveryManagerProvider, imageLoaderProvider);
  }

  @Override
  public void injectMembers(StockSummaryFragment instance) {
    // The providers are queried on each injection, so whether two fragments share one instance
    // depends on how each provider is bound.
    injectDeliveryManager(instance, deliveryManagerProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  public static void injectDeliveryManager(StockSummaryFragment instance,
      DeliveryManager deliveryManager) {
    instance.deliveryManager = deliveryManager;
  }

  public static void injectImageLoader(StockSummaryFragment instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
