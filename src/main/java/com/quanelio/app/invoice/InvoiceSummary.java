/*
 * Mutable summary filled through setters: the pending amount and count, whether more invoices or a
 * plan change are allowed, the latest invoices, and a three-state flag. Defaults are a zero
 * amount, a zero count, false flags, an empty list and a null flag.
 */
package com.quanelio.app.invoice;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;

public class InvoiceSummary {
    /**
     * Starts at BigDecimal.ZERO, so a summary that is never filled still reports zero.
     * setPendingAmount can still store null.
     */
    private BigDecimal pendingAmount = BigDecimal.ZERO;
    private int pendingInvoicesSize;
    private boolean canSeeMoreInvoices;
    private List<Invoice> latestInvoices = Collections.emptyList();
    private boolean canChangePlan;
    /**
     * Boxed Boolean, so it stays null until setBizumState is called, and isBizumActive can return
     * null. Unboxing that null throws a NullPointerException.
     */
    private Boolean bizum_active;
    public InvoiceSummary() {
    }

    public BigDecimal pendingAmount() {
        return pendingAmount;
    }

    public void setPendingAmount(BigDecimal pendingAmount) {
        this.pendingAmount = pendingAmount;
    }

    public int pendingInvoicesSize() {
        return pendingInvoicesSize;
    }

    public void setPendingInvoicesSize(int pendingInvoicesSize) {
        this.pendingInvoicesSize = pendingInvoicesSize;
    }

    public boolean canSeeMoreInvoices() {
        return canSeeMoreInvoices;
    }

    public void setCanSeeMoreInvoices(boolean canSeeMoreInvoices) {
        this.canSeeMoreInvoices = canSeeMoreInvoices;
    }

    public List<Invoice> latestInvoices() {
        return latestInvoices;
    }

    public void setLatestInvoices(List<Invoice> latestInvoices) {
        this.latestInvoices = latestInvoices;
    }

    public boolean canChangePlan() {
        return canChangePlan;
    }

    public void setCanChangePlan(boolean canChangePlan) {
        this.canChangePlan = canChangePlan;
    }

    public void setBizumState(Boolean state) {
        bizum_active = state;
    }

    public Boolean isBizumActive() {
        return bizum_active;
    }
}
