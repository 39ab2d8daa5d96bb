/*
 * List row that shows an already formatted anticipated next-delivery date string; its item id is
 * hashed from that string, so two rows with the same text share an id.
 */
package com.quanelio.app.customersupport.ui.stopdelivery;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quanelio.R;

import io.noties.adapt.CachingHolder;
import io.noties.adapt.ItemLayout;

public class StopDeliveryNextAnticipatedDateItem
        extends ItemLayout {

    private final String date;

    public StopDeliveryNextAnticipatedDateItem(String date) {
        super(hash(date), R.layout.adapt_stop_delivery_next_anticipated_date);
        this.date = date;
    }

    @Override
    public void bind(@NonNull CachingHolder holder) {
        ((TextView) holder.requireView(R.id.text)).setText(date);
    }
}
