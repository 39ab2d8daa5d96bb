/*
 * Dagger factory that gets a BlogEntryProviderImpl from its provider and passes it through
 * SocialModule's binding method to supply BlogEntryProvider.
 */
package com.quanelio.app.social;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SocialModule_BlogEntryProviderFactory implements Factory<BlogEntryProvider> {
  private final SocialModule module;

  private final Provider<BlogEntryProviderImpl> implProvider;

  public SocialModule_BlogEntryProviderFactory(
      SocialModule module, Provider<BlogEntryProviderImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public BlogEntryProvider get() {
    return blogEntryProvider(module, implProvider.get());
  }

  public static SocialModule_BlogEntryProviderFactory create(
      SocialModule module, Provider<BlogEntryProviderImpl> implProvider) {
    return new SocialModule_BlogEntryProviderFactory(module, implProvider);
  }

  public static BlogEntryProvider blogEntryProvider(SocialModule module, Object impl) {
    // Casts the Object argument back to the implementation type and throws if the module method
    // returns null.
    return Preconditions.checkNotNullFromProvides(module.blogEntryProvider((BlogEntryProviderImpl) impl));
  }
}
