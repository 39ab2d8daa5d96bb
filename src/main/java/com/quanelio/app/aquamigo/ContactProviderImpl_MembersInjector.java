/*
 * Sets ContactProviderImpl's context field, either from the stored provider through injectMembers
 * or directly through injectContext.
 */
package com.quanelio.app.aquamigo;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactProviderImpl_MembersInjector implements MembersInjector<ContactProviderImpl> {
  private final Provider<Context> contextProvider;

  public ContactProviderImpl_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<ContactProviderImpl> create(Provider<Context> contextProvider) {
    return new ContactProviderImpl_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(ContactProviderImpl instance) {
    injectContext(instance, contextProvider.get());
  }

  /**
   * Casts the Object argument, so an instance of a different type throws ClassCastException.
   */
  public static void injectContext(Object instance, Context context) {
    ((ContactProviderImpl) instance).context = context;
  }
}
