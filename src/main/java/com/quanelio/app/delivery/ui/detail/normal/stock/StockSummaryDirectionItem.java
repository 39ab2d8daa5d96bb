/*
 * A list item that renders a stock summary direction as a title and a subtitle. It is built like
 * the alert item, but uses its own layout.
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

public class StockSummaryDirectionItem extends Item<StockSummaryDirectionItem.Holder> {

    final StockSummary.Direction direction;

    public StockSummaryDirectionItem(StockSummary.Direction direction) {
        // The id is derived from the title and subtitle together, so directions with identical
        // texts share an id.
        super(hash(direction.title(), direction.subtitle()));
        this.direction = direction;
    }

    @NonNull
    @Override
    public Holder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflated without attaching, because the list adds the row to the parent itself.
        return new Holder(inflater.inflate(
                R.layout.adapt_stock_summary_direction,
                parent,
                false));
    }

    @Override
    public void bind(@NonNull Holder holder) {
        holder.titleView.setText(direction.title());
        holder.subtitleView.setText(direction.subtitle());
    }

    static class Holder extends Item.Holder {

        final TextView titleView;
        final TextView subtitleView;

        Holder(@NonNull View itemView) {
            super(itemView);
            // Both views are resolved once when the holder is created, so bind only sets text.
            titleView = requireView(R.id.title);
            subtitleView = requireView(R.id.subtitle);
        }
    }
}
