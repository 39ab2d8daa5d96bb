/*
 * Builds ContactProviderImpl with its no-argument constructor and then sets the context field from
 * the provider. Each get() returns a new instance.
 */
package com.quanelio.app.aquamigo;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContactProviderImpl_Factory implements Factory<ContactProviderImpl> {
  private final Provider<Context> contextProvider;

  public ContactProviderImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ContactProviderImpl get() {
    ContactProviderImpl instance = newInstance();
    ContactProviderImpl_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static ContactProviderImpl_Factory create(Provider<Context> contextProvider) {
    return new ContactProviderImpl_Factory(contextProvider);
  }

  /**
   * Returns an instance without a context, which must be injected before contacts() is subscribed
   * to.
   */
  public static ContactProviderImpl newInstance() {
    return new ContactProviderImpl();
  }
}
