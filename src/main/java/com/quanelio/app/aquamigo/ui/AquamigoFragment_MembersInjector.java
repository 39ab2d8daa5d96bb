/*
 * Fills AquamigoFragment's public aquamigoManager field. injectMembers takes one instance from the
 * Provider per call and passes it to the static injectAquamigoManager, which does a plain field
 * write.
 */
package com.quanelio.app.aquamigo.ui;

import com.quanelio.app.aquamigo.AquamigoManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AquamigoFragment_MembersInjector implements MembersInjector<AquamigoFragment> {
  private final Provider<AquamigoManager> aquamigoManagerProvider;

  public AquamigoFragment_MembersInjector(Provider<AquamigoManager> aquamigoManagerProvider) {
    this.aquamigoManagerProvider = aquamigoManagerProvider;
  }

  public static MembersInjector<AquamigoFragment> create(
      Provider<AquamigoManager> aquamigoManagerProvider) {
    return new AquamigoFragment_MembersInjector(aquamigoManagerProvider);
  }

  @Override
  public void injectMembers(AquamigoFragment instance) {
    // get() runs on every injection, so the provider decides whether fragments share one manager.
    injectAquamigoManager(instance, aquamigoManagerProvider.get());
  }

  public static void injectAquamigoManager(AquamigoFragment instance,
      AquamigoManager aquamigoManager) {
    instance.aquamigoManager = aquamigoManager;
  }
}
