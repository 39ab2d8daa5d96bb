/*
 * Describes the JSON reply for the next delivery as a tree of plain holders that Gson fills by
 * reflection. The top level carries the delivery date, note and editable flag plus nested blocks:
 * courier info, stock, FAQ link, product groups, unchangeable products, instruction menu, views, a
 * banner, and summer-move and stop-delivery states. Every class exposes only read accessors, so
 * values come solely from deserialization, and a key absent from the JSON leaves its field null.
 * Where a field has no @SerializedName, the field name itself is the JSON key, so renaming such a
 * field silently stops it being read.
 */
package com.quanelio.app.delivery.api;

import com.quanelio.app.delivery.DescriptionList;
import com.quanelio.core.api.php.PhpBool;
import com.quanelio.core.api.php.PhpInt;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Fields are written only by Gson through reflection and are never assigned in code, which is what
 * the warning suppression covers.
 */
@SuppressWarnings("unused")
public class NextDeliveryResponse {

    //region Getters
    public String note() {
        return note;
    }

    public String date() {
        return date;
    }

    public PhpBool editable() {
        return editable;
    }

    public CourierInfo courierInfo() {
        return courierInfo;
    }

    public String notePlaceholder() {
        return notePlaceholder;
    }

    public Stock stock() {
        return stock;
    }

    public Faq faq() {
        return faq;
    }

    /**
     * The accessor name differs from the field, and the value comes from the hyphenated key
     * "confirmation-exit", which no Java identifier can spell, so the annotation is required.
     */
    public DeliveryConfirmExit confirmExit() {
        return deliveryConfirmExit;
    }

    /**
     * Read from the JSON key "sections"; the returned list is the deserialized instance itself, so
     * a caller that changes it changes what every other reader of this response sees.
     */
    public List<ProductGroup> groups() {
        return groups;
    }

    public NoChange noChange() {
        return noChange;
    }

    public PhpBool pendingInvoices() {
        return pendingInvoices;
    }

    public PhpBool isMainContract() {
        return isMainContract;
    }

    public List<InstructionsMenuItem> getInstructionsMenu() {
        return instructionsMenu;
    }

    public List<Views> getViews() {
        return views;
    }

    public StockUsebanner stockUsebanner() {
        return stockUsebanner;
    }

    public SummerMove summerMove() {
        return summerMove;
    }

    public StopDelivery stopDelivery() {
        return stopDelivery;
    }

    public PhpBool deliveryStopMove() {
        return deliveryStopMove;
    }
    public String lastDeliveryUpdateDate() {
        return lastDeliveryUpdateDate;
    }
    //endregion

    private String note;
    /**
     * The key "delivery_date" lands in the shorter field name date, and it stays a raw string
     * because nothing here parses it.
     */
    @SerializedName("delivery_date")
    private String date;
    private PhpBool editable;
    @SerializedName("courier_info")
    private CourierInfo courierInfo;
    @SerializedName("note_placeholder")
    private String notePlaceholder;
    private Stock stock;
    private Faq faq;
    @SerializedName("confirmation-exit")
    private DeliveryConfirmExit deliveryConfirmExit;
    @SerializedName("sections")
    private List<ProductGroup> groups;
    @SerializedName("no_change_products")
    private NoChange noChange;
    /**
     * The key is "facturas_pendientes"; the accessor exposes it as pendingInvoices().
     */
    @SerializedName("facturas_pendientes")
    private PhpBool pendingInvoices;
    private PhpBool isMainContract;
    @SerializedName("instructions_menu")
    private List<InstructionsMenuItem> instructionsMenu;
    private List<Views> views;
    /**
     * This key starts with a capital letter, unlike the other keys, so the annotation must keep
     * that exact casing for the banner to be read.
     */
    @SerializedName("StockUsebanner")
    private StockUsebanner stockUsebanner;
    @SerializedName("summer_move")
    private SummerMove summerMove;
    @SerializedName("stop_delivery")
    private StopDelivery stopDelivery;
    /**
     * deliveryStopMove and lastDeliveryUpdateDate have no annotation, so their JSON keys are these
     * camel-case field names themselves.
     */
    private PhpBool deliveryStopMove;
    private String lastDeliveryUpdateDate;

    public static class StockMoreInfo {
        private String button;
        private String icon;
        private String title;
        private String description;

        public String button() {
            return button;
        }

        public String icon() {
            return icon;
        }

        public String title() {
            return title;
        }

        public String description() {
            return description;
        }
    }

    /**
     * None of these fields is annotated, so the snake_case names (plan_units, stock_units,
     * more_info) and the camel-case ones are the exact JSON keys, and the accessors reuse those
     * names unchanged.
     */
    public static class Stock {
        private PhpInt plan_units;
        private PhpInt stock_units;
        private String plan_units_text;
        private String consumeType;
        private String stock_units_text;
        private String stock_placeholder_text;
        private StockMoreInfo more_info;
        private PhpBool canAccessStock;
        private PhpBool canAccessSummary;

        public String plan_units_text() {
            return plan_units_text;
        }

        public String consumeType() {
            return consumeType;
        }

        public String stock_units_text() {
            return stock_units_text;
        }

        public String stock_placeholder_text() {
            return stock_placeholder_text;
        }

        public StockMoreInfo more_info() {
            return more_info;
        }

        public PhpBool canAccessStock() {
            return canAccessStock;
        }

        public PhpBool canAccessSummary() {
            return canAccessSummary;
        }

        public PhpInt plan_units() {
            return plan_units;
        }

