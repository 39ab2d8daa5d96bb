/*
 * Supplies ContractDao by pulling AppDb from its provider and calling AccountModule.contractDao.
 * Preconditions.checkNotNullFromProvides then turns a null DAO into an immediate
 * NullPointerException instead of a failure at first use.
 */
package com.quanelio.app.account;

import com.quanelio.AppDb;
import com.quanelio.app.account.db.ContractDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountModule_ContractDaoFactory implements Factory<ContractDao> {
  private final AccountModule module;

  private final Provider<AppDb> appDbProvider;

  public AccountModule_ContractDaoFactory(AccountModule module, Provider<AppDb> appDbProvider) {
    this.module = module;
    this.appDbProvider = appDbProvider;
  }

  @Override
  public ContractDao get() {
    // The database is fetched on each get; reuse of a single DAO depends on the scoping applied
    // around this factory.
    return contractDao(module, appDbProvider.get());
  }

  public static AccountModule_ContractDaoFactory create(AccountModule module,
      Provider<AppDb> appDbProvider) {
    return new AccountModule_ContractDaoFactory(module, appDbProvider);
  }

  public static ContractDao contractDao(AccountModule instance, AppDb appDb) {
    return Preconditions.checkNotNullFromProvides(instance.contractDao(appDb));
  }
}
