/*
 * A list item that hosts its own nested Adapt list of latest invoices. bind rebuilds the nested
 * items each time: each invoice becomes an InvoiceSummaryLatestInvoicesInvoiceItem whose id is its
 * position, and a change-plan row is appended when there is exactly one invoice and canChangePlan
 * is true. IxAdaptDividerCompose then inserts SeparatorItem rows, and the result is set on the
 * holder's Adapt. Clicks on invoices and on change-plan are forwarded to the Callbacks given by
 * the caller.
 */
package com.quanelio.app.invoice.ui.summary;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quanelio.R;
import com.quanelio.app.invoice.Invoice;
import com.quanelio.core.utils.IxUtil;
import com.quanelio.core.utils.ObjectUtil;
import com.quanelio.ui.adapt.IxAdaptDividerCompose;

import io.noties.adapt.Adapt;
import io.noties.adapt.CachingHolder;
import io.noties.adapt.Item;
import io.noties.adapt.ItemLayout;
import io.noties.adapt.viewgroup.AdaptViewGroup;

import ix.Ix;

import java.util.List;

import kotlin.Unit;

public class InvoiceSummaryLatestInvoicesItem extends Item<InvoiceSummaryLatestInvoicesItem.Holder> {

  public interface Callbacks {

    void onInvoiceClick(final Invoice invoice);

    void onChangePlan();
  }

  private final List<Invoice> invoices;
  private final boolean canChangePlan;
  private final Callbacks callbacks;

  public InvoiceSummaryLatestInvoicesItem(List<Invoice> invoices, boolean canChangePlan, Callbacks callbacks) {
    this(0L, invoices, canChangePlan, callbacks);
  }

  InvoiceSummaryLatestInvoicesItem(long id, List<Invoice> invoices, boolean canChangePlan, Callbacks callbacks) {
    super(id);
    this.invoices = invoices;
    this.canChangePlan = canChangePlan;
    this.callbacks = callbacks;
  }

  @Override
  public Holder createHolder(LayoutInflater inflater, ViewGroup parent) {
    return new Holder(inflater.inflate(R.layout.adapt_invoice_summary_latest_invoices, parent, false));
  }

  @Override
  public void bind(Holder holder) {
    // Adapts the outer callback to the row's single-method interface, so the rows never see
    // onChangePlan.
    final InvoiceSummaryLatestInvoicesInvoiceItem.Callbacks cb = callbacks::onInvoiceClick;

    // Rows take their position as id instead of the hash-based id; for example, three invoices get
    // ids 0, 1 and 2.
    final List<Item<?>> items = Ix.from(invoices)
      .compose(IxUtil::indexed)
      .map(indexed -> new InvoiceSummaryLatestInvoicesInvoiceItem(indexed.index(), indexed.value(), cb))
      .compose(input -> {
        // a single invoice gets the change plan entry appended
        if (input.count().first(0) == 1 && canChangePlan) {
          // count().first(0) gives 0 for an empty list, so an empty list, like any list of two or
          // more, gets no change-plan row. Mapping through self widens the element type to Item<?>
          // so that the change-plan item can be appended.
          return input
            .<Item<?>>map(ObjectUtil::self)
            .endWith(new InvoiceSummaryChangePlanItem(() -> {
              callbacks.onChangePlan();
              return Unit.INSTANCE;
            }));
        }
        // Same widening to Item<?>, without the extra row.
        return input.map(ObjectUtil::self);
      })
      .compose(IxAdaptDividerCompose.create(SeparatorItem::new))
      .toList();

    holder.adapt.setItems(items);
  }

  static class Holder extends Item.Holder {

    /**
     * The nested Adapt is created once per holder around the container view and refilled by each
     * bind.
     */
    final Adapt adapt = AdaptViewGroup.init(requireView(R.id.container));

    Holder(View itemView) {
      super(itemView);
    }
  }

  /**
   * Divider row with a fixed layout, so bind has nothing to fill; its id is supplied by
   * IxAdaptDividerCompose.
   */
  private static class SeparatorItem extends ItemLayout {

    SeparatorItem(long id) {
      super(id, R.layout.adapt_invoice_list_latest_invoices_separator);
    }

    @Override
    public void bind(CachingHolder holder) {
      // no-op
    }
  }
}