        public PhpInt stock_units() {
            return stock_units;
        }
    }

    public static class Faq {
        private String url;

        public String url() {
            return url;
        }
    }

    /**
     * One entry of the "sections" list; products and categories are separate lists, each null when
     * its key is absent, and sequence arrives as a PhpInt that nothing in this class sorts by.
     */
    public static class ProductGroup {
        private String title;
        private List<DeliveryProduct> products;
        private List<DeliveryProductCategory> categories;
        private PhpInt sequence;
        private String description;

        public String title() {
            return title;
        }

        public String description() {
            return description;
        }

        public PhpInt sequence() {
            return sequence;
        }

        public List<DeliveryProduct> products() {
            return products;
        }

        public List<DeliveryProductCategory> categories() {
            return categories;
        }
    }

    public static class NoChange {
        private List<NoChangeProduct> products;
        private String title;

        public String title() {
            return title;
        }

        public List<NoChangeProduct> products() {
            return products;
        }
    }

    public static class NoChangeProduct {
        private String title;
        private String description;
        private String image;

        public String title() {
            return title;
        }

        public String description() {
            return description;
        }

        public String image() {
            return image;
        }
    }

    public static class CourierInfo {
        /**
         * The JSON "title" key is read into displayName.
         */
        @SerializedName("title")
        private String displayName;
        private List<Courier> couriers;

        public String displayName() {
            return displayName;
        }

        public List<Courier> couriers() {
            return couriers;
        }
    }

    public static class Courier {
        private String name;
        private String description;
        private List<String> images;

        public String name() {
            return name;
        }

        public String description() {
            return description;
        }

        public List<String> images() {
            return images;
        }
    }

    /**
     * Can come either from the "instructions_menu" list or from the two-argument constructor;
     * objects built through the constructor never get a viewId, so getViewId() returns null for
     * them.
     */
    public static class InstructionsMenuItem {
        private String viewId;
        private String icon;
        private String title;

        public InstructionsMenuItem(String icon, String title) {
            this.icon = icon;
            this.title = title;
        }

        public String getIcon() {
            return icon;
        }

        public String getTitle() {
            return title;
        }

        public String getViewId() {
            return viewId;
        }
    }


    /**
     * Carries an id, an image, a title, a plain description, a list of DescriptionList items, a
     * schedule type with its string entries and an action button label.
     */
    public static class Views{
        private String viewId;
        private String image;
        private String title;
        private String description;

        /**
         * The annotation repeats the field name, pinning the key to "descriptionList" even if the
         * field is renamed; the items use the DescriptionList type from the delivery package, not
         * DescriptionListItem below.
         */
        @SerializedName("descriptionList")
        private ArrayList<DescriptionList> descriptionList;

        /**
         * Both the field and its JSON key are spelled schudleType, so changing the spelling here
         * alone would stop the value from being read.
         */
        private String schudleType;
        private ArrayList<String> schedule;
        private String actionButtonText;


        public String getViewId() {
            return viewId;
        }

        public String getImage() {
            return image;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public ArrayList<DescriptionList> getDescriptionList() {
            return descriptionList;
        }

        public String getSchudleType() {
            return schudleType;
        }

        /**
         * The accessor name differs from the field: it returns the list read from the "schedule"
         * key.
         */
        public ArrayList<String> getScheduleList() {
            return schedule;
        }

        public String getActionButtonText() {
            return actionButtonText;
        }
    }

    public static class DescriptionListItem {
        private String icon;
        private String title;

        public String getIcon() {
            return icon;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * Holds two button slots, each described by a link, a link type, a text and an icon; the slots
     * are independent and any of these strings may be null.
     */
    public static class StockUsebanner {
        private String title;
        private String message;
        private String image;
        private String button1Link;
        private String button1LinkType;
        private String button1Text;
        private String button1Icon;
        private String button2Link;
        private String button2LinkType;
        private String button2Text;
        private String button2Icon;

        public String title() {
            return title;
        }

        public String message() {
            return message;
        }

        public String image() {
            return image;
        }

        public String button1Link() {
            return button1Link;
        }

        public String button1LinkType() {
            return button1LinkType;
        }

        public String button1Text() {
            return button1Text;
        }

        public String button1Icon() {
            return button1Icon;
        }

        public String button2Link() {
            return button2Link;
        }

        public String button2LinkType() {
            return button2LinkType;
        }

        public String button2Text() {
            return button2Text;
        }

        public String button2Icon() {
            return button2Icon;
        }
    }

    /**
     * Same shape as StopDelivery below, with two flags plus a pending-invoice flag read from
     * "has_pending_invoices"; they are separate types, so one cannot be passed where the other is
     * expected.
     */
    public static class SummerMove {
        private PhpBool enabled;
        private PhpBool requested;
        @SerializedName("has_pending_invoices")
        private PhpBool hasPendingInvoices;

        public PhpBool enabled() {
            return enabled;
        }

        public PhpBool requested() {
            return requested;
        }

        public PhpBool hasPendingInvoices() {
            return hasPendingInvoices;
        }
    }

    /**
     * Filled from the "stop_delivery" key of the top-level reply.
     */
    public static class StopDelivery {
        private PhpBool enabled;
        private PhpBool requested;

        @SerializedName("has_pending_invoices")
        private PhpBool hasPendingInvoices;

        public PhpBool enabled() {
            return enabled;
        }

        public PhpBool requested() {
            return requested;
        }

        public PhpBool hasPendingInvoices() {
            return hasPendingInvoices;
        }
    }
}
