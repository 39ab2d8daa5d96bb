/*
 * A row with one button that forwards each click to the Callbacks given at construction; the
 * fragment passes its changePlan method. Every bind sets a new listener, replacing the earlier
 * one.
 */
package com.quanelio.app.invoice.ui.detail;

import android.view.View;

import com.quanelio.R;

import io.noties.adapt.CachingHolder;
import io.noties.adapt.ItemLayout;

public class InvoiceDetailChangePlanItem extends ItemLayout {

    public interface Callbacks {
        void onChangePlanClick();
    }

    private final Callbacks callbacks;

    public InvoiceDetailChangePlanItem(Callbacks callbacks) {
        super(0L, R.layout.adapt_invoice_detail_change_plan);
        this.callbacks = callbacks;
    }

    @Override
    public void bind(CachingHolder holder) {
        holder.requireView(R.id.button).setOnClickListener(v -> callbacks.onChangePlanClick());
    }
}
