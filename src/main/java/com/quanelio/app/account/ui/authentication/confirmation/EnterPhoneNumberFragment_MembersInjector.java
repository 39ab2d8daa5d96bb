/*
 * Assigns EnterPhoneNumberFragment's two injected fields, AccountManager and InputValidators, from
 * Dagger providers. injectMembers calls each provider once per injection and passes the result to
 * a static setter that writes the package-visible field directly. create is a static shorthand for
 * the constructor. The setters can also be called on their own to place a specific instance into a
 * fragment.
 */
package com.quanelio.app.account.ui.authentication.confirmation;

import com.quanelio.app.account.AccountManager;
import com.quanelio.core.InputValidators;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EnterPhoneNumberFragment_MembersInjector implements MembersInjector<EnterPhoneNumberFragment> {
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<InputValidators> inputValidatorsProvider;

  public EnterPhoneNumberFragment_MembersInjector(Provider<AccountManager> accountManagerProvider,
      Provider<InputValidators> inputValidatorsProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.inputValidatorsProvider = inputValidatorsProvider;
  }

  public static MembersInjector<EnterPhoneNumberFragment> create(
      Provider<AccountManager> accountManagerProvider,
      Provider<InputValidators> inputValidatorsProvider) {
    return new EnterPhoneNumberFragment_MembersInjector(accountManagerProvider, inputValidatorsProvider);
  }

  @Override
  public void injectMembers(EnterPhoneNumberFragment instance) {
    // The two fields are independent, so the order of these assignments does not change the
    // result.
    injectAccountManager(instance, accountManagerProvider.get());
    injectInputValidators(instance, inputValidatorsProvider.get());
  }

  public static void injectAccountManager(EnterPhoneNumberFragment instance,
      AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectInputValidators(EnterPhoneNumberFragment instance,
      InputValidators inputValidators) {
    instance.inputValidators = inputValidators;
  }
}
