/*
 * Links a section's adapter item to its edited amounts. createForDisplay builds a new section
 * whose product copies carry the edited amounts. update finds a section's item in the adapter list
 * and stores new amounts on it.
 */
package com.quanelio.app.delivery.ui.detail;

import com.quanelio.app.delivery.Product;
import com.quanelio.app.delivery.ProductSection;
import com.quanelio.app.delivery.ui.detail.adapt.DeliveryProductSectionItem;

import io.noties.adapt.Item;

import ix.Ix;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class ProductSections {

    /**
     * Each product is copied through Product.copy before setAmount, so the section held by the
     * item keeps its own amounts; the new section takes its remaining fields from the original.
     */
    public static ProductSection createForDisplay(DeliveryProductSectionItem item) {

        // we basically need a copy
        final Map<Product, Integer> map = item.changedAmount();

        final ProductSection section = item.section();

        final List<Product> products = section.products();
        final List<Product> changedProducts = new ArrayList<>(products.size());
        for (Product product: products) {

            final Product copy = Product.copy(product);
            // Each product of the section needs an entry in the map, since the value is unboxed to
            // int.
            final int changedAmount = map.get(product);
            copy.setAmount(changedAmount);

            changedProducts.add(copy);
        }

        final ProductSection changedSection = new ProductSection();
        changedSection.setSequence(section.sequence());
        changedSection.setName(section.name());
        changedSection.setDescription(section.description());
        changedSection.setImageUrl(section.imageUrl());
        changedSection.setProducts(changedProducts);
        changedSection.setPromo(section.promo());
        changedSection.setConfirmation(section.confirmation());

        return changedSection;
    }

    /**
     * Picks the first DeliveryProductSectionItem whose section equals the given one, stores the
     * new amounts on it and returns that item.
     */
    public static DeliveryProductSectionItem update(List<Item<?>> data, ProductSection section, Map<Product, Integer> amount) {

        // find the item of this section and set its changed amount
        final DeliveryProductSectionItem item = Ix.from(data)
                .filter(item1 -> item1 instanceof DeliveryProductSectionItem)
                .cast(DeliveryProductSectionItem.class)
                .filter(item1 -> section.equals(item1.section()))
                .first();

        item.setChangedAmount(amount);

        return item;
    }

    private ProductSections() {

    }
}
