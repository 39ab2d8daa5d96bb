/*
 * Sets the fragment's package-visible invoiceManager field from a Dagger provider when
 * injectMembers runs. The fragment reaches this through its component's inject call in
 * onViewCreated.
 */
package com.quanelio.app.invoice.ui.pay.select;

import com.quanelio.app.invoice.InvoiceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InvoiceSelectionFragment_MembersInjector implements MembersInjector<InvoiceSelectionFragment> {
  private final Provider<InvoiceManager> invoiceManagerProvider;

  public InvoiceSelectionFragment_MembersInjector(Provider<InvoiceManager> invoiceManagerProvider) {
    this.invoiceManagerProvider = invoiceManagerProvider;
  }

  public static MembersInjector<InvoiceSelectionFragment> create(
      Provider<InvoiceManager> invoiceManagerProvider) {
    return new InvoiceSelectionFragment_MembersInjector(invoiceManagerProvider);
  }

  @Override
  public void injectMembers(InvoiceSelectionFragment instance) {
    // get() is called on every injection, and whether it returns the same instance each time
    // depends on how InvoiceManager is bound.
    injectInvoiceManager(instance, invoiceManagerProvider.get());
  }

  public static void injectInvoiceManager(InvoiceSelectionFragment instance,
      InvoiceManager invoiceManager) {
    instance.invoiceManager = invoiceManager;
  }
}
