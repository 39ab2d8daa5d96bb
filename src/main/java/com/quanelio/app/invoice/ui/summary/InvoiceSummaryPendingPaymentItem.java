/*
 * Builds a list row summarising invoices that await payment, and wires its pay button to a
 * callback supplied by the caller. The static factory turns a count and a total into two finished
 * strings: a plural title and a content line with the euro-formatted total. It stores both in a
 * PendingInfo snapshot. Later, bind copies those strings into the views held by Holder and
 * installs the click listener. The text is fixed when the item is created, so a changed count or
 * total needs a new item.
 */
package com.quanelio.app.invoice.ui.summary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanelio.R;
import com.quanelio.core.utils.PriceUtil;
import com.quanelio.strings.L10n;

import io.noties.adapt.Item;

import java.math.BigDecimal;

public class InvoiceSummaryPendingPaymentItem extends Item<InvoiceSummaryPendingPaymentItem.Holder> {
    static class Holder extends Item.Holder {
        /**
         * The views are looked up once, when the holder is built from the inflated layout, so bind
         * does no lookups of its own.
         */
        final TextView title = requireView(R.id.title);
        final TextView content = requireView(R.id.content);
        final View payNowButton = requireView(R.id.pay_now_button);

        Holder(View itemView) {
            super(itemView);
        }
    }

    final PendingInfo pendingInfo;
    final Callback callback;

    public static InvoiceSummaryPendingPaymentItem create(
            Context context,
            int count,
            BigDecimal totalPrice,
            Callback callback
    ) {

        // The count picks the plural form of the title, and the total passes through the euro
        // formatter before it goes into the content string.
        final String title = L10n.plurals().invoice_summary_pending_title(count);
        final String content = L10n.strings().pending_invoices_total_price(PriceUtil.formatEuro(totalPrice));
        return new InvoiceSummaryPendingPaymentItem(new PendingInfo(title, content), callback);
    }

    private InvoiceSummaryPendingPaymentItem(PendingInfo pendingInfo, Callback callback) {
        super(0);
        this.pendingInfo = pendingInfo;
        this.callback = callback;
    }

    @Override
    public Holder createHolder(LayoutInflater inflater, ViewGroup parent) {
        // The layout is inflated with attachToRoot false, so the adapter attaches the row rather
        // than the parent.
        return new Holder(inflater.inflate(R.layout.adapt_invoice_summary_pending, parent, false));
    }

    @Override
    public void bind(Holder holder) {
        holder.title.setText(pendingInfo.title);
        holder.content.setText(pendingInfo.content);
        // The listener is replaced on every bind, so a recycled holder forwards taps to the
        // callback of the item it now shows.
        holder.payNowButton.setOnClickListener(view -> callback.onClick());
    }

    static class PendingInfo {
        final String title;
        final String content;

        PendingInfo(String title, String content) {
            this.title = title;
            this.content = content;
        }
    }

    public interface Callback {
        void onClick();
    }
}
