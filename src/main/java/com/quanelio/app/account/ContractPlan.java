/*
 * Mutable description of one selectable plan: discount, description, regular and total price text,
 * the number of units included, and a flag mostrarPrecioOficial. Equality and hashing rest on
 * unitsIncluded alone, so two plans with the same unit count are the same key in hash sets and
 * maps whatever their prices. Discount is an immutable label and value pair.
 */
package com.quanelio.app.account;

public class ContractPlan {

    private Discount discount;
    private String description;
    /**
     * Prices are kept as strings; no arithmetic is done on them here.
     */
    private String priceRegular;
    private String priceTotal;
    private int unitsIncluded;
    private boolean mostrarPrecioOficial;

    public Discount discount() {
        return discount;
    }

    public void setDiscount(Discount discount) {
        this.discount = discount;
    }

    public String description() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String priceRegular() {
        return priceRegular;
    }

    public void setPriceRegular(String priceRegular) {
        this.priceRegular = priceRegular;
    }

    public String priceTotal() {
        return priceTotal;
    }

    public void setPriceTotal(String priceTotal) {
        this.priceTotal = priceTotal;
    }

    public int unitsIncluded() {
        return unitsIncluded;
    }

    public void setUnitsIncluded(int unitsIncluded) {
        this.unitsIncluded = unitsIncluded;
    }

    public boolean mostrarPrecioOficial() {
        return mostrarPrecioOficial;
    }

    public void setMostrarPrecioOficial(boolean mostrarPrecioOficial) {
        this.mostrarPrecioOficial = mostrarPrecioOficial;
    }

    @Override
    public String toString() {
        return "ContractPlan{" +
                "discount=" + discount +
                ", description='" + description + '\'' +
                ", priceRegular='" + priceRegular + '\'' +
                ", priceTotal='" + priceTotal + '\'' +
                ", unitsIncluded=" + unitsIncluded +
                ", mostrarPrecioOficial=" + mostrarPrecioOficial +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ContractPlan that = (ContractPlan) o;

        // Only unitsIncluded is compared: a 3-unit plan at one price equals a 3-unit plan at
        // another, so contains or indexOf on a plan list matches by unit count.
        return unitsIncluded == that.unitsIncluded;
    }

    @Override
    public int hashCode() {
        // Returns the unit count itself, consistent with equals.
        return unitsIncluded;
    }

    /**
     * Discount does not override equals, so two discounts with the same text are still different
     * objects to equals.
     */
    public static class Discount {

        public Discount(String label, String value) {
            this.label = label;
            this.value = value;
        }

        private final String label;
        private final String value;

        public String label() {
            return label;
        }

        public String value() {
            return value;
        }

        @Override
        public String toString() {
            return "Discount{" +
                    "label='" + label + '\'' +
                    ", value='" + value + '\'' +
                    '}';
        }
    }
}
