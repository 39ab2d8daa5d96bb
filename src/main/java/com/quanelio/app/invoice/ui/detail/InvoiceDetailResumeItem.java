/*
 * Renders the invoice summary row: the euro amount, a download button shown only when a PDF can be
 * downloaded, and a nested list of two-line label/value rows for the date and the number. bind
 * rebinds everything on each call, including the download listener and the nested Adapt's items,
 * and download requests go to the host through Callbacks.
 */
package com.quanelio.app.invoice.ui.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quanelio.R;
import com.quanelio.app.invoice.Invoice;
import com.quanelio.core.time.DateFormats;
import com.quanelio.core.utils.PriceUtil;
import com.quanelio.strings.L10n;

import io.noties.adapt.Adapt;
import io.noties.adapt.Item;
import io.noties.adapt.viewgroup.AdaptViewGroup;

import java.util.ArrayList;
import java.util.List;

public class InvoiceDetailResumeItem extends Item<InvoiceDetailResumeItem.Holder> {

    public interface Callbacks {
        void download(@NonNull Invoice invoice);
    }

    final @NonNull Invoice invoice;
    final @NonNull Callbacks callbacks;

    public InvoiceDetailResumeItem(@NonNull Invoice invoice, @NonNull Callbacks callbacks) {
        // A fixed id of 0 means the list holds at most one summary row.
        super(0L);
        this.invoice = invoice;
        this.callbacks = callbacks;
    }

    @NonNull
    @Override
    public Holder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.adapt_invoice_detail_resume, parent, false));
    }

    @Override
    public void bind(@NonNull Holder holder) {
        holder.price.setText(PriceUtil.formatEuro(invoice.amount()));
        holder.download.setOnClickListener(ignore -> callbacks.download(invoice));
        // GONE removes the button from layout entirely when no PDF is available, rather than
        // leaving an empty space.
        holder.download.setVisibility(invoice.canDownloadPDF() ? View.VISIBLE : View.GONE);

        holder.itemView().getResources();

        final List<Item<?>> items = new ArrayList<>(3);
        // The date is formatted with DateFormats.FullDayMonthYear, and both rows take their labels
        // from L10n.
        items.add(new InvoiceDetailTwoLineItem(L10n.strings().invoice_details_date(), DateFormats.FullDayMonthYear.format(invoice.date())));
        items.add(new InvoiceDetailTwoLineItem(L10n.strings().invoice_details_number(), invoice.number()));

        holder.adapt.setItems(items);
    }

    static class Holder extends Item.Holder {

        final @NonNull TextView price = requireView(R.id.price);
        final @NonNull View download = requireView(R.id.download);
        /**
         * Initialized after super(itemView), so requireView can find the container; the nested
         * Adapt is created once per holder and reused across binds.
         */
        final @NonNull Adapt adapt = AdaptViewGroup.init(requireView(R.id.container));

        Holder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
