/*
 * Sets the fragment's invoiceManager field from a Provider. Because the field is package-visible,
 * this class in the same package can assign it directly.
 */
package com.quanelio.app.invoice.ui.pay.select;

import com.quanelio.app.invoice.InvoiceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InvoiceSelectPayMethodFragment_MembersInjector implements MembersInjector<InvoiceSelectPayMethodFragment> {
  private final Provider<InvoiceManager> invoiceManagerProvider;

  public InvoiceSelectPayMethodFragment_MembersInjector(Provider<InvoiceManager> invoiceManagerProvider) {
    this.invoiceManagerProvider = invoiceManagerProvider;
  }

  public static MembersInjector<InvoiceSelectPayMethodFragment> create(
      Provider<InvoiceManager> invoiceManagerProvider) {
    return new InvoiceSelectPayMethodFragment_MembersInjector(invoiceManagerProvider);
  }

  @Override
  public void injectMembers(InvoiceSelectPayMethodFragment instance) {
    // Asks the provider on every call. Whether the fragment gets a shared or a fresh manager
    // depends on that provider's scope.
    injectInvoiceManager(instance, invoiceManagerProvider.get());
  }

  public static void injectInvoiceManager(InvoiceSelectPayMethodFragment instance,
      InvoiceManager invoiceManager) {
    instance.invoiceManager = invoiceManager;
  }
}
