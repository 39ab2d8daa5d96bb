/*
 * Renders one product of a past delivery as a row with an image, a description and a pluralized
 * unit count. The item id is a hash of the product code, so two products with the same code share
 * an id. The image loads through the app's Picasso instance and shows a product placeholder until
 * it arrives.
 */
package com.quanelio.app.delivery.ui.history;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanelio.App;
import com.quanelio.R;
import com.quanelio.app.delivery.PastDelivery;
import com.quanelio.core.nullsafe.NullSafe;
import com.quanelio.core.utils.StringUtils;
import com.quanelio.strings.L10n;
import com.quanelio.ui.Placeholders;

import io.noties.adapt.Item;

public class DeliveryHistoryProductItem extends Item<DeliveryHistoryProductItem.Holder> {

    private final PastDelivery.Product product;

    public DeliveryHistoryProductItem(PastDelivery.Product product) {
        // The id depends only on productCode, so a change to description or quantity keeps the
        // same id.
        super(hash(product.productCode()));
        this.product = product;
    }

    @Override
    public Holder createHolder(LayoutInflater inflater, ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.adapt_delivery_history_details_product, parent, false));
    }

    @Override
    public void bind(Holder holder) {

        // falls back to "1" when the picture is missing or empty
        final String s = NullSafe.create(product.picture())
                .takeIf(StringUtils::isNotEmpty)
                .get("1");

        // The placeholder shows until loading finishes, and loading into the same ImageView on a
        // rebind replaces any earlier request for that view.
        App.component().picasso()
                .load(s)
                .placeholder(Placeholders.product(holder.imageView.getContext()))
                .into(holder.imageView);

        holder.textView.setText(product.description());

        // The quantity picks the plural form from the localized plural resource, for example 1
        // unit against 5 units.
        holder.unitsView.setText(L10n.plurals().units_count(product.quantity()));
    }

    /**
     * Looks up the three row views once per inflated layout, and fails at once if any of them is
     * missing.
     */
    static class Holder extends Item.Holder {

        final ImageView imageView;
        final TextView textView;
        final TextView unitsView;

        public Holder(View itemView) {
            super(itemView);
            imageView = requireView(R.id.image);
            textView = requireView(R.id.text);
            unitsView = requireView(R.id.units);
        }
    }
}
