/*
 * Fills the four injected fields of a DeliveryHistoryFragment from Dagger providers. The
 * constructor, or create, keeps one provider per field. injectMembers asks each provider for a
 * value in a fixed order: account manager, delivery manager, survey manager, then Picasso. It
 * hands each value to the matching static inject method, which assigns the field directly. Each
 * static method can also be called on its own to set a single field.
 */
package com.quanelio.app.delivery.ui.history;

import com.quanelio.app.account.AccountManager;
import com.quanelio.app.delivery.DeliveryManager;
import com.quanelio.app.survey.SurveyManager;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeliveryHistoryFragment_MembersInjector implements MembersInjector<DeliveryHistoryFragment> {
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<DeliveryManager> managerProvider;

  private final Provider<SurveyManager> surveyManagerProvider;

  private final Provider<Picasso> picassoProvider;

  public DeliveryHistoryFragment_MembersInjector(Provider<AccountManager> accountManagerProvider,
      Provider<DeliveryManager> managerProvider, Provider<SurveyManager> surveyManagerProvider,
      Provider<Picasso> picassoProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.managerProvider = managerProvider;
    this.surveyManagerProvider = surveyManagerProvider;
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<DeliveryHistoryFragment> create(
      Provider<AccountManager> accountManagerProvider, Provider<DeliveryManager> managerProvider,
      Provider<SurveyManager> surveyManagerProvider, Provider<Picasso> picassoProvider) {
    return new DeliveryHistoryFragment_MembersInjector(accountManagerProvider, managerProvider, surveyManagerProvider, picassoProvider);
  }

  @Override
  public void injectMembers(DeliveryHistoryFragment instance) {
    // Every call to injectMembers queries each provider again, so injecting the same fragment
    // twice replaces all four fields with whatever the providers return at that moment.
    injectAccountManager(instance, accountManagerProvider.get());
    injectManager(instance, managerProvider.get());
    injectSurveyManager(instance, surveyManagerProvider.get());
    injectPicasso(instance, picassoProvider.get());
  }

  public static void injectAccountManager(DeliveryHistoryFragment instance,
      AccountManager accountManager) {
    // These setters write the fragment's fields directly, so those fields must stay non-private
    // and stay in this package.
    instance.accountManager = accountManager;
  }

  public static void injectManager(DeliveryHistoryFragment instance, DeliveryManager manager) {
    instance.manager = manager;
  }

  public static void injectSurveyManager(DeliveryHistoryFragment instance,
      SurveyManager surveyManager) {
    instance.surveyManager = surveyManager;
  }

  public static void injectPicasso(DeliveryHistoryFragment instance, Picasso picasso) {
    instance.picasso = picasso;
  }
}
