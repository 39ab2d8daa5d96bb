/*
 * Shows a pending-payment banner with the formatted outstanding amount and a pay-now button that
 * calls back to the host. create returns null when the invoice is not pending payment, so callers
 * must handle a missing item. placeholder supplies a content-free row with its own layout.
 */
package com.quanelio.app.invoice.ui.detail;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanelio.R;
import com.quanelio.app.invoice.Invoice;
import com.quanelio.core.utils.PriceUtil;
import com.quanelio.strings.L10n;

import io.noties.adapt.CachingHolder;
import io.noties.adapt.Item;
import io.noties.adapt.ItemLayout;

public class InvoiceDetailPendingItem extends ItemLayout {

    public interface Callbacks {
        void onPendingInvoicePayNow();
    }

    public static Item<?> placeholder() {
        return new PlaceholderItem();
    }

    @Nullable
    public static Item<?> create(@NonNull Invoice invoice, @NonNull Callbacks callbacks) {
        if (!Invoice.isPendingPayment(invoice)) {
            return null;
        }
        // The amount is formatted once at creation time, so the item holds only the display
        // string.
        return new InvoiceDetailPendingItem(PriceUtil.formatEuro(invoice.pendingAmount()), callbacks);
    }

    private final @NonNull String amount;
    private final @NonNull Callbacks callbacks;

    public InvoiceDetailPendingItem(@NonNull String amount, @NonNull Callbacks callbacks) {
        // Both this item and the placeholder use id 0.
        super(0L, R.layout.adapt_invoice_detail_pending);
        this.amount = amount;
        this.callbacks = callbacks;
    }

    @Override
    public void bind(@NonNull CachingHolder holder) {
        final TextView text = holder.requireView(R.id.text);
        final View button = holder.requireView(R.id.button);
        text.setText(L10n.strings().invoice_details_pending(amount));
        // The click only signals the host; it passes neither the invoice nor the amount.
        button.setOnClickListener(ignore -> {
            callbacks.onPendingInvoicePayNow();
        });
    }

    private static class PlaceholderItem extends ItemLayout {

        PlaceholderItem() {
            super(0L, R.layout.adapt_invoice_detail_pending_placeholder);
        }

        @Override
        public void bind(@NonNull CachingHolder holder) {
            // empty
        }
    }
}
