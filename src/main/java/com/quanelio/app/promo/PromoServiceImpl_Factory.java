/*
 * Builds PromoServiceImpl objects for dependency injection. The constructor stores one Provider
 * for each field marked @Inject. get() first creates a bare instance through the no-argument
 * constructor, then assigns each field from its provider using the static helpers in
 * PromoServiceImpl_MembersInjector. The factory itself keeps no cached instance, so every get()
 * call asks each provider again and returns a new object.
 */
package com.quanelio.app.promo;

import com.quanelio.AppMessage;
import com.quanelio.app.promo.answer.AnswerManager;
import com.quanelio.app.survey.SurveyManager;
import com.squareup.picasso.Picasso;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PromoServiceImpl_Factory implements Factory<PromoServiceImpl> {
  private final Provider<Picasso> picassoProvider;

  private final Provider<SurveyManager> surveyManagerProvider;

  private final Provider<AnswerManager> answerManagerProvider;

  private final Provider<AppMessage> appMessageProvider;

  public PromoServiceImpl_Factory(
      Provider<Picasso> picassoProvider,
      Provider<SurveyManager> surveyManagerProvider,
      Provider<AnswerManager> answerManagerProvider,
      Provider<AppMessage> appMessageProvider) {
    this.picassoProvider = picassoProvider;
    this.surveyManagerProvider = surveyManagerProvider;
    this.answerManagerProvider = answerManagerProvider;
    this.appMessageProvider = appMessageProvider;
  }

  @Override
  public PromoServiceImpl get() {
    // At this point picasso, surveyManager, answerManager and appMessage are still null, so the
    // four inject calls below must finish before the instance is handed out.
    PromoServiceImpl instance = newInstance();
    PromoServiceImpl_MembersInjector.injectPicasso(instance, picassoProvider.get());
    PromoServiceImpl_MembersInjector.injectSurveyManager(instance, surveyManagerProvider.get());
    PromoServiceImpl_MembersInjector.injectAnswerManager(instance, answerManagerProvider.get());
    PromoServiceImpl_MembersInjector.injectAppMessage(instance, appMessageProvider.get());
    return instance;
  }

  /**
   * Only wraps the given providers; nothing is resolved until get() is called.
   */
  public static PromoServiceImpl_Factory create(
      Provider<Picasso> picassoProvider,
      Provider<SurveyManager> surveyManagerProvider,
      Provider<AnswerManager> answerManagerProvider,
      Provider<AppMessage> appMessageProvider) {
    return new PromoServiceImpl_Factory(
        picassoProvider, surveyManagerProvider, answerManagerProvider, appMessageProvider);
  }

  public static PromoServiceImpl newInstance() {
    return new PromoServiceImpl();
  }
}
