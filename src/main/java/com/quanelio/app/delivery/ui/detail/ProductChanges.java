/*
 * Static helpers over an adapter item list that inspect and summarize the amounts a user has
 * edited. Two kinds of entries carry edits. DeliveryProductItem holds one changed amount for its
 * product. DeliveryProductSectionItem holds a map from its section's products to changed amounts.
 * Other items are ignored. The methods check whether edited amounts are positive or differ from
 * each product's own amount, work out how a balance shifts for in-plan products, build
 * ProductChange records, reset edits and choose the save or add button label.
 */
package com.quanelio.app.delivery.ui.detail;

import com.quanelio.app.delivery.Product;
import com.quanelio.app.delivery.ProductChange;
import com.quanelio.app.delivery.ui.detail.adapt.DeliveryProductItem;
import com.quanelio.app.delivery.ui.detail.adapt.DeliveryProductSectionItem;
import com.quanelio.strings.L10n;

import io.noties.adapt.Item;

import ix.Ix;

import java.util.List;
import java.util.Map;

public abstract class ProductChanges {

    /**
     * True when a standalone product item has a changed amount above zero, or when a section has a
     * product whose mapped amount is above zero; standalone items are checked first and a hit
     * there skips the section scan.
     */
    public static boolean hasProducts(List<Item<?>> items) {

        {
            final DeliveryProductItem hasChanges = Ix.from(items)
                    .filter(item -> item instanceof DeliveryProductItem)
                    .cast(DeliveryProductItem.class)
                    .filter(item -> item.getChangedAmount() > 0)
                    .first(null);

            if (hasChanges != null) {
                return true;
            }
        }

        // so, basically we have to go through all the sections and list all the products and check both

        final DeliveryProductSectionItem hasChanges = Ix.from(items)
                .filter(item -> item instanceof DeliveryProductSectionItem)
                .cast(DeliveryProductSectionItem.class)
                .filter(item -> {

                    // go through all products
                    final Map<Product, Integer> map = item.changedAmount();
                    final Product test = Ix.from(item.section().products())
                            .filter(product -> {

                                // Looks up the product in the section's map of edited amounts.
                                final int amount = map.get(product);
                                return amount > 0;
                            })
                            .first(null);
                    return test != null;
                })
                .first(null);

        return hasChanges != null;
    }

    /**
     * Same two-pass structure as hasProducts, but it tests whether an edited amount differs from
     * the product's own amount rather than whether it is positive, so reducing an amount to zero
     * counts as a change.
     */
    public static boolean hasChangedProducts(List<Item<?>> datum) {

        {
            final DeliveryProductItem hasChange =
                    Ix.from(datum)
                            .filter(item -> item instanceof DeliveryProductItem)
                            .cast(DeliveryProductItem.class)
                            .filter(item -> item.getChangedAmount() != item.getProduct().amount())
                            .first(null);

            if (hasChange != null) {
                return true;
            }
        }

        // otherwise we have to go through all sections and through all products
        final DeliveryProductSectionItem hasChange = Ix.from(datum)
                .filter(item -> item instanceof DeliveryProductSectionItem)
                .cast(DeliveryProductSectionItem.class)
                .filter(item -> {

                    final Map<Product, Integer> map = item.changedAmount();

                    final Product hasChange1 = Ix.from(item.section().products())
                            .filter(product -> {
                                final int changedAmount = map.get(product);
                                return changedAmount != product.amount();
                            })
                            .first(null);

                    return hasChange1 != null;
                })
                .first(null);

        return hasChange != null;

    }

