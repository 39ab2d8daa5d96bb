/*
 * Dagger members injector that assigns a TrialManager into a TrialChurnFragment by asking its
 * provider on each injectMembers call.
 */
package com.quanelio.app.trial;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrialChurnFragment_MembersInjector implements MembersInjector<TrialChurnFragment> {
  private final Provider<TrialManager> trialManagerProvider;

  public TrialChurnFragment_MembersInjector(Provider<TrialManager> trialManagerProvider) {
    this.trialManagerProvider = trialManagerProvider;
  }

  public static MembersInjector<TrialChurnFragment> create(
      Provider<TrialManager> trialManagerProvider) {
    return new TrialChurnFragment_MembersInjector(trialManagerProvider);
  }

  @Override
  public void injectMembers(TrialChurnFragment instance) {
    // Queries the provider for every injected fragment instance.
    injectTrialManager(instance, trialManagerProvider.get());
  }

  public static void injectTrialManager(TrialChurnFragment instance, TrialManager trialManager) {
    // Writes the field directly, so trialManager must stay package-visible.
    instance.trialManager = trialManager;
  }
}
