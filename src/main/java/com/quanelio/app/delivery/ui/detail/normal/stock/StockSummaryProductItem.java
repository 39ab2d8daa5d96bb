/*
 * Shows one product row of a stock summary in an Adapt-backed list. createHolder inflates the row
 * layout, and bind loads the product icon with a placeholder, then fills the title, subtitle and
 * price. The item id is a hash of the section name together with the product's title, subtitle and
 * price, so the same product listed under two sections gets two different ids. When the
 * changedPlan flag is set, products in the plan get a subtitle in the success colour.
 */
package com.quanelio.app.delivery.ui.detail.normal.stock;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanelio.App;
import com.quanelio.R;
import com.quanelio.app.delivery.StockSummary;
import com.quanelio.ui.Placeholders;
import com.quanelio.ui.utils.ContextUtils;

import io.noties.adapt.Item;

public class StockSummaryProductItem extends Item<StockSummaryProductItem.Holder> {
    final StockSummary.SectionProduct product;
    /**
     * Defaults to false and is set only by the three-argument constructor.
     */
    boolean changedPlan = false;

    public StockSummaryProductItem(String section, StockSummary.SectionProduct product) {
        super(hash(section, product.title(), product.subtitle(), product.price()));
        this.product = product;
    }

    public StockSummaryProductItem(String section, StockSummary.SectionProduct product, boolean changedPlan) {
        this(section, product);
        this.changedPlan = changedPlan;
    }

    @Override
    public Holder createHolder(LayoutInflater inflater, ViewGroup parent) {
        return new Holder(inflater.inflate(
                R.layout.adapt_stock_product, parent, false
        ));
    }

    @Override
    public void bind(Holder holder) {
        App.component().imageLoader()
                .load(product.icon())
                .placeholder(Placeholders.product(holder.imageView.getContext()))
                .into(holder.imageView);
        holder.title.setText(product.subtitle());
        holder.subtitle.setText(product.title());
        // The else branch restores the colours captured from the layout. A recycled holder may
        // still carry the success colour from an earlier bind, so the reset is needed.
        if (changedPlan && product.isInPlan()) {
            holder.subtitle.setTextColor(ContextUtils.getColor(holder.subtitle.getContext(), R.color.success));
        } else {
            holder.subtitle.setTextColor(holder.subtitleColors);
        }
        holder.priceView.setText(product.price());
    }

    static class Holder extends Item.Holder {

        final ImageView imageView = requireView(R.id.image);
        final TextView title = requireView(R.id.title);
        final TextView subtitle = requireView(R.id.subtitle);
        /**
         * This is captured once when the holder is created, before any bind recolours the view, so
         * it keeps the layout's own colours. It has to be declared after subtitle, because field
         * initialisers run in order and subtitle would still be null otherwise.
         */
        final ColorStateList subtitleColors = subtitle.getTextColors();
        final TextView priceView = requireView(R.id.price);

        Holder(View itemView) {
            super(itemView);
        }
    }
}
