/*
 * Holds the water, coffee and other product amounts of an invoice; plus adds two totals field by
 * field into a new object, and sum adds the three fields, as the evolution chart needs.
 */
package com.quanelio.app.invoice;

import java.math.BigDecimal;

final class ProductTotals {
    final BigDecimal water;
    final BigDecimal coffee;
    final BigDecimal others;

    ProductTotals(
            BigDecimal water,
            BigDecimal coffee,
            BigDecimal others
    ) {
        this.water = water;
        this.coffee = coffee;
        this.others = others;
    }

    ProductTotals plus(ProductTotals input) {
        return new ProductTotals(
                water.add(input.water),
                coffee.add(input.coffee),
                others.add(input.others)
        );
    }

    BigDecimal sum() {
        return water.add(coffee).add(others);
    }
}
