/*
 * Shows a section header in the stock summary list by inflating the section layout and setting its
 * one text. The one-argument constructor uses a hash of the text as the item id, so two headers
 * with equal text get the same id. The two-argument constructor lets the caller choose the id.
 */
package com.quanelio.app.delivery.ui.detail.normal.stock;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanelio.R;

import io.noties.adapt.Item;

public class StockSummarySectionItem extends Item<StockSummarySectionItem.Holder> {
    final String text;

    public StockSummarySectionItem(String text) {
        this(hash(text), text);
    }

    public StockSummarySectionItem(long id, String text) {
        super(id);
        this.text = text;
    }

    @Override
    public Holder createHolder(LayoutInflater inflater, ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.adapt_stock_section, parent, false));
    }

    @Override
    public void bind(Holder holder) {
        holder.textView.setText(text);
    }

    static class Holder extends Item.Holder {
        final TextView textView = requireView(R.id.text);

        Holder(View itemView) {
            super(itemView);
        }
    }
}
