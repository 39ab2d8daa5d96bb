/*
 * One row of the nested latest-invoices list. bind shows the invoice amount in euros, its title in
 * the date view and its description in the additional view. A tap on the button passes the invoice
 * to the Callbacks supplied by the parent item.
 */
package com.quanelio.app.invoice.ui.summary;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanelio.R;
import com.quanelio.app.invoice.Invoice;
import com.quanelio.core.utils.PriceUtil;

import io.noties.adapt.Item;

public class InvoiceSummaryLatestInvoicesInvoiceItem extends Item<InvoiceSummaryLatestInvoicesInvoiceItem.Holder> {

  public interface Callbacks {

    void onInvoiceClick(final Invoice invoice);
  }

  private final Invoice invoice;
  private final Callbacks callbacks;

  InvoiceSummaryLatestInvoicesInvoiceItem(Invoice invoice, Callbacks callbacks) {
    // Without an explicit id, the invoice's hashCode is used, so invoices that are equal get the
    // same id.
    this(invoice.hashCode(), invoice, callbacks);
  }

  InvoiceSummaryLatestInvoicesInvoiceItem(long id, Invoice invoice, Callbacks callbacks) {
    super(id);
    this.invoice = invoice;
    this.callbacks = callbacks;
  }

  @Override
  public Holder createHolder(LayoutInflater inflater, ViewGroup parent) {
    return new Holder(inflater.inflate(R.layout.adapt_invoice_summary_latest_invoices_invoice, parent, false));
  }

  @Override
  public void bind(Holder holder) {
    holder.amount.setText(PriceUtil.formatEuro(invoice.amount()));
    holder.date.setText(invoice.title());
    holder.additional.setText(invoice.description());
    // The listener is set again on every bind, so a recycled holder always reports the invoice it
    // currently shows.
    holder.button.setOnClickListener(v -> callbacks.onInvoiceClick(invoice));
  }

  static class Holder extends Item.Holder {

    /**
     * The views are looked up once when the holder is created and reused by every bind.
     */
    final TextView amount = requireView(R.id.amount);
    final TextView date = requireView(R.id.date);
    final TextView additional = requireView(R.id.additional);
    final View button = requireView(R.id.button);

    Holder(View itemView) {
      super(itemView);
    }
  }
}
