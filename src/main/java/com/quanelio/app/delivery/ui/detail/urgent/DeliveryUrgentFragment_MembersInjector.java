/*
 * Sets the three injected fields of DeliveryUrgentFragment from their providers. The fragment's
 * component calls this from onViewCreated.
 */
package com.quanelio.app.delivery.ui.detail.urgent;

import com.quanelio.app.account.AccountManager;
import com.quanelio.app.delivery.DeliveryManager;
import com.quanelio.core.image.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * injectMembers pulls one instance from each provider on every call, in field order, and writes it
 * straight into the fragment's package-private fields.
 */
public final class DeliveryUrgentFragment_MembersInjector implements MembersInjector<DeliveryUrgentFragment> {
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<DeliveryManager> deliveryManagerProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  public DeliveryUrgentFragment_MembersInjector(Provider<AccountManager> accountManagerProvider,
      Provider<DeliveryManager> deliveryManagerProvider, Provider<ImageLoader> imageLoaderProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.deliveryManagerProvider = deliveryManagerProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  /**
   * Returns a new injector around the given providers; it adds nothing beyond the constructor.
   */
  public static MembersInjector<DeliveryUrgentFragment> create(
      Provider<AccountManager> accountManagerProvider,
      Provider<DeliveryManager> deliveryManagerProvider, Provider<ImageLoader> imageLoaderProvider) {
    return new DeliveryUrgentFragment_MembersInjector(accountManagerProvider, deliveryManagerProvider, imageLoaderProvider);
  }

  @Override
  public void injectMembers(DeliveryUrgentFragment instance) {
    injectAccountManager(instance, accountManagerProvider.get());
    injectDeliveryManager(instance, deliveryManagerProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  /**
   * Each static setter assigns a single field, so a caller can set one dependency without the
   * providers.
   */
  public static void injectAccountManager(DeliveryUrgentFragment instance,
      AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectDeliveryManager(DeliveryUrgentFragment instance,
      DeliveryManager deliveryManager) {
    instance.deliveryManager = deliveryManager;
  }

  public static void injectImageLoader(DeliveryUrgentFragment instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
