/*
 * Bottom row of the selection list that shows the amount to pay and triggers payment.
 * ItemsController sets the price and then rebinds all rows. A null price, which means nothing is
 * selected, disables the row and shows a formatted zero.
 */
package com.quanelio.app.invoice.ui.pay.select;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanelio.R;
import com.quanelio.core.utils.PriceUtil;
import com.quanelio.strings.L10n;

import java.math.BigDecimal;

class SubmitItem extends io.noties.adapt.Item<SubmitItem.SubmitHolder> {

    private final Callbacks callbacks;

    /**
     * Null means no invoice is selected. The value already includes any additional charges.
     */
    private BigDecimal price;

    SubmitItem(@NonNull Callbacks callbacks) {
        super(0L);
        this.callbacks = callbacks;
    }

    public void setPrice(@Nullable BigDecimal price) {
        this.price = price;
    }

    @NonNull
    @Override
    public SubmitHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new SubmitHolder(inflater.inflate(R.layout.adapter_invoice_pay_select_submit, parent, false));
    }

    @Override
    public void bind(@NonNull SubmitHolder holder) {
        final boolean hasPrice = price != null;
        // A formatted zero is shown instead of passing null to formatEuro.
        final BigDecimal price = hasPrice ? this.price : BigDecimal.ZERO;

        // The text and the row are both disabled so the empty state looks inactive and a disabled
        // view does not perform clicks.
        holder.textView.setEnabled(hasPrice);

        holder.textView.setText(L10n.strings().invoice_pay_select_submit(PriceUtil.formatEuro(price)));

        holder.itemView().setEnabled(hasPrice);
        // The listener is set again on each bind, and the callback receives this item.
        holder.itemView().setOnClickListener(view -> callbacks.onClick(this));
    }

    interface Callbacks {
        void onClick(SubmitItem item);
    }

    static class SubmitHolder extends io.noties.adapt.Item.Holder {

        final TextView textView;

        SubmitHolder(@NonNull View view) {
            super(view);

            // The submit text view is looked up once, when the holder is created.
            this.textView = requireView(R.id.submit);
        }
    }
}
