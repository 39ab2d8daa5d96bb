/*
 * Dagger members injector that copies one InvoiceManager from its provider into the fragment's
 * invoiceManager field. The constructor and create both take that provider, and injectMembers asks
 * it for an instance on every call.
 */
package com.quanelio.app.invoice.ui.detail;

import com.quanelio.app.invoice.InvoiceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InvoiceDetailDetailsFragment_MembersInjector implements MembersInjector<InvoiceDetailDetailsFragment> {
  private final Provider<InvoiceManager> invoiceManagerProvider;

  public InvoiceDetailDetailsFragment_MembersInjector(Provider<InvoiceManager> invoiceManagerProvider) {
    this.invoiceManagerProvider = invoiceManagerProvider;
  }

  public static MembersInjector<InvoiceDetailDetailsFragment> create(
      Provider<InvoiceManager> invoiceManagerProvider) {
    return new InvoiceDetailDetailsFragment_MembersInjector(invoiceManagerProvider);
  }

  @Override
  public void injectMembers(InvoiceDetailDetailsFragment instance) {
    injectInvoiceManager(instance, invoiceManagerProvider.get());
  }

  public static void injectInvoiceManager(InvoiceDetailDetailsFragment instance,
      InvoiceManager invoiceManager) {
    // The direct field write compiles because the injector is in the fragment's package and the
    // field has no access modifier.
    instance.invoiceManager = invoiceManager;
  }
}
