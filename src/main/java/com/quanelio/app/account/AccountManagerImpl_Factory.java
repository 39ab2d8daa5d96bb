/*
 * Creates AccountManagerImpl for injection in two stages. The constructor takes only the
 * SharedPreferencesFactory and ContractDao; the other eleven dependencies are then written
 * straight into fields through AccountManagerImpl_MembersInjector. Every get call pulls one value
 * from each of the thirteen providers, so unscoped dependencies arrive as new objects each time.
 * AccountModule_AccountManagerFactory receives the finished instance through a
 * Provider<AccountManagerImpl> and exposes it as AccountManager.
 */
package com.quanelio.app.account;

import com.quanelio.AppMessage;
import com.quanelio.app.account.api.AccountApi;
import com.quanelio.app.account.api.AuthenticationApi;
import com.quanelio.app.account.api.OCRApi;
import com.quanelio.app.account.db.ContractDao;
import com.quanelio.app.promo.PromoService;
import com.quanelio.app.push.PushManager;
import com.quanelio.core.NotEncryption;
import com.quanelio.core.SharedPreferencesFactory;
import com.quanelio.core.api.ApiBodyFactory;
import com.quanelio.core.remoteconfig.RemoteConfig;
import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountManagerImpl_Factory implements Factory<AccountManagerImpl> {
  /**
   * Supplies the SharedPreferencesFactory passed as the constructor's first argument; every other
   * provider except contractDaoProvider feeds field injection instead.
   */
  private final Provider<SharedPreferencesFactory> factoryProvider;

  private final Provider<ContractDao> contractDaoProvider;

  private final Provider<AuthenticationApi> apiProvider;

  private final Provider<AccountApi> accountApiProvider;

  private final Provider<OCRApi> ocrApiProvider;

  private final Provider<NotEncryption> notEncryptionProvider;

  private final Provider<ApiBodyFactory> apiBodyFactoryProvider;

  private final Provider<PushManager> pushManagerProvider;

  /**
   * Supplies the package-private AccountDataMigration, which is set through a setter that takes
   * and casts Object.
   */
  private final Provider<AccountDataMigration> accountDataMigrationProvider;

  private final Provider<PromoService> promoServiceProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<AppMessage> appMessageProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Only stores the providers; no dependency is obtained until get.
   */
  public AccountManagerImpl_Factory(
      Provider<SharedPreferencesFactory> factoryProvider,
      Provider<ContractDao> contractDaoProvider,
      Provider<AuthenticationApi> apiProvider,
      Provider<AccountApi> accountApiProvider,
      Provider<OCRApi> ocrApiProvider,
      Provider<NotEncryption> notEncryptionProvider,
      Provider<ApiBodyFactory> apiBodyFactoryProvider,
      Provider<PushManager> pushManagerProvider,
      Provider<AccountDataMigration> accountDataMigrationProvider,
      Provider<PromoService> promoServiceProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<AppMessage> appMessageProvider,
      Provider<Gson> gsonProvider) {
    this.factoryProvider = factoryProvider;
    this.contractDaoProvider = contractDaoProvider;
    this.apiProvider = apiProvider;
    this.accountApiProvider = accountApiProvider;
    this.ocrApiProvider = ocrApiProvider;
    this.notEncryptionProvider = notEncryptionProvider;
    this.apiBodyFactoryProvider = apiBodyFactoryProvider;
    this.pushManagerProvider = pushManagerProvider;
    this.accountDataMigrationProvider = accountDataMigrationProvider;
    this.promoServiceProvider = promoServiceProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.appMessageProvider = appMessageProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public AccountManagerImpl get() {
    // Constructor injection comes first, so code running inside the AccountManagerImpl constructor
    // can only use these two dependencies; the fields below are still null at that point.
    AccountManagerImpl instance = newInstance(factoryProvider.get(), contractDaoProvider.get());
    // The remaining eleven fields are assigned in the same order injectMembers uses, and the
    // instance is returned only after all of them are set.
    AccountManagerImpl_MembersInjector.injectApi(instance, apiProvider.get());
    AccountManagerImpl_MembersInjector.injectAccountApi(instance, accountApiProvider.get());
    AccountManagerImpl_MembersInjector.injectOcrApi(instance, ocrApiProvider.get());
    AccountManagerImpl_MembersInjector.injectNotEncryption(instance, notEncryptionProvider.get());
    AccountManagerImpl_MembersInjector.injectApiBodyFactory(instance, apiBodyFactoryProvider.get());
    AccountManagerImpl_MembersInjector.injectPushManager(instance, pushManagerProvider.get());
    AccountManagerImpl_MembersInjector.injectAccountDataMigration(instance, accountDataMigrationProvider.get());
    AccountManagerImpl_MembersInjector.injectPromoService(instance, promoServiceProvider.get());
    AccountManagerImpl_MembersInjector.injectRemoteConfig(instance, remoteConfigProvider.get());
    AccountManagerImpl_MembersInjector.injectAppMessage(instance, appMessageProvider.get());
    AccountManagerImpl_MembersInjector.injectGson(instance, gsonProvider.get());
    // Callers of get never receive a partly injected instance.
    return instance;
  }

  /**
   * create only wraps the providers, and nothing is resolved until get is called.
   */
  public static AccountManagerImpl_Factory create(
      Provider<SharedPreferencesFactory> factoryProvider,
      Provider<ContractDao> contractDaoProvider,
      Provider<AuthenticationApi> apiProvider,
      Provider<AccountApi> accountApiProvider,
      Provider<OCRApi> ocrApiProvider,
      Provider<NotEncryption> notEncryptionProvider,
      Provider<ApiBodyFactory> apiBodyFactoryProvider,
      Provider<PushManager> pushManagerProvider,
      Provider<AccountDataMigration> accountDataMigrationProvider,
      Provider<PromoService> promoServiceProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<AppMessage> appMessageProvider,
      Provider<Gson> gsonProvider) {
    return new AccountManagerImpl_Factory(factoryProvider, contractDaoProvider, apiProvider, accountApiProvider, ocrApiProvider, notEncryptionProvider, apiBodyFactoryProvider, pushManagerProvider, accountDataMigrationProvider, promoServiceProvider, remoteConfigProvider, appMessageProvider, gsonProvider);
  }

  /**
   * Builds the object without field injection; code calling this directly must inject the other
   * fields itself, for example through AccountManagerImpl_MembersInjector.injectMembers.
   */
  public static AccountManagerImpl newInstance(SharedPreferencesFactory factory,
      ContractDao contractDao) {
    return new AccountManagerImpl(factory, contractDao);
  }
}
