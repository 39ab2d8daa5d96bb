/*
 * Tells Dagger how to supply the invoice bindings. InvoiceApi is built by ApiBuilder from the
 * Retrofit qualified with @ProtectedApi, and InvoiceManager is bound to InvoiceManagerImpl. Both
 * bindings are singletons.
 */
package com.quanelio.app.invoice;

import com.quanelio.app.invoice.api.InvoiceApi;
import com.quanelio.core.api.ApiBuilder;
import com.quanelio.core.api.ProtectedApi;

import dagger.Provides;

import javax.inject.Singleton;

import retrofit2.Retrofit;

@dagger.Module
public class InvoiceModule {

    @Singleton
    @Provides
    InvoiceApi invoiceApi(ApiBuilder apiBuilder, @ProtectedApi Retrofit retrofit) {
        return apiBuilder.build(retrofit, InvoiceApi.class);
    }

    @Singleton
    @Provides
    InvoiceManager invoiceManager(InvoiceManagerImpl invoiceManager) {
        return invoiceManager;
    }
}
