/*
 * Fills the eleven non-constructor fields of an existing AccountManagerImpl. injectMembers pulls a
 * value from each provider and hands it to a static setter. AccountManagerImpl_Factory.get also
 * calls those setters directly, so both paths write the same fields. Each setter takes the
 * instance as Object and casts it, so passing anything other than an AccountManagerImpl fails with
 * ClassCastException.
 */
package com.quanelio.app.account;

import com.quanelio.AppMessage;
import com.quanelio.app.account.api.AccountApi;
import com.quanelio.app.account.api.AuthenticationApi;
import com.quanelio.app.account.api.OCRApi;
import com.quanelio.app.promo.PromoService;
import com.quanelio.app.push.PushManager;
import com.quanelio.core.NotEncryption;
import com.quanelio.core.api.ApiBodyFactory;
import com.quanelio.core.remoteconfig.RemoteConfig;
import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountManagerImpl_MembersInjector implements
    MembersInjector<AccountManagerImpl> {
  /**
   * Each of the eleven providers pairs with the static setter of the same field below; adding an
   * injected field needs a new provider, constructor argument, setter and injectMembers call.
   */
  private final Provider<AuthenticationApi> apiProvider;

  private final Provider<AccountApi> accountApiProvider;

  private final Provider<OCRApi> ocrApiProvider;

  private final Provider<NotEncryption> notEncryptionProvider;

  private final Provider<ApiBodyFactory> apiBodyFactoryProvider;

  private final Provider<PushManager> pushManagerProvider;

  private final Provider<AccountDataMigration> accountDataMigrationProvider;

  private final Provider<PromoService> promoServiceProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<AppMessage> appMessageProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Stores the providers only; the dependencies themselves are fetched in injectMembers.
   */
  public AccountManagerImpl_MembersInjector(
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

  /**
   * Static equivalent of the constructor, taking the providers in the same order.
   */
  public static MembersInjector<AccountManagerImpl> create(Provider<AuthenticationApi> apiProvider,
      Provider<AccountApi> accountApiProvider, Provider<OCRApi> ocrApiProvider,
      Provider<NotEncryption> notEncryptionProvider,
      Provider<ApiBodyFactory> apiBodyFactoryProvider, Provider<PushManager> pushManagerProvider,
      Provider<AccountDataMigration> accountDataMigrationProvider,
      Provider<PromoService> promoServiceProvider, Provider<RemoteConfig> remoteConfigProvider,
      Provider<AppMessage> appMessageProvider, Provider<Gson> gsonProvider) {
    return new AccountManagerImpl_MembersInjector(apiProvider, accountApiProvider, ocrApiProvider, notEncryptionProvider, apiBodyFactoryProvider, pushManagerProvider, accountDataMigrationProvider, promoServiceProvider, remoteConfigProvider, appMessageProvider, gsonProvider);
  }

  @Override
  public void injectMembers(AccountManagerImpl instance) {
    // Each provider is asked once per call, so injecting the same instance twice replaces its
    // fields, and unscoped bindings then supply new objects.
    injectApi(instance, apiProvider.get());
    injectAccountApi(instance, accountApiProvider.get());
    injectOcrApi(instance, ocrApiProvider.get());
    injectNotEncryption(instance, notEncryptionProvider.get());
    injectApiBodyFactory(instance, apiBodyFactoryProvider.get());
    injectPushManager(instance, pushManagerProvider.get());
    injectAccountDataMigration(instance, accountDataMigrationProvider.get());
    injectPromoService(instance, promoServiceProvider.get());
    injectRemoteConfig(instance, remoteConfigProvider.get());
    injectAppMessage(instance, appMessageProvider.get());
    injectGson(instance, gsonProvider.get());
  }

  /**
   * Writes the field directly, which works only while the field stays non-private in this package;
   * making it private breaks this setter and every setter like it.
   */
  public static void injectApi(Object instance, AuthenticationApi api) {
    ((AccountManagerImpl) instance).api = api;
  }

  public static void injectAccountApi(Object instance, AccountApi accountApi) {
    ((AccountManagerImpl) instance).accountApi = accountApi;
  }

  public static void injectOcrApi(Object instance, OCRApi ocrApi) {
    ((AccountManagerImpl) instance).ocrApi = ocrApi;
  }

  public static void injectNotEncryption(Object instance, NotEncryption notEncryption) {
    ((AccountManagerImpl) instance).notEncryption = notEncryption;
  }

  public static void injectApiBodyFactory(Object instance, ApiBodyFactory apiBodyFactory) {
    ((AccountManagerImpl) instance).apiBodyFactory = apiBodyFactory;
  }

  public static void injectPushManager(Object instance, PushManager pushManager) {
    ((AccountManagerImpl) instance).pushManager = pushManager;
  }

  /**
   * Both parameters are Object, so passing the wrong dependency type still compiles and fails only
   * at runtime, on the cast to AccountDataMigration.
   */
  public static void injectAccountDataMigration(Object instance,
      Object accountDataMigration) {
    ((AccountManagerImpl) instance).accountDataMigration = (AccountDataMigration) accountDataMigration;
  }

  public static void injectPromoService(Object instance, PromoService promoService) {
    ((AccountManagerImpl) instance).promoService = promoService;
  }

  public static void injectRemoteConfig(Object instance, RemoteConfig remoteConfig) {
    ((AccountManagerImpl) instance).remoteConfig = remoteConfig;
  }

  public static void injectAppMessage(Object instance, AppMessage appMessage) {
    ((AccountManagerImpl) instance).appMessage = appMessage;
  }

  /**
   * Last field written, both here and in AccountManagerImpl_Factory.get.
   */
  public static void injectGson(Object instance, Gson gson) {
    ((AccountManagerImpl) instance).gson = gson;
  }
}
