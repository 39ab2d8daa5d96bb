/*
 * Mutable holder for the details of a contract plan: title, description, address, products,
 * frequency, units, whether the plan can be changed, grouped prices, FAQ and VAT text, fusion
 * plans and a contract string. Outer fields are set through plain setters with no validation, so
 * anything unset is null or false. Lists are stored and returned as given, without copying, so
 * later changes to a passed list show here. The nested FusionPlan and Price types are fixed once
 * constructed.
 */
package com.quanelio.app.account;

import java.util.List;

public class ContractPlanDetails {

    private String title;
    private String description;
    private String address;
    private List<ContractProduct> products;
    /**
     * frequency and units are kept as strings and are not parsed here.
     */
    private String frequency;
    private String units;
    /**
     * False until setCanChangePlan(true) is called.
     */
    private boolean canChangePlan;
    /**
     * Each inner list is one group of Price entries; nothing here limits group sizes or requires a
     * primary entry in a group.
     */
    private List<List<Price>> prices;
    private String faq;
    private String vat;
    private List<FusionPlan> fusionPlans;
    private String contract;

    public String title() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String description() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String address() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public List<ContractProduct> products() {
        return products;
    }

    public void setProducts(List<ContractProduct> products) {
        this.products = products;
    }

    public String units() {
        return units;
    }

    public void setUnits(String units) {
        this.units = units;
    }

    public String frequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public boolean canChangePlan() {
        return canChangePlan;
    }

    public void setCanChangePlan(boolean canChangePlan) {
        this.canChangePlan = canChangePlan;
    }

    public List<List<Price>> prices() {
        return prices;
    }

    public void setPrices(List<List<Price>> prices) {
        this.prices = prices;
    }

    public String faq() {
        return faq;
    }

    public void setFaq(String faq) {
        this.faq = faq;
    }

    public String vat() {
        return vat;
    }

    public void setVat(String vat) {
        this.vat = vat;
    }

    /**
     * These two accessors carry a get prefix, unlike the rest of the class.
     */
    public List<FusionPlan> getFusionPlans() {
        return fusionPlans;
    }

    public void setFusionPlans(List<FusionPlan> fusionPlans) {
        this.fusionPlans = fusionPlans;
    }

    public String getContract() {
        return contract;
    }

    public void setContract(String contract) {
        this.contract = contract;
    }

    @Override
    public String toString() {
        // address is left out, and FusionPlan has no toString of its own, so each fusion plan
        // prints as the default class name and hash.
        return "ContractPlanDetails{" +
            "title='" + title + '\'' +
            ", description='" + description + '\'' +
            ", products=" + products +
            ", frequency='" + frequency + '\'' +
            ", units='" + units + '\'' +
            ", canChangePlan=" + canChangePlan +
            ", prices=" + prices +
            ", faq='" + faq + '\'' +
            ", vat='" + vat + '\'' +
            ", fusionPlans=" + fusionPlans +
            ", contract='" + contract + '\'' +
            '}';
    }

    /**
     * Same shape as ContractPlanInfo.FusionPlan but a separate type, so one cannot be passed where
     * the other is expected.
     */
    public static class FusionPlan {

        private final String address;
        private final String description;
        private final String serviceContracted;
        private final List<ContractProduct> products;

        public FusionPlan(String address, String description, String serviceContracted, List<ContractProduct> products) {
            this.address = address;
            this.description = description;
            this.serviceContracted = serviceContracted;
            this.products = products;
        }

        public String address() {
            return address;
        }

        public String description() {
            return description;
        }

        public String serviceContracted() {
            return serviceContracted;
        }

        public List<ContractProduct> products() {
            return products;
        }
    }

    /**
     * One price line with title and amount text; isPrimary and isDiscount are independent, and
     * nothing stops both being true.
     */
    public static class Price {

        private final String title;
        private final String amount;
        private final boolean isPrimary;
        private final boolean isDiscount;

        /**
         * Parameter order is title, amount, isPrimary, isDiscount; the two flags share a type, so
         * swapping them still compiles.
         */
        public Price(String title, String amount, boolean isPrimary, boolean isDiscount) {
            this.title = title;
            this.amount = amount;
            this.isPrimary = isPrimary;
            this.isDiscount = isDiscount;
        }

        public String title() {
            return title;
        }

        public String amount() {
            return amount;
        }

        public boolean isPrimary() {
            return isPrimary;
        }

        public boolean isDiscount() {
            return isDiscount;
        }

        @Override
        public String toString() {
            return "Price{" +
                    "title='" + title + '\'' +
                    ", amount='" + amount + '\'' +
                    ", isPrimary=" + isPrimary +
                    ", isDiscount=" + isDiscount +
                    '}';
        }
    }
}
