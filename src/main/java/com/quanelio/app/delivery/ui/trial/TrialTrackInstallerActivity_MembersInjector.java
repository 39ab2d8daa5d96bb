/*
 * Sets the two injected fields of TrialTrackInstallerActivity, the account manager and the trial
 * manager, from providers held since construction. injectMembers calls get on each provider in
 * that order and passes the results to the static setters, which write the package-visible fields
 * directly. The activity calls App.component().inject in onCreate before it reads either field.
 */
package com.quanelio.app.delivery.ui.trial;

import com.quanelio.app.account.AccountManager;
import com.quanelio.app.trial.TrialManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrialTrackInstallerActivity_MembersInjector implements MembersInjector<TrialTrackInstallerActivity> {
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<TrialManager> trialManagerProvider;

  public TrialTrackInstallerActivity_MembersInjector(
      Provider<AccountManager> accountManagerProvider,
      Provider<TrialManager> trialManagerProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.trialManagerProvider = trialManagerProvider;
  }

  public static MembersInjector<TrialTrackInstallerActivity> create(
      Provider<AccountManager> accountManagerProvider,
      Provider<TrialManager> trialManagerProvider) {
    return new TrialTrackInstallerActivity_MembersInjector(accountManagerProvider, trialManagerProvider);
  }

  @Override
  public void injectMembers(TrialTrackInstallerActivity instance) {
    // Each call gets fresh values from the providers, so injecting again overwrites both fields.
    injectAccountManager(instance, accountManagerProvider.get());
    injectTrialManager(instance, trialManagerProvider.get());
  }

  public static void injectAccountManager(TrialTrackInstallerActivity instance,
      AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectTrialManager(TrialTrackInstallerActivity instance,
      TrialManager trialManager) {
    instance.trialManager = trialManager;
  }
}
