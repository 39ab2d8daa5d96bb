/*
 * A list row for one product section: an image, a name, a description and a badge with the
 * section's total unit count. The item keeps a map from each product to its pending amount. The
 * map starts from each product's own amount, setChangedAmount replaces it and cancelAmountChanges
 * resets it. bind sums the map into the badge. A tap hands the item to
 * Callbacks.onOpenProductSection.
 */
package com.quanelio.app.delivery.ui.detail.adapt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanelio.App;
import com.quanelio.R;
import com.quanelio.app.delivery.Product;
import com.quanelio.app.delivery.ProductSection;
import com.quanelio.strings.L10n;
import com.quanelio.ui.Placeholders;
import com.quanelio.ui.utils.ViewUtils;
import com.quanelio.ui.widget.BadgeView;

import io.noties.adapt.Item;

import ix.Ix;

import java.util.HashMap;
import java.util.Map;

public class DeliveryProductSectionItem extends Item<DeliveryProductSectionItem.Holder> {

    private final ProductSection section;
    private final Callbacks callbacks;

    /**
     * Pending amount per product. It is non-null after construction, because the constructor fills
     * it through cancelAmountChanges.
     */
    private Map<Product, Integer> changedAmount;

    public DeliveryProductSectionItem(
            ProductSection section,
            Callbacks callbacks
    ) {
        // The id depends on the section alone, so editing amounts does not change the item's id.
        super(hash(section));
        this.section = section;
        this.callbacks = callbacks;
        // This must run after section is assigned, because cancelAmountChanges reads
        // section.products().
        cancelAmountChanges();
    }

    public ProductSection section() {
        return section;
    }

    /**
     * Returns the live map, not a copy. Writes made through it show up on the next bind.
     */
    public Map<Product, Integer> changedAmount() {
        return changedAmount;
    }

    public void setChangedAmount(Map<Product, Integer> changedAmount) {
        // Copies the argument so later changes to the caller's map do not reach this item. A null
        // argument throws NullPointerException from the HashMap constructor.
        this.changedAmount = new HashMap<>(changedAmount);
    }

    public void cancelAmountChanges() {
        // Rebuilds the map from scratch, keyed by product, with each product's current amount() as
        // the value. Any pending edits are dropped.
        this.changedAmount = Ix.from(section.products())
                .toMap(product -> product, Product::amount);
    }

    @Override
    public Holder createHolder(LayoutInflater inflater, ViewGroup parent) {
        return new Holder(
                inflater.inflate(
                        R.layout.adapt_delivery_product_section,
                        parent,
                        false
                )
        );
    }

    @Override
    public void bind(Holder holder) {
        final Context context = holder.imageView.getContext();

        App.component()
                .imageLoader()
                .load(section.imageUrl())
                .placeholder(Placeholders.product(context))
                .centerCrop()
                .into(holder.imageView);

        holder.textView.setText(
                section.name()
        );

        holder.descriptionView.setText(
                section.description()
        );

        final int amount = calculateAmount(this);
        // The badge is hidden when the total is zero or negative.
        final boolean visible = amount > 0;

        ViewUtils.setVisible(
                holder.badgeView,
                visible
        );

        if (visible) {
            final String cases = L10n.plurals().units_count(amount);
            holder.badgeView.setText(cases);
        }

        // The listener is set again on every bind and captures this item, so a recycled holder
        // opens the section it now shows.
        holder.itemView().setOnClickListener(view ->
                callbacks.onOpenProductSection(this)
        );
    }

    /**
     * Sums over the section's products, not over the map's keys. A product missing from the map
     * counts with its own amount(). Example: products A (amount 2) and B (amount 1) with map {A:
     * 5} give 5 + 1 = 6.
     */
    private static int calculateAmount(DeliveryProductSectionItem item) {
        final Map<Product, Integer> amountMap = item.changedAmount;

        int total = 0;
        for (final Product product : item.section.products()) {
            final Integer amount = amountMap.get(product);
            total += amount != null ? amount : product.amount();
        }

        return total;
    }

    public interface Callbacks {

        void onOpenProductSection(DeliveryProductSectionItem sectionItem);
    }

    static class Holder extends Item.Holder {

        final ImageView imageView;
        final TextView textView;
        final TextView descriptionView;
        final BadgeView badgeView;

        Holder(View itemView) {
            super(itemView);
            imageView = requireView(R.id.image);
            textView = requireView(R.id.text);
            descriptionView = requireView(R.id.description);
            badgeView = requireView(R.id.badge);
        }
    }
}
