/*
 * A checkbox row for one invoice in the payment selection. bind copies the invoice's title,
 * optional detail and pending amount into recycled views. A tap goes to Callbacks, whose owner
 * changes the flag through setSelected. The selected flag lives in the item rather than the view,
 * so it survives view recycling and is applied again on every bind.
 */
package com.quanelio.app.invoice.ui.pay.select;

import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quanelio.R;
import com.quanelio.app.invoice.Invoice;
import com.quanelio.core.utils.PriceUtil;

import io.noties.adapt.CachingHolder;
import io.noties.adapt.ItemLayout;

// A selectable invoice to pay; an invoice that cannot be excluded from the payment stays as it is
class InvoiceItem extends ItemLayout {

    interface Callbacks {
        void onClick(@NonNull InvoiceItem item);
    }

    private final Invoice invoice;
    private final Callbacks callbacks;

    private boolean selected;

    InvoiceItem(@NonNull Invoice invoice, @NonNull Callbacks callbacks) {
        // The id is computed from the invoice number alone.
        super(hash(invoice.number()), R.layout.adapter_invoice_pay_select_invoice);
        this.invoice = invoice;
        this.callbacks = callbacks;
    }

    @NonNull
    Invoice invoice() {
        return invoice;
    }

    boolean selected() {
        return selected;
    }

    void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public void bind(@NonNull CachingHolder holder) {
        final CheckBox checkBox = holder.requireView(R.id.checkbox);
        final TextView title = holder.requireView(R.id.title);
        final TextView subtitle = holder.requireView(R.id.subtitle);
        final TextView price = holder.requireView(R.id.price);

        final boolean canExclude = invoice.canExcludeFromPayment();

        checkBox.setChecked(selected);
        checkBox.setEnabled(canExclude);

        title.setText(invoice.title());

        final String detail = invoice.paymentSelectionDetail();
        subtitle.setText(detail);
        // A null or empty detail hides the subtitle, so the row keeps no blank line.
        subtitle.setVisibility(TextUtils.isEmpty(detail) ? android.view.View.GONE : android.view.View.VISIBLE);

        // Without a pending amount the price text is set to null. This also clears a value left by
        // the previous bind of a recycled view.
        price.setText(invoice.pendingAmount() != null ? PriceUtil.formatEuro(invoice.pendingAmount()) : null);

        holder.itemView().setEnabled(canExclude);
        // A non-excludable invoice gets a null listener. This removes a listener left from an
        // earlier bind of the same recycled view.
        holder.itemView().setOnClickListener(canExclude ? v -> callbacks.onClick(this) : null);
        // This runs after the listener because attaching a non-null listener makes a view
        // clickable. Here clickability is turned back off when canExclude is false.
        holder.itemView().setClickable(canExclude);
    }
}
