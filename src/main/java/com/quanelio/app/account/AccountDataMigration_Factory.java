/*
 * Builds AccountDataMigration for dependency injection: get reads a Context from the provider and
 * passes it to newInstance, so each get call creates a new object.
 */
package com.quanelio.app.account;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountDataMigration_Factory implements Factory<AccountDataMigration> {
  private final Provider<Context> contextProvider;

  public AccountDataMigration_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AccountDataMigration get() {
    return newInstance(contextProvider.get());
  }

  public static AccountDataMigration_Factory create(Provider<Context> contextProvider) {
    return new AccountDataMigration_Factory(contextProvider);
  }

  /**
   * Skips the provider and builds directly from a given Context.
   */
  public static AccountDataMigration newInstance(Context context) {
    return new AccountDataMigration(context);
  }
}
