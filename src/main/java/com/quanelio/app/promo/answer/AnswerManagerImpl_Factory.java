/*
 * Creates AnswerManagerImpl in two steps: first the empty constructor, then field injection of the
 * body factory and the API taken from the two providers. Each get() call yields a new instance.
 */
package com.quanelio.app.promo.answer;

import com.quanelio.app.promo.answer.api.AnswerApi;
import com.quanelio.core.api.ApiBodyFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnswerManagerImpl_Factory implements Factory<AnswerManagerImpl> {
  private final Provider<ApiBodyFactory> apiBodyFactoryProvider;

  private final Provider<AnswerApi> apiProvider;

  public AnswerManagerImpl_Factory(
      Provider<ApiBodyFactory> apiBodyFactoryProvider, Provider<AnswerApi> apiProvider) {
    this.apiBodyFactoryProvider = apiBodyFactoryProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public AnswerManagerImpl get() {
    // Construction has to come first because both fields are set only afterwards. Until then,
    // sendAnswer would find them null.
    AnswerManagerImpl instance = newInstance();
    AnswerManagerImpl_MembersInjector.injectApiBodyFactory(instance, apiBodyFactoryProvider.get());
    AnswerManagerImpl_MembersInjector.injectApi(instance, apiProvider.get());
    return instance;
  }

  public static AnswerManagerImpl_Factory create(
      Provider<ApiBodyFactory> apiBodyFactoryProvider, Provider<AnswerApi> apiProvider) {
    return new AnswerManagerImpl_Factory(apiBodyFactoryProvider, apiProvider);
  }

  /**
   * Used by get(). The returned object has neither dependency set yet.
   */
  public static AnswerManagerImpl newInstance() {
    return new AnswerManagerImpl();
  }
}
