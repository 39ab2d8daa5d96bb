/*
 * Fills the injected fields of an existing TrialManagerImpl from the given providers.
 * injectMembers sets all five fields in one pass. The static per-field setters are also called
 * directly by TrialManagerImpl_Factory. Direct field assignment works because the fields are
 * package-private and this class is in the same package. The two Lazy fields get DoubleCheck
 * wrappers that defer the provider call until first use.
 */
package com.quanelio.app.trial;

import com.quanelio.AppMessage;
import com.quanelio.app.account.AccountManager;
import com.quanelio.core.api.ApiBodyFactory;
import com.quanelio.core.remoteconfig.RemoteConfig;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class TrialManagerImpl_MembersInjector implements MembersInjector<TrialManagerImpl> {
  private final Provider<TrialApi> trialApiProvider;

  private final Provider<AppMessage> appMessageProvider;

  private final Provider<ApiBodyFactory> apiBodyFactoryProvider;

  private final Provider<AccountManager> accountManagerLazyProvider;

  private final Provider<RemoteConfig> abTestLazyProvider;

  public TrialManagerImpl_MembersInjector(Provider<TrialApi> trialApiProvider,
      Provider<AppMessage> appMessageProvider, Provider<ApiBodyFactory> apiBodyFactoryProvider,
      Provider<AccountManager> accountManagerLazyProvider,
      Provider<RemoteConfig> abTestLazyProvider) {
    this.trialApiProvider = trialApiProvider;
    this.appMessageProvider = appMessageProvider;
    this.apiBodyFactoryProvider = apiBodyFactoryProvider;
    this.accountManagerLazyProvider = accountManagerLazyProvider;
    this.abTestLazyProvider = abTestLazyProvider;
  }

  public static MembersInjector<TrialManagerImpl> create(Provider<TrialApi> trialApiProvider,
      Provider<AppMessage> appMessageProvider, Provider<ApiBodyFactory> apiBodyFactoryProvider,
      Provider<AccountManager> accountManagerLazyProvider,
      Provider<RemoteConfig> abTestLazyProvider) {
    return new TrialManagerImpl_MembersInjector(trialApiProvider, appMessageProvider, apiBodyFactoryProvider, accountManagerLazyProvider, abTestLazyProvider);
  }

  /**
   * Eager fields call their provider immediately. The two Lazy fields store wrappers and do not
   * call their providers here.
   */
  @Override
  public void injectMembers(TrialManagerImpl instance) {
    injectTrialApi(instance, trialApiProvider.get());
    injectAppMessage(instance, appMessageProvider.get());
    injectApiBodyFactory(instance, apiBodyFactoryProvider.get());
    // The AccountManager is looked up only when a TrialManagerImpl method first calls get() on
    // this Lazy, and the result is then reused.
    injectAccountManagerLazy(instance, DoubleCheck.lazy(accountManagerLazyProvider));
    injectAbTestLazy(instance, DoubleCheck.lazy(abTestLazyProvider));
  }

  /**
   * These setters take Object and cast it, so passing anything other than a TrialManagerImpl
   * throws ClassCastException.
   */
  public static void injectTrialApi(Object instance, TrialApi trialApi) {
    ((TrialManagerImpl) instance).trialApi = trialApi;
  }

  public static void injectAppMessage(Object instance, AppMessage appMessage) {
    ((TrialManagerImpl) instance).appMessage = appMessage;
  }

  public static void injectApiBodyFactory(Object instance,
      ApiBodyFactory apiBodyFactory) {
    ((TrialManagerImpl) instance).apiBodyFactory = apiBodyFactory;
  }

  /**
   * The Lazy is stored as given, so whether later get() calls reuse one AccountManager depends on
   * the Lazy passed in.
   */
  public static void injectAccountManagerLazy(Object instance,
      Lazy<AccountManager> accountManagerLazy) {
    ((TrialManagerImpl) instance).accountManagerLazy = accountManagerLazy;
  }

  public static void injectAbTestLazy(Object instance, Lazy<RemoteConfig> abTestLazy) {
    ((TrialManagerImpl) instance).abTestLazy = abTestLazy;
  }
}
