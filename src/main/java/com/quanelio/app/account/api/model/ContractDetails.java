/*
 * Models the contract details reply as a list of contracted services. Each service has title,
 * description, units, frequency, VAT, image, address and contract strings, a change-plan flag,
 * grouped prices, and the products it includes. Gson fills every field by name except prices,
 * which reads the price key.
 */
package com.quanelio.app.account.api.model;

import com.quanelio.core.api.php.PhpBool;
import com.quanelio.core.api.php.PhpInt;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ContractDetails {

    /**
     * The field and its key are both spelled servicesContrated, so the JSON must use that exact
     * spelling to populate it.
     */
    private List<ServicesContrated> servicesContrated;

    public List<ServicesContrated> servicesContrated() {
        return servicesContrated;
    }

    public static class ServicesContrated {

        private String title;
        private String description;
        private PhpBool canChangePlan;
        private String units;
        private String frequency;
        /**
         * The price value is a list of lists. For example, a reply of [[a, b], [c]] yields two
         * groups, the first with entries a and b and the second with c alone, so callers must walk
         * both levels.
         */
        @SerializedName("price")
        private List<List<Price>> prices;
        private List<Product> products;
        private String address;
        private String vat;
        private String image;
        private String contract;

        public String title() {
            return title;
        }

        public String description() {
            return description;
        }

        public PhpBool canChangePlan() {
            return canChangePlan;
        }

        public String units() {
            return units;
        }

        public String frequency() {
            return frequency;
        }

        public List<List<Price>> prices() {
            return prices;
        }

        public List<Product> products() {
            return products;
        }

        public String vat() {
            return vat;
        }

        public String image() {
            return image;
        }

        public String address() {
            return address;
        }

        public String contract() {
            return contract;
        }
    }

    public static class Product {

        private String productName;
        private String productPicture;
        private String productCode;
        /**
         * Typed as PhpInt, like ContractPlan.Product's sequence, rather than as a plain int.
         */
        private PhpInt sequence;

        public String productName() {
            return productName;
        }

        public String productPicture() {
            return productPicture;
        }

        public PhpInt sequence() {
            return sequence;
        }

        public String productCode() {
            return productCode;
        }
    }

    public static class Price {

        private String title;
        private String price;
        private PhpBool isPrimary;
        private PhpBool isDiscount;

        public String title() {
            return title;
        }

        public String price() {
            return price;
        }

        public PhpBool isPrimary() {
            return isPrimary;
        }

        public PhpBool isDiscount() {
            return isDiscount;
        }
    }
}
