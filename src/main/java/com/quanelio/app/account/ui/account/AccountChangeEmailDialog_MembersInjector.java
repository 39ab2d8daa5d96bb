/*
 * Dagger MembersInjector for AccountChangeEmailDialog. It holds one provider per injected field.
 * injectMembers assigns the account manager, the error handler and the validators, in that order.
 * The account manager and validators are fetched right away. The error handler provider is wrapped
 * by DoubleCheck.lazy, so the handler is only obtained when the dialog first calls get(). The
 * static inject methods write the dialog's fields directly, so those fields must stay non-private.
 */
package com.quanelio.app.account.ui.account;

import com.quanelio.app.account.AccountManager;
import com.quanelio.core.InputValidators;
import com.quanelio.core.api.ApiErrorHandler;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class AccountChangeEmailDialog_MembersInjector implements MembersInjector<AccountChangeEmailDialog> {
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<ApiErrorHandler> apiErrorHandlerLazyProvider;

  private final Provider<InputValidators> inputValidatorsProvider;

  public AccountChangeEmailDialog_MembersInjector(Provider<AccountManager> accountManagerProvider, Provider<ApiErrorHandler> apiErrorHandlerLazyProvider, Provider<InputValidators> inputValidatorsProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.apiErrorHandlerLazyProvider = apiErrorHandlerLazyProvider;
    this.inputValidatorsProvider = inputValidatorsProvider;
  }

  /**
   * Static factory with the same effect as the constructor.
   */
  public static MembersInjector<AccountChangeEmailDialog> create(Provider<AccountManager> accountManagerProvider, Provider<ApiErrorHandler> apiErrorHandlerLazyProvider, Provider<InputValidators> inputValidatorsProvider) {
    return new AccountChangeEmailDialog_MembersInjector(accountManagerProvider, apiErrorHandlerLazyProvider, inputValidatorsProvider);
  }

  @Override
  public void injectMembers(AccountChangeEmailDialog instance) {
    injectAccountManager(instance, accountManagerProvider.get());
    // A new Lazy is made on every injectMembers call. Each dialog therefore memoizes its own
    // handler reference, while the provider decides whether the handler object itself is shared.
    injectApiErrorHandlerLazy(instance, DoubleCheck.lazy(apiErrorHandlerLazyProvider));
    injectInputValidators(instance, inputValidatorsProvider.get());
  }

  /**
   * Each inject method assigns one field and can be called on its own, without the other two.
   */
  public static void injectAccountManager(AccountChangeEmailDialog instance, AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectApiErrorHandlerLazy(AccountChangeEmailDialog instance, Lazy<ApiErrorHandler> apiErrorHandlerLazy) {
    instance.apiErrorHandlerLazy = apiErrorHandlerLazy;
  }

  public static void injectInputValidators(AccountChangeEmailDialog instance, InputValidators inputValidators) {
    instance.inputValidators = inputValidators;
  }
}
