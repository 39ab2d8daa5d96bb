/*
 * Supplies an OCRApi to Dagger by passing a Gson, taken fresh from the injected provider on each
 * get call, to the AccountModule's ocrApi method.
 */
package com.quanelio.app.account;

import com.quanelio.app.account.api.OCRApi;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountModule_OcrApiFactory implements Factory<OCRApi> {
  private final AccountModule module;

  private final Provider<Gson> gsonProvider;

  public AccountModule_OcrApiFactory(AccountModule module, Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public OCRApi get() {
    return ocrApi(module, gsonProvider.get());
  }

  public static AccountModule_OcrApiFactory create(AccountModule module,
      Provider<Gson> gsonProvider) {
    return new AccountModule_OcrApiFactory(module, gsonProvider);
  }

  public static OCRApi ocrApi(AccountModule instance, Gson gson) {
    // A null returned by the module's ocrApi method is turned into an exception here instead of
    // reaching injection sites.
    return Preconditions.checkNotNullFromProvides(instance.ocrApi(gson));
  }
}
