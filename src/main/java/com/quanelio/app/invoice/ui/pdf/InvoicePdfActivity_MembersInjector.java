/*
 * Dagger MembersInjector for InvoicePdfActivity. It holds one Provider for each injected field,
 * and injectMembers takes a value from each provider and writes it straight into the activity's
 * package-private fields, which is why those fields cannot be private. The static inject methods
 * let a component set a single field without an injector instance.
 */
package com.quanelio.app.invoice.ui.pdf;

import com.quanelio.app.invoice.InvoiceManager;
import com.quanelio.core.download.Downloader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InvoicePdfActivity_MembersInjector implements MembersInjector<InvoicePdfActivity> {
  private final Provider<InvoiceManager> invoiceManagerProvider;

  private final Provider<Downloader> downloaderProvider;

  public InvoicePdfActivity_MembersInjector(Provider<InvoiceManager> invoiceManagerProvider,
      Provider<Downloader> downloaderProvider) {
    this.invoiceManagerProvider = invoiceManagerProvider;
    this.downloaderProvider = downloaderProvider;
  }

  public static MembersInjector<InvoicePdfActivity> create(
      Provider<InvoiceManager> invoiceManagerProvider,
      Provider<Downloader> downloaderProvider) {
    return new InvoicePdfActivity_MembersInjector(invoiceManagerProvider, downloaderProvider);
  }

  @Override
  public void injectMembers(InvoicePdfActivity instance) {
    // The provider is asked again on every call, so whether instances are shared depends on that
    // provider's scope.
    injectInvoiceManager(instance, invoiceManagerProvider.get());
    injectDownloader(instance, downloaderProvider.get());
  }

  public static void injectInvoiceManager(InvoicePdfActivity instance,
      InvoiceManager invoiceManager) {
    instance.invoiceManager = invoiceManager;
  }

  public static void injectDownloader(InvoicePdfActivity instance, Downloader downloader) {
    instance.downloader = downloader;
  }
}
