/*
 * Shows one invoice product as an image loaded by URL next to a text that joins title and
 * description on separate lines.
 */
package com.quanelio.app.invoice.ui.detail;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quanelio.App;
import com.quanelio.R;
import com.quanelio.app.invoice.InvoiceDetails;
import com.quanelio.core.utils.StringUtils;

import io.noties.adapt.CachingHolder;
import io.noties.adapt.ItemLayout;

import ix.Ix;

public class InvoiceDetailProductItem extends ItemLayout {

    final @NonNull InvoiceDetails.Product product;

    public InvoiceDetailProductItem(long id, @NonNull InvoiceDetails.Product product) {
        super(id, R.layout.adapt_invoice_detail_product);
        this.product = product;
    }

    @Override
    public void bind(@NonNull CachingHolder holder) {
        final ImageView image = holder.requireView(R.id.image);
        final TextView text = holder.requireView(R.id.text);
        App.component().imageLoader()
                .load(product.imageUrl())
                .into(image);
        // Empty parts are dropped before joining, so a title "A" with an empty description gives
        // "A" with no trailing newline; first("") returns an empty string when nothing is emitted.
        text.setText(Ix.fromArray(product.title(), product.description())
                .filter(StringUtils::isNotEmpty)
                .join("\n")
                .first(""));
    }
}
