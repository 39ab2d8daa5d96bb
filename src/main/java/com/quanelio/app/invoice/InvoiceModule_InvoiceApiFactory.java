/*
 * Supplies InvoiceApi by calling InvoiceModule.invoiceApi with an ApiBuilder and a Retrofit taken
 * from the stored providers. The static invoiceApi method holds that call so it can be used
 * without a factory object, and it rejects a null result from the module.
 */
package com.quanelio.app.invoice;

import com.quanelio.app.invoice.api.InvoiceApi;
import com.quanelio.core.api.ApiBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class InvoiceModule_InvoiceApiFactory implements Factory<InvoiceApi> {
  private final InvoiceModule module;

  private final Provider<ApiBuilder> builderProvider;

  private final Provider<Retrofit> retrofitProvider;

  public InvoiceModule_InvoiceApiFactory(InvoiceModule module, Provider<ApiBuilder> builderProvider,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public InvoiceApi get() {
    return invoiceApi(module, builderProvider.get(), retrofitProvider.get());
  }

  public static InvoiceModule_InvoiceApiFactory create(InvoiceModule module,
      Provider<ApiBuilder> builderProvider, Provider<Retrofit> retrofitProvider) {
    return new InvoiceModule_InvoiceApiFactory(module, builderProvider, retrofitProvider);
  }

  public static InvoiceApi invoiceApi(InvoiceModule instance, ApiBuilder apiBuilder,
      Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null,
    // since this @Provides method may not yield null.
    return Preconditions.checkNotNullFromProvides(instance.invoiceApi(apiBuilder, retrofit));
  }
}
