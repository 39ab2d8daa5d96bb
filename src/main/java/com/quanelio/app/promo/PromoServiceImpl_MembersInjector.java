/*
 * Fills the four @Inject fields of an existing PromoServiceImpl from providers. injectMembers
 * takes one value from each provider and writes it through the static inject methods. The factory
 * also calls those static methods directly, without creating an injector. Each helper assigns the
 * field directly, which works only because those fields are not private in PromoServiceImpl.
 */
package com.quanelio.app.promo;

import com.quanelio.AppMessage;
import com.quanelio.app.promo.answer.AnswerManager;
import com.quanelio.app.survey.SurveyManager;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PromoServiceImpl_MembersInjector implements MembersInjector<PromoServiceImpl> {
  private final Provider<Picasso> picassoProvider;

  private final Provider<SurveyManager> surveyManagerProvider;

  private final Provider<AnswerManager> answerManagerProvider;

  private final Provider<AppMessage> appMessageProvider;

  public PromoServiceImpl_MembersInjector(
      Provider<Picasso> picassoProvider,
      Provider<SurveyManager> surveyManagerProvider,
      Provider<AnswerManager> answerManagerProvider,
      Provider<AppMessage> appMessageProvider) {
    this.picassoProvider = picassoProvider;
    this.surveyManagerProvider = surveyManagerProvider;
    this.answerManagerProvider = answerManagerProvider;
    this.appMessageProvider = appMessageProvider;
  }

  public static MembersInjector<PromoServiceImpl> create(
      Provider<Picasso> picassoProvider,
      Provider<SurveyManager> surveyManagerProvider,
      Provider<AnswerManager> answerManagerProvider,
      Provider<AppMessage> appMessageProvider) {
    return new PromoServiceImpl_MembersInjector(
        picassoProvider, surveyManagerProvider, answerManagerProvider, appMessageProvider);
  }

  @Override
  public void injectMembers(PromoServiceImpl instance) {
    injectPicasso(instance, picassoProvider.get());
    injectSurveyManager(instance, surveyManagerProvider.get());
    injectAnswerManager(instance, answerManagerProvider.get());
    injectAppMessage(instance, appMessageProvider.get());
  }

  /**
   * The parameter is typed Object and cast, so passing something other than a PromoServiceImpl
   * throws ClassCastException. The value is stored as given, with no null check.
   */
  public static void injectPicasso(Object instance, Picasso picasso) {
    ((PromoServiceImpl) instance).picasso = picasso;
  }

  public static void injectSurveyManager(Object instance, SurveyManager surveyManager) {
    ((PromoServiceImpl) instance).surveyManager = surveyManager;
  }

  public static void injectAnswerManager(Object instance, AnswerManager answerManager) {
    ((PromoServiceImpl) instance).answerManager = answerManager;
  }

  public static void injectAppMessage(Object instance, AppMessage appMessage) {
    ((PromoServiceImpl) instance).appMessage = appMessage;
  }
}
