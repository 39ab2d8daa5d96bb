/*
 * Writes the ApiBodyFactory and AnswerApi dependencies into an existing AnswerManagerImpl. It does
 * this either through injectMembers with its stored providers, or through the static setters that
 * AnswerManagerImpl_Factory calls directly.
 */
package com.quanelio.app.promo.answer;

import com.quanelio.app.promo.answer.api.AnswerApi;
import com.quanelio.core.api.ApiBodyFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AnswerManagerImpl_MembersInjector implements MembersInjector<AnswerManagerImpl> {
  private final Provider<ApiBodyFactory> apiBodyFactoryProvider;

  private final Provider<AnswerApi> apiProvider;

  public AnswerManagerImpl_MembersInjector(
      Provider<ApiBodyFactory> apiBodyFactoryProvider, Provider<AnswerApi> apiProvider) {
    this.apiBodyFactoryProvider = apiBodyFactoryProvider;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<AnswerManagerImpl> create(
      Provider<ApiBodyFactory> apiBodyFactoryProvider, Provider<AnswerApi> apiProvider) {
    return new AnswerManagerImpl_MembersInjector(apiBodyFactoryProvider, apiProvider);
  }

  @Override
  public void injectMembers(AnswerManagerImpl instance) {
    // Each provider is asked for a value again on every call.
    injectApiBodyFactory(instance, apiBodyFactoryProvider.get());
    injectApi(instance, apiProvider.get());
  }

  /**
   * Takes an Object and casts it, so passing anything other than an AnswerManagerImpl throws
   * ClassCastException. It can assign the field directly because both classes share a package.
   */
  public static void injectApiBodyFactory(Object instance, ApiBodyFactory apiBodyFactory) {
    ((AnswerManagerImpl) instance).apiBodyFactory = apiBodyFactory;
  }

  public static void injectApi(Object instance, AnswerApi api) {
    ((AnswerManagerImpl) instance).api = api;
  }
}
