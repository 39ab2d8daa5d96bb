/*
 * Creates a TrialManagerImpl with its no-argument constructor, then fills its five injected fields
 * through TrialManagerImpl_MembersInjector's static setters. The AccountManager and RemoteConfig
 * providers are wrapped in DoubleCheck.lazy. They are resolved only on the first get() call on the
 * Lazy and then cached, so building the manager does not build those two services.
 */
package com.quanelio.app.trial;

import com.quanelio.AppMessage;
import com.quanelio.app.account.AccountManager;
import com.quanelio.core.api.ApiBodyFactory;
import com.quanelio.core.remoteconfig.RemoteConfig;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrialManagerImpl_Factory implements Factory<TrialManagerImpl> {
  /**
   * The five providers are kept in the same order as the fields they fill in TrialManagerImpl.
   */
  private final Provider<TrialApi> trialApiProvider;

  private final Provider<AppMessage> appMessageProvider;

  private final Provider<ApiBodyFactory> apiBodyFactoryProvider;

  private final Provider<AccountManager> accountManagerLazyProvider;

  private final Provider<RemoteConfig> abTestLazyProvider;

  public TrialManagerImpl_Factory(Provider<TrialApi> trialApiProvider,
      Provider<AppMessage> appMessageProvider, Provider<ApiBodyFactory> apiBodyFactoryProvider,
      Provider<AccountManager> accountManagerLazyProvider,
      Provider<RemoteConfig> abTestLazyProvider) {
    this.trialApiProvider = trialApiProvider;
    this.appMessageProvider = appMessageProvider;
    this.apiBodyFactoryProvider = apiBodyFactoryProvider;
    this.accountManagerLazyProvider = accountManagerLazyProvider;
    this.abTestLazyProvider = abTestLazyProvider;
  }

  @Override
  public TrialManagerImpl get() {
    // Fields are assigned after construction, so the empty constructor must not use any of them.
    TrialManagerImpl instance = newInstance();
    TrialManagerImpl_MembersInjector.injectTrialApi(instance, trialApiProvider.get());
    TrialManagerImpl_MembersInjector.injectAppMessage(instance, appMessageProvider.get());
    TrialManagerImpl_MembersInjector.injectApiBodyFactory(instance, apiBodyFactoryProvider.get());
    // Each get() call wraps the provider in a new Lazy, so each new instance caches its own
    // resolution.
    TrialManagerImpl_MembersInjector.injectAccountManagerLazy(instance, DoubleCheck.lazy(accountManagerLazyProvider));
    TrialManagerImpl_MembersInjector.injectAbTestLazy(instance, DoubleCheck.lazy(abTestLazyProvider));
    return instance;
  }

  public static TrialManagerImpl_Factory create(Provider<TrialApi> trialApiProvider,
      Provider<AppMessage> appMessageProvider, Provider<ApiBodyFactory> apiBodyFactoryProvider,
      Provider<AccountManager> accountManagerLazyProvider,
      Provider<RemoteConfig> abTestLazyProvider) {
    return new TrialManagerImpl_Factory(trialApiProvider, appMessageProvider, apiBodyFactoryProvider, accountManagerLazyProvider, abTestLazyProvider);
  }

  /**
   * Builds the instance without dependencies. The caller must inject the fields before using it.
   */
  public static TrialManagerImpl newInstance() {
    return new TrialManagerImpl();
  }
}
