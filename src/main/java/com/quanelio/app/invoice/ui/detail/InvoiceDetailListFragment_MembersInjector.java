/*
 * Assigns InvoiceManager to InvoiceDetailListFragment's injected field for Dagger. injectMembers
 * asks the provider for an instance on each call and passes it to injectInvoiceManager, which
 * writes the package-visible field directly.
 */
package com.quanelio.app.invoice.ui.detail;

import com.quanelio.app.invoice.InvoiceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InvoiceDetailListFragment_MembersInjector implements MembersInjector<InvoiceDetailListFragment> {
  private final Provider<InvoiceManager> invoiceManagerProvider;

  public InvoiceDetailListFragment_MembersInjector(Provider<InvoiceManager> invoiceManagerProvider) {
    this.invoiceManagerProvider = invoiceManagerProvider;
  }

  public static MembersInjector<InvoiceDetailListFragment> create(
      Provider<InvoiceManager> invoiceManagerProvider) {
    return new InvoiceDetailListFragment_MembersInjector(invoiceManagerProvider);
  }

  @Override
  public void injectMembers(InvoiceDetailListFragment instance) {
    // The provider is queried on every injection, so whether instances are shared depends on the
    // provider's binding.
    injectInvoiceManager(instance, invoiceManagerProvider.get());
  }

  public static void injectInvoiceManager(InvoiceDetailListFragment instance,
      InvoiceManager invoiceManager) {
    instance.invoiceManager = invoiceManager;
  }
}
