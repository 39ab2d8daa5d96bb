/*
 * Mutable model of a customer's plan and stock units with their display texts, two access flags
 * and an optional MoreInfo panel. Each setter returns this, so values can be chained, e.g. new
 * Stock().setPlanUnits(4).setStockUnits(2). Until set, the numbers read 0, the flags false and the
 * texts and moreInfo null.
 */
package com.quanelio.app.delivery;

public class Stock {
    /**
     * consumeType is written through setConsumeTypeText and read through consumeType().
     */
    private String consumeType, planUnitsText, stockUnitsText, stockPlaceholderText;
    private MoreInfo moreInfo;
    private boolean canAccessStock, canAccessStockSummary;
    /**
     * Plain ints with no range check, so negative values are stored as given.
     */
    private int planUnits, stockUnits;

    public Stock() {
    }

    public String planUnitsText() {
        return planUnitsText;
    }

    public Stock setPlanUnitsText(String planUnitsText) {
        this.planUnitsText = planUnitsText;
        return this;
    }

    /**
     * The setter name carries a Text suffix, but the value goes into consumeType.
     */
    public Stock setConsumeTypeText(String consumeType) {
        this.consumeType = consumeType;
        return this;
    }

    public String stockUnitsText() {
        return stockUnitsText;
    }

    public Stock setStockUnitsText(String stockUnitsText) {
        this.stockUnitsText = stockUnitsText;
        return this;
    }

    public String stockPlaceholderText() {
        return stockPlaceholderText;
    }

    public Stock setStockPlaceholderText(String stockPlaceholderText) {
        this.stockPlaceholderText = stockPlaceholderText;
        return this;
    }

    public MoreInfo moreInfo() {
        return moreInfo;
    }

    public Stock setMoreInfo(MoreInfo moreInfo) {
        this.moreInfo = moreInfo;
        return this;
    }

    public boolean canAccessStock() {
        return canAccessStock;
    }

    public String consumeType() {
        return consumeType;
    }

    /**
     * The two access flags are set independently; nothing here ties canAccessStockSummary to
     * canAccessStock.
     */
    public Stock setCanAccessStock(boolean canAccessStock) {
        this.canAccessStock = canAccessStock;
        return this;
    }

    public boolean canAccessStockSummary() {
        return canAccessStockSummary;
    }

    public Stock setCanAccessStockSummary(boolean canAccessStockSummary) {
        this.canAccessStockSummary = canAccessStockSummary;
        return this;
    }

    public int planUnits() {
        return planUnits;
    }

    public Stock setPlanUnits(int planUnits) {
        this.planUnits = planUnits;
        return this;
    }

    public int stockUnits() {
        return stockUnits;
    }

    public Stock setStockUnits(int stockUnits) {
        this.stockUnits = stockUnits;
        return this;
    }

    /**
     * Four optional strings for an extra-information panel, with chaining setters like the outer
     * class.
     */
    public static class MoreInfo {
        private String icon, title, message, button;

        public MoreInfo() {

        }

        public String button() {
            return button;
        }

        public MoreInfo setButton(String button) {
            this.button = button;
            return this;
        }

        public String icon() {
            return icon;
        }

        public MoreInfo setIcon(String icon) {
            this.icon = icon;
            return this;
        }

        public String title() {
            return title;
        }

        public MoreInfo setTitle(String title) {
            this.title = title;
            return this;
        }

        public String message() {
            return message;
        }

        public MoreInfo setMessage(String message) {
            this.message = message;
            return this;
        }
    }
}
