/*
 * Assigns the fragment's four injected fields from Dagger providers. injectMembers pulls each
 * dependency and writes it straight into the package-private field. AccountManager is instead
 * wrapped with DoubleCheck.lazy, so its provider is only called on the first get and that instance
 * is then reused. The static per-field methods let one field be set without the others.
 */
package com.quanelio.app.customersupport.ui.main;

import com.quanelio.app.account.AccountManager;
import com.quanelio.app.customersupport.CustomerSupportManager;
import com.quanelio.app.notification.NotifManager;
import com.quanelio.core.remoteconfig.RemoteConfig;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Holds one provider per injected field, all fixed at construction.
 */
public final class CustomerSupportFragment_MembersInjector implements MembersInjector<CustomerSupportFragment> {
  private final Provider<CustomerSupportManager> managerProvider;

  private final Provider<NotifManager> notifManagerProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  public CustomerSupportFragment_MembersInjector(
      Provider<CustomerSupportManager> managerProvider,
      Provider<NotifManager> notifManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    this.managerProvider = managerProvider;
    this.notifManagerProvider = notifManagerProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  public static MembersInjector<CustomerSupportFragment> create(
      Provider<CustomerSupportManager> managerProvider,
      Provider<NotifManager> notifManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    return new CustomerSupportFragment_MembersInjector(managerProvider, notifManagerProvider, accountManagerProvider, remoteConfigProvider);
  }

  /**
   * Manager, NotifManager and RemoteConfig are resolved eagerly here, each through a single
   * provider call per injection.
   */
  @Override
  public void injectMembers(CustomerSupportFragment instance) {
    injectManager(instance, managerProvider.get());
    injectNotifManager(instance, notifManagerProvider.get());
    // Nothing is resolved at this point; the Lazy defers the AccountManager lookup until the
    // fragment first calls get.
    injectAccountManager(instance, DoubleCheck.lazy(accountManagerProvider));
    injectRemoteConfig(instance, remoteConfigProvider.get());
  }

  public static void injectManager(CustomerSupportFragment instance,
      CustomerSupportManager manager) {
    instance.manager = manager;
  }

  public static void injectNotifManager(CustomerSupportFragment instance,
      NotifManager notifManager) {
    instance.notifManager = notifManager;
  }

  public static void injectAccountManager(CustomerSupportFragment instance,
      Lazy<AccountManager> accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectRemoteConfig(CustomerSupportFragment instance,
      RemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }
}
