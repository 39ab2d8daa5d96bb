/*
 * Fills the injected fields of a DeliveryScheduledFragment through Dagger's MembersInjector
 * contract. Each of the five Providers is kept in a field, and injectMembers takes one value from
 * each provider and writes it into the matching fragment field, in this order: delivery manager,
 * account manager, remote config, support manager, image loader. The public static inject methods
 * each set a single field, so one field can be filled on its own without building an injector.
 * Writing the fields directly requires them to be reachable from this package, which means they
 * are not private.
 */
package com.quanelio.app.delivery.ui.detail.normal;

import com.quanelio.app.account.AccountManager;
import com.quanelio.app.customersupport.CustomerSupportManager;
import com.quanelio.app.delivery.DeliveryManager;
import com.quanelio.core.image.ImageLoader;
import com.quanelio.core.remoteconfig.RemoteConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeliveryScheduledFragment_MembersInjector implements MembersInjector<DeliveryScheduledFragment> {
  private final Provider<DeliveryManager> deliveryManagerProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<CustomerSupportManager> supportManagerProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  public DeliveryScheduledFragment_MembersInjector(
      Provider<DeliveryManager> deliveryManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<CustomerSupportManager> supportManagerProvider,
      Provider<ImageLoader> imageLoaderProvider) {
    this.deliveryManagerProvider = deliveryManagerProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.supportManagerProvider = supportManagerProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  /**
   * Static factory that does the same as the constructor, so callers can get a MembersInjector
   * typed against the interface.
   */
  public static MembersInjector<DeliveryScheduledFragment> create(
      Provider<DeliveryManager> deliveryManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<CustomerSupportManager> supportManagerProvider,
      Provider<ImageLoader> imageLoaderProvider) {
    return new DeliveryScheduledFragment_MembersInjector(deliveryManagerProvider, accountManagerProvider, remoteConfigProvider, supportManagerProvider, imageLoaderProvider);
  }

  /**
   * Each call asks every provider for a value again, so whether two fragments end up sharing one
   * instance depends only on the provider's scope. An exception thrown by a provider stops the
   * loop, leaving the fields after it unset.
   */
  @Override
  public void injectMembers(DeliveryScheduledFragment instance) {
    injectDeliveryManager(instance, deliveryManagerProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
    injectRemoteConfig(instance, remoteConfigProvider.get());
    injectSupportManager(instance, supportManagerProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  /**
   * Sets the field directly with no null check, so a null argument leaves the field null.
   */
  public static void injectDeliveryManager(DeliveryScheduledFragment instance,
      DeliveryManager deliveryManager) {
    instance.deliveryManager = deliveryManager;
  }

  public static void injectAccountManager(DeliveryScheduledFragment instance,
      AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectRemoteConfig(DeliveryScheduledFragment instance,
      RemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }

  public static void injectSupportManager(DeliveryScheduledFragment instance,
      CustomerSupportManager supportManager) {
    instance.supportManager = supportManager;
  }

  public static void injectImageLoader(DeliveryScheduledFragment instance,
      ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
