/*
 * Carries one invoice's id, amount, discount, date and product totals for the evolution chart;
 * every field is final, so same-day holders are merged by building a new holder.
 */
package com.quanelio.app.invoice;

import java.math.BigDecimal;

import org.threeten.bp.LocalDate;

final class InvoiceHolder {
    final String id;
    final BigDecimal amount;
    final BigDecimal discount;
    final LocalDate date;
    final ProductTotals productTotals;

    InvoiceHolder(
            String id,
            BigDecimal amount,
            BigDecimal discount,
            LocalDate date,
            ProductTotals productTotals
    ) {
        this.id = id;
        this.amount = amount;
        this.discount = discount;
        this.date = date;
        this.productTotals = productTotals;
    }
}
