/*
 * A list item that renders a stock summary alert's title and subtitle. The holder looks up both
 * text views once, and bind copies the alert's current values into them.
 */
package com.quanelio.app.delivery.ui.detail.normal.stock;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quanelio.R;
import com.quanelio.app.delivery.StockSummary;

import io.noties.adapt.Item;

public class StockSummaryAlertItem extends Item<StockSummaryAlertItem.Holder> {

    final StockSummary.Alert alert;

    public StockSummaryAlertItem(StockSummary.Alert alert) {
        // The item id is hashed from the title and subtitle, so two alerts with the same texts get
        // the same id.
        super(hash(alert.title(), alert.subtitle()));
        this.alert = alert;
    }

    @NonNull
    @Override
    public Holder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the list, not the inflater, attaches the row to its
        // parent.
        return new Holder(inflater.inflate(
                R.layout.adapt_stock_summary_alert,
                parent,
                false));
    }

    @Override
    public void bind(@NonNull Holder holder) {
        holder.titleView.setText(alert.title());
        holder.subtitleView.setText(alert.subtitle());
    }

    static class Holder extends Item.Holder {

        final TextView titleView;
        final TextView subtitleView;

        Holder(@NonNull View itemView) {
            super(itemView);

            // requireView looks up each view once when the holder is created, so bind does no
            // lookups.
            titleView = requireView(R.id.title);
            subtitleView = requireView(R.id.subtitle);
        }
    }
}
