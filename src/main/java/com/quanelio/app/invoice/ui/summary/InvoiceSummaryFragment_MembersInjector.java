/*
 * Dagger MembersInjector for InvoiceSummaryFragment. It keeps a Provider for each injected field,
 * and injectMembers writes the values straight into the fragment's package-private fields. The
 * AccountManager field receives a Lazy that wraps its provider, so no AccountManager is obtained
 * until the fragment first calls get(). The InvoiceManager, by contrast, is taken from its
 * provider immediately.
 */
package com.quanelio.app.invoice.ui.summary;

import com.quanelio.app.account.AccountManager;
import com.quanelio.app.invoice.InvoiceManager;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class InvoiceSummaryFragment_MembersInjector implements MembersInjector<InvoiceSummaryFragment> {
  private final Provider<AccountManager> accountManagerLazyProvider;

  private final Provider<InvoiceManager> invoiceManagerProvider;

  public InvoiceSummaryFragment_MembersInjector(Provider<AccountManager> accountManagerLazyProvider,
      Provider<InvoiceManager> invoiceManagerProvider) {
    this.accountManagerLazyProvider = accountManagerLazyProvider;
    this.invoiceManagerProvider = invoiceManagerProvider;
  }

  public static MembersInjector<InvoiceSummaryFragment> create(
      Provider<AccountManager> accountManagerLazyProvider,
      Provider<InvoiceManager> invoiceManagerProvider) {
    return new InvoiceSummaryFragment_MembersInjector(accountManagerLazyProvider, invoiceManagerProvider);
  }

  @Override
  public void injectMembers(InvoiceSummaryFragment instance) {
    // DoubleCheck.lazy keeps the first value it obtains, so repeated get() calls in the fragment
    // return the same AccountManager.
    injectAccountManagerLazy(instance, DoubleCheck.lazy(accountManagerLazyProvider));
    injectInvoiceManager(instance, invoiceManagerProvider.get());
  }

  public static void injectAccountManagerLazy(InvoiceSummaryFragment instance,
      Lazy<AccountManager> accountManagerLazy) {
    instance.accountManagerLazy = accountManagerLazy;
  }

  public static void injectInvoiceManager(InvoiceSummaryFragment instance,
      InvoiceManager invoiceManager) {
    instance.invoiceManager = invoiceManager;
  }
}
