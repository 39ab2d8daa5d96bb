/*
 * A list header row that shows a fixed localized title and a plural-aware count of selected
 * invoices. The owner stores the count with setSelected, and the row shows it the next time bind
 * runs.
 */
package com.quanelio.app.invoice.ui.pay.select;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quanelio.R;
import com.quanelio.strings.L10n;

import io.noties.adapt.CachingHolder;
import io.noties.adapt.ItemLayout;

// Title of the invoice selection with the count of selected invoices
class HeaderItem extends ItemLayout {

    private int selected;

    HeaderItem() {
        // Every header uses the same fixed id. A list that holds one header therefore keeps that
        // row's identity when its items are replaced.
        super(-1L, R.layout.adapter_invoice_pay_select_header);
    }

    void setSelected(int selected) {
        this.selected = selected;
    }

    @Override
    public void bind(@NonNull CachingHolder holder) {
        final TextView title = holder.requireView(R.id.title);
        final TextView count = holder.requireView(R.id.subtitle);
        title.setText(L10n.strings().invoice_pay_select_header_title());
        count.setText(L10n.plurals().selected_invoices_count(selected));
    }
}
