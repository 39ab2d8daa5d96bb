/*
 * Dagger MembersInjector for ConfirmPinFragment. It stores providers for VibratorCompat and
 * AccountManager. On each injectMembers call it gets one instance from each and writes it straight
 * into the fragment's package-visible fields. The static inject methods let each field be set on
 * its own, and create is a factory matching the constructor.
 */
package com.quanelio.app.account.ui.authentication.confirmation;

import com.quanelio.app.account.AccountManager;
import com.quanelio.core.vibrator.VibratorCompat;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConfirmPinFragment_MembersInjector implements MembersInjector<ConfirmPinFragment> {
  private final Provider<VibratorCompat> vibratorCompatProvider;

  private final Provider<AccountManager> accountManagerProvider;

  public ConfirmPinFragment_MembersInjector(Provider<VibratorCompat> vibratorCompatProvider,
      Provider<AccountManager> accountManagerProvider) {
    this.vibratorCompatProvider = vibratorCompatProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  public static MembersInjector<ConfirmPinFragment> create(
      Provider<VibratorCompat> vibratorCompatProvider,
      Provider<AccountManager> accountManagerProvider) {
    return new ConfirmPinFragment_MembersInjector(vibratorCompatProvider, accountManagerProvider);
  }

  @Override
  public void injectMembers(ConfirmPinFragment instance) {
    injectVibratorCompat(instance, vibratorCompatProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
  }

  public static void injectVibratorCompat(ConfirmPinFragment instance,
      VibratorCompat vibratorCompat) {
    // No null check is made; whatever the provider returned is stored as is.
    instance.vibratorCompat = vibratorCompat;
  }

  public static void injectAccountManager(ConfirmPinFragment instance,
      AccountManager accountManager) {
    instance.accountManager = accountManager;
  }
}
