/*
 * List item with id 0 that inflates a fixed layout; bind is empty, so only the layout's static
 * content shows.
 */
package com.quanelio.app.customersupport.ui.stopdelivery;

import androidx.annotation.NonNull;

import com.quanelio.R;

import io.noties.adapt.CachingHolder;
import io.noties.adapt.ItemLayout;

public class StopDeliveryHasPendingDeliveryItem extends ItemLayout {

    public StopDeliveryHasPendingDeliveryItem() {
        super(0L, R.layout.adapt_stop_delivery_has_pending_invoices);
    }

    @Override
    public void bind(@NonNull CachingHolder holder) {
    }
}
