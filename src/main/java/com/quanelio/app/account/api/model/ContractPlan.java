/*
 * Models the rate-change reply: a top-level message object carrying client data, UI labels, the
 * offered plans, included products and a pending-invoices flag. Client data and each plan are held
 * as RawJsonElement wrappers around ClientData and Plan rather than bound directly. Labels nests
 * unit and price texts and two dialog text sets that share the DialogLabels shape. Many JSON keys
 * differ from the field names, and @SerializedName maps them onto the Java names.
 */
package com.quanelio.app.account.api.model;

import com.quanelio.core.api.RawJsonElement;
import com.quanelio.core.api.php.PhpBool;
import com.quanelio.core.api.php.PhpInt;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ContractPlan {

    private Message message;

    public Message message() {
        return message;
    }

    public static class Message {

        /**
         * The datosCliente key feeds clientData, and planNuevo below feeds plans, each through a
         * RawJsonElement wrapper.
         */
        @SerializedName("datosCliente")
        private RawJsonElement<ClientData> clientData;
        private Labels labels;
        @SerializedName("planNuevo")
        private List<RawJsonElement<Plan>> plans;
        private List<Product> products;
        private PhpBool hasPendingInvoices;

        public RawJsonElement<ClientData> clientData() {
            return clientData;
        }

        public Labels labels() {
            return labels;
        }

        public List<RawJsonElement<Plan>> plans() {
            return plans;
        }

        public List<Product> products() {
            return products;
        }

        public PhpBool hasPendingInvoices() {
            return hasPendingInvoices;
        }
    }

    /**
     * Separate from ContractDetails.Product, although it reads the same productName and
     * productPicture keys, exposed here as name and imageUrl.
     */
    public static class Product {

        @SerializedName("productName")
        private String name;
        @SerializedName("productPicture")
        private String imageUrl;
        private PhpInt sequence;

        public String name() {
            return name;
        }

        public String imageUrl() {
            return imageUrl;
        }

        public PhpInt sequence() {
            return sequence;
        }
    }

    public static class Labels {

        @SerializedName("plan-header")
        private String planTitleHeader;
        private Unit unit;
        private Price price;
        @SerializedName("changed-success-message")
        private String successApplyMessage;

        /**
         * Both dialogs use DialogLabels, so the apply and exit confirmations carry the same four
         * texts.
         */
        @SerializedName("confirm-change")
        private DialogLabels confirmApplyDialog;
        @SerializedName("confirm-exit")
        private DialogLabels confirmCancelDialog;

        /**
         * These top-level action texts are distinct from the action-apply and action-cancel texts
         * inside each DialogLabels.
         */
        @SerializedName("action-apply")
        private String actionApply;
        @SerializedName("action-cancel")
        private String actionCancel;

        public String planTitleHeader() {
            return planTitleHeader;
        }

        public Unit unit() {
            return unit;
        }

        public Price price() {
            return price;
        }

        public String successApplyMessage() {
            return successApplyMessage;
        }

        public DialogLabels confirmApplyDialog() {
            return confirmApplyDialog;
        }

        public DialogLabels confirmCancelDialog() {
            return confirmCancelDialog;
        }

        public String actionApply() {
            return actionApply;
        }

        public String actionCancel() {
            return actionCancel;
        }
    }

    public static class DialogLabels {

        private String title;
        private String message;
        @SerializedName("action-apply")
        private String actionApply;
        @SerializedName("action-cancel")
        private String actionCancel;

        public String actionApply() {
            return actionApply;
        }

        public String actionCancel() {
            return actionCancel;
        }

        public String message() {
            return message;
        }

        public String title() {
            return title;
        }
    }

    public static class Price {

        private String regular;
        /**
         * final is a Java keyword, so the key is read into a field named total.
         */
        @SerializedName("final")
        private String total;

        public String regular() {
            return regular;
        }

        public String total() {
            return total;
        }
    }

    public static class Unit {

        private String title;
        private String subtitle;

        public String title() {
            return title;
        }

        public String subtitle() {
            return subtitle;
        }
    }

    /**
     * One offered plan. The keys mensajeRespuesta, precioPlanOficial, precioPlanNuevo and
     * unidadesPlanNuevo map to description, priceRegular, priceTotal and unitsIncluded, while
     * mostrarPrecioOficial and the discount fields bind by name.
     */
    public static class Plan {

        @SerializedName("mensajeRespuesta")
        private String description;
        @SerializedName("precioPlanOficial")
        private String priceRegular;
        @SerializedName("precioPlanNuevo")
        private String priceTotal;
        /**
         * This is an int, so a plan without the key shows 0 units, whereas ClientData holds the
         * current units as a PhpInt.
         */
        @SerializedName("unidadesPlanNuevo")
        private int unitsIncluded;
        private PhpBool mostrarPrecioOficial;
        private String discountLabel;
        private String discountValue;

        public String discountLabel() {
            return discountLabel;
        }

        public String discountValue() {
            return discountValue;
        }

        public String description() {
            return description;
        }

        public String priceRegular() {
            return priceRegular;
        }

        public String priceTotal() {
            return priceTotal;
        }

        public int unitsIncluded() {
            return unitsIncluded;
        }

        public PhpBool mostrarPrecioOficial() {
            return mostrarPrecioOficial;
        }
    }

    public static class ClientData {

        private String precioPlanActual;
        private PhpInt unidadesPlanActual;
        private PhpBool hasDiscount;

        public String precioPlanActual() {
            return precioPlanActual;
        }

        public PhpBool hasDiscount() {
            return hasDiscount;
        }

        public PhpInt unidadesPlanActual() {
            return unidadesPlanActual;
        }
    }
}
