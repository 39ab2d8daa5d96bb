/*
 * Merges products and product sections into one sequence ordered by each entry's sequence number,
 * with name as the tie breaker, and passes each to the matching callback method. Each entry is
 * wrapped in a private Item that records its sequence and whether it is a product, so the
 * enumerate loop can cast it back to the right wrapper. A null or empty list is skipped, and when
 * both are missing no callback is made.
 */
package com.quanelio.app.delivery.ui.detail;

import com.quanelio.app.delivery.Product;
import com.quanelio.app.delivery.ProductSection;

import ix.Ix;

import java.util.ArrayList;
import java.util.List;

public abstract class DeliveryItemsSequence {

    public interface Callback {
        void onProduct(Product product);
        void onProductSection(ProductSection section);
    }

    public static void enumerate(List<Product> products, List<ProductSection> sections, Callback callback) {

        final boolean hasProducts = products != null && products.size() > 0;
        final boolean hasSections = sections != null && sections.size() > 0;

        if (!hasProducts && !hasSections) {

            // nothing!
            return;
        }

        // prepare list of items
        final List<Item> items = new ArrayList<>();

        if (hasProducts) {
            for (Product product: products) {
                // The sequence is read once when the entry is wrapped, and the sort uses that
                // value.
                items.add(new ProductItem(product.sequence(), product));
            }
        }

        if (hasSections) {
            for (ProductSection section: sections) {
                items.add(new SectionItem(section.sequence(), section));
            }
        }

        // Sorting happens after both lists are added, so products and sections interleave by
        // sequence rather than all products coming first.
        Ix.from(items).orderBy(DeliveryItemsSequence::compare)
                .foreach(item -> {

                    if (item.isProduct()) {
                        callback.onProduct(((ProductItem) item).product);
                    } else {
                        callback.onProductSection(((SectionItem) item).section);
                    }
                });
    }

    /**
     * Orders by sequence, then by name. For example, a product named Milk and a section named
     * Bread that both have sequence 2 tie on sequence, so Bread comes first; an entry with
     * sequence 1 precedes both whatever its name.
     */
    private static int compare(Item l, Item r) {
        final int compare = Integer.compare(l.sequence(), r.sequence());
        final int result;
        if (compare == 0) {
            result = l.name().compareTo(r.name());
        } else {
            result = compare;
        }
        return result;
    }

    /**
     * Common view over both wrappers; isProduct decides which cast and which callback enumerate
     * uses.
     */
    private interface Item {

        int sequence();
        String name();
        boolean isProduct();
    }

    private static class ProductItem implements Item {

        private final int sequence;
        final Product product;

        private ProductItem(
                int sequence,
                Product product
        ) {
            this.sequence = sequence;
            this.product = product;
        }

        @Override
        public int sequence() {
            return sequence;
        }

        @Override
        public String name() {
            return product.name();
        }

        @Override
        public boolean isProduct() {
            return true;
        }
    }

    private static class SectionItem implements Item {

        private final int sequence;
        final ProductSection section;

        private SectionItem(
                int sequence,
                ProductSection section
        ) {
            this.sequence = sequence;
            this.section = section;
        }

        @Override
        public int sequence() {
            return sequence;
        }

        @Override
        public String name() {
            return section.name();
        }

        @Override
        public boolean isProduct() {
            return false;
        }
    }

    // Not allowed!
    private DeliveryItemsSequence() {}
}