    /**
     * Starts at startingPoint and subtracts, for each in-plan product, the edited amount minus the
     * product's amount, so increases lower the balance and decreases raise it. For example,
     * starting at 10, one product going from 2 to 5 and another from 3 to 1 give 10 - 3 + 2 = 9.
     * Products not in plan are ignored, and so are section entries with no mapped amount.
     */
    public static int balanceLeft(final int startingPoint, List<Item<?>> items) {

        int balanceLeft = startingPoint;

        for (Item<?> item: items) {

            if (item instanceof DeliveryProductItem) {
                final DeliveryProductItem item_ = (DeliveryProductItem) item;
                if (item_.getProduct().isInPlan()) {
                    final int diff = item_.getChangedAmount() - item_.getProduct().amount();
                    if (diff != 0) {
                        balanceLeft -= diff;
                    }
                    // An in-plan product item is finished here; an out-of-plan one falls through
                    // to the section check below, which does not match it.
                    continue;
                }
            }

            if (item instanceof DeliveryProductSectionItem) {

                final DeliveryProductSectionItem section = (DeliveryProductSectionItem) item;
                // Iterates the map's keys rather than the section's product list, so only products
                // with an entry in the map can contribute.
                for (Product product: section.changedAmount().keySet()) {

                    if (product.isInPlan()) {
                        final Integer amount = section.changedAmount().get(product);
                        if (amount == null) {
                            continue;
                        }
                        final int diff = amount - product.amount();
                        if (diff != 0) {
                            balanceLeft -= diff;
                        }
                    }
                }
            }
        }

        return balanceLeft;
    }

    /**
     * Builds a ProductChange of product id and edited amount for each standalone product and each
     * section product whose edited amount is positive or differs from its own amount. For example,
     * a product at 3 edited to 0 is included, while one at 0 left at 0 is not.
     */
    public static List<ProductChange> extractChangedProducts(List<Item<?>> items) {

        return Ix.from(items)
                .filter(item -> item instanceof DeliveryProductItem)
                .cast(DeliveryProductItem.class)
                .filter(item -> {
                    final int amount = item.getChangedAmount();
                    return amount != item.getProduct().amount() || amount > 0;
                })
                .map(item -> new ProductChange(item.getProduct().id(), item.getChangedAmount()))
                .mergeWith(Ix.from(items)
                        .filter(item -> item instanceof DeliveryProductSectionItem)
                        .cast(DeliveryProductSectionItem.class)
                        .flatMap(item -> {

                            final Map<Product, Integer> map = item.changedAmount();
                            return Ix.from(item.section().products())
                                    .filter(product -> {

                                        final Integer amount = map.get(product);
                                        // Products with no map entry are filtered out here, so the
                                        // map.get in the mapping step below finds a value.
                                        return amount != null && (amount != product.amount() || amount > 0);
                                    })
                                    .map(product -> {

                                        return new ProductChange(product.id(), map.get(product));
                                    });
                        })
                )
                .toList();
    }

    /**
     * Asks every product item, then every section item, to discard its edits; the list itself is
     * not changed.
     */
    public static void cancelChanges(final List<Item<?>> datum) {

        Ix.from(datum)
                .filter(item -> item instanceof DeliveryProductItem)
                .cast(DeliveryProductItem.class)
                .foreach(DeliveryProductItem::cancelAmountChanges);

        Ix.from(datum)
                .filter(item -> item instanceof DeliveryProductSectionItem)
                .cast(DeliveryProductSectionItem.class)
                .foreach(DeliveryProductSectionItem::cancelAmountChanges);
    }

    // not allowed
    private ProductChanges() {

    }

    /**
     * Chooses the button label: an empty string when nothing changed, the save label as soon as a
     * matched product's changed amount is below its own amount, and otherwise the add plural for
     * the total increase. For example, edits from 1 to 3 and from 2 to 4 give increased = 4.
     * Changes are matched by id only against DeliveryProductItem entries.
     */
    public static String textFromChangeProducts(List<Item<?>> datum) {

        final List<ProductChange> changedProducts = extractChangedProducts(datum);

        if (changedProducts.isEmpty()) {
            return "";
        }

        int increased = 0;

        for (ProductChange change: changedProducts) {

            for (Item<?> item: datum) {

                if (item instanceof DeliveryProductItem) {
                    DeliveryProductItem i = (DeliveryProductItem) item;
                    if (i.getProduct().id() == change.id()) {

                        if (i.getProduct().amount() > change.amount()) {
                            // Returns at once, so a single reduction decides the label no matter
                            // what increases appear elsewhere.
                            return L10n.strings().delivery_section_save_button();
                        }

                        if (i.getProduct().amount() < change.amount()) {
                            increased += change.amount() - i.getProduct().amount();
                        }
                    }
                }
            }
        }

        return L10n.plurals().delivery_section_add_button(increased);
    }
}
