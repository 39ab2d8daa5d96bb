/*
 * Dagger module that binds a single DeeplinkStore, built by DeeplinkStore.create, at Singleton
 * scope.
 */
package com.quanelio.app.deeplink;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class DeeplinkModule {

  @Provides
  @Singleton
  DeeplinkStore deeplinkStore() {
    return DeeplinkStore.create();
  }

}
