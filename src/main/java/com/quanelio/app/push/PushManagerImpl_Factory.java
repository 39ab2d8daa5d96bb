/*
 * Builds PushManagerImpl from one Provider per constructor argument. get resolves every provider
 * again and calls newInstance, so it returns a new object each time; keeping a single instance is
 * left to whatever wraps this factory. The static create and newInstance methods build the factory
 * or the manager directly, with arguments in the constructor's order.
 */
package com.quanelio.app.push;

import android.content.Context;

import com.quanelio.app.account.AccountManager;
import com.quanelio.app.deeplink.DeeplinkStore;
import com.quanelio.core.ActivityStack;
import com.quanelio.core.api.ApiBodyFactory;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class PushManagerImpl_Factory implements Factory<PushManagerImpl> {
  private final Provider<Context> contextProvider;

  /**
   * Holds the plain AccountManager provider. get wraps it in a Lazy instead of resolving it.
   */
  private final Provider<AccountManager> accountManagerLazyProvider;

  private final Provider<PushApi> apiProvider;

  private final Provider<ApiBodyFactory> apiBodyFactoryProvider;

  private final Provider<ActivityStack> activityStackProvider;

  private final Provider<DeeplinkStore> deeplinkStoreProvider;

  private final Provider<PushHandler> pushHandlerProvider;

  private final Provider<PushToken> pushTokenProvider;

  public PushManagerImpl_Factory(Provider<Context> contextProvider,
      Provider<AccountManager> accountManagerLazyProvider, Provider<PushApi> apiProvider,
      Provider<ApiBodyFactory> apiBodyFactoryProvider,
      Provider<ActivityStack> activityStackProvider,
      Provider<DeeplinkStore> deeplinkStoreProvider, Provider<PushHandler> pushHandlerProvider,
      Provider<PushToken> pushTokenProvider) {
    this.contextProvider = contextProvider;
    this.accountManagerLazyProvider = accountManagerLazyProvider;
    this.apiProvider = apiProvider;
    this.apiBodyFactoryProvider = apiBodyFactoryProvider;
    this.activityStackProvider = activityStackProvider;
    this.deeplinkStoreProvider = deeplinkStoreProvider;
    this.pushHandlerProvider = pushHandlerProvider;
    this.pushTokenProvider = pushTokenProvider;
  }

  @Override
  public PushManagerImpl get() {
    // DoubleCheck.lazy wraps the provider, so the AccountManager is fetched on the first Lazy.get
    // and that same instance is returned afterwards. Every other provider is resolved here, before
    // the constructor runs.
    return newInstance(contextProvider.get(), DoubleCheck.lazy(accountManagerLazyProvider), apiProvider.get(), apiBodyFactoryProvider.get(), activityStackProvider.get(), deeplinkStoreProvider.get(), pushHandlerProvider.get(), pushTokenProvider.get());
  }

  public static PushManagerImpl_Factory create(Provider<Context> contextProvider,
      Provider<AccountManager> accountManagerLazyProvider, Provider<PushApi> apiProvider,
      Provider<ApiBodyFactory> apiBodyFactoryProvider,
      Provider<ActivityStack> activityStackProvider,
      Provider<DeeplinkStore> deeplinkStoreProvider, Provider<PushHandler> pushHandlerProvider,
      Provider<PushToken> pushTokenProvider) {
    // Only stores the providers. Nothing is resolved until get is called.
    return new PushManagerImpl_Factory(contextProvider, accountManagerLazyProvider, apiProvider, apiBodyFactoryProvider, activityStackProvider, deeplinkStoreProvider, pushHandlerProvider, pushTokenProvider);
  }

  /**
   * Argument order must match the PushManagerImpl constructor. The Lazy is passed through
   * unchanged.
   */
  public static PushManagerImpl newInstance(Context context, Lazy<AccountManager> accountManagerLazy,
      PushApi api, ApiBodyFactory apiBodyFactory, ActivityStack activityStack,
      DeeplinkStore deeplinkStore, PushHandler pushHandler, PushToken pushToken) {
    return new PushManagerImpl(context, accountManagerLazy, api, apiBodyFactory, activityStack, deeplinkStore, pushHandler, pushToken);
  }
}
