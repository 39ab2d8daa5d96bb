/*
 * Supplies InvoiceManager by passing an InvoiceManagerImpl from implProvider to
 * InvoiceModule.invoiceManager, which returns it unchanged as the interface type. A null result
 * from the module fails with a NullPointerException in the static invoiceManager method.
 */
package com.quanelio.app.invoice;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InvoiceModule_InvoiceManagerFactory implements Factory<InvoiceManager> {
  private final InvoiceModule module;

  private final Provider<InvoiceManagerImpl> implProvider;

  public InvoiceModule_InvoiceManagerFactory(InvoiceModule module,
      Provider<InvoiceManagerImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public InvoiceManager get() {
    // Each get asks implProvider once. Whether that yields a shared instance depends on the
    // provider passed in.
    return invoiceManager(module, implProvider.get());
  }

  public static InvoiceModule_InvoiceManagerFactory create(InvoiceModule module,
      Provider<InvoiceManagerImpl> implProvider) {
    return new InvoiceModule_InvoiceManagerFactory(module, implProvider);
  }

  public static InvoiceManager invoiceManager(InvoiceModule instance, InvoiceManagerImpl impl) {
    return Preconditions.checkNotNullFromProvides(instance.invoiceManager(impl));
  }
}
