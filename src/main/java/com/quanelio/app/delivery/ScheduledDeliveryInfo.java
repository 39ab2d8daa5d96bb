/*
 * Mutable data model for a scheduled delivery: date, courier instructions, stock, product groups,
 * flags and banner, move and stop details. The @SerializedName annotations show that Gson fills
 * it; those two fields are read from snake_case keys, and the rest are bound through their field
 * names. It groups several nested types: a settable banner with two buttons, a click callback that
 * receives the whole object, and two immutable flag triples for summer moves and stopped
 * deliveries. Every field starts as null or false until Gson or a setter assigns it.
 */
package com.quanelio.app.delivery;

import com.quanelio.core.DialogLabels;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.threeten.bp.LocalDate;

public class ScheduledDeliveryInfo {

    /**
     * Uses threeten's LocalDate rather than java.time.
     */
    private LocalDate date;
    /**
     * Read through isMainContract() and written through setIsMainContract().
     */
    private boolean isMainContract;
    /**
     * Read through havePendingInvoices(). SummerMove and StopDelivery each carry their own
     * pending-invoice flag, which is set independently of this one.
     */
    private boolean pendingInvoices;
    private String courierInstructions, courierInstructionsPlaceholder;
    private CourierInfo courierInfo;
    private boolean editable;
    private DialogLabels confirmExit;
    private Stock stock;
    private String faq;
    private List<ProductGroup> groups;
    private NoChange noChange;
    private List<InstructionsMenu> instructionsMenu;
    private List<InstructionsViews> views;
    private StockUsebanner stockUsebanner;
    /**
     * Gson reads this field from the JSON key "summer_move", so renaming the Java field keeps the
     * mapping as long as the annotation stays.
     */
    @SerializedName("summer_move")
    private SummerMove summerMove;
    /**
     * Read from the JSON key "stop_delivery".
     */
    @SerializedName("stop_delivery")
    private StopDelivery stopDelivery;
    /**
     * A plain flag kept apart from the stopDelivery object, with its own getter and setter.
     */
    private boolean deliveryStopMove;
    /**
     * Kept as the raw string it arrives as; nothing here parses it into a date.
     */
    private String lastDeliveryUpdated;

    /**
     * Leaves every field at its default, so a freshly built instance returns null or false from
     * all getters.
     */
    public ScheduledDeliveryInfo() {
    }

    public LocalDate date() {
        return date;
    }

    public void setDate(LocalDate date) {
        this.date = date;
    }

    public String courierInstructions() {
        return courierInstructions;
    }

    public void setCourierInstructions(String courierInstructions) {
        this.courierInstructions = courierInstructions;
    }

    public CourierInfo courierInfo() {
        return courierInfo;
    }

    public void setCourierInfo(CourierInfo courierInfo) {
        this.courierInfo = courierInfo;
    }

    public boolean editable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public DialogLabels confirmExit() {
        return confirmExit;
    }

    public void setConfirmExit(DialogLabels confirmExit) {
        this.confirmExit = confirmExit;
    }

    public String courierInstructionsPlaceholder() {
        return courierInstructionsPlaceholder;
    }

    public void setCourierInstructionsPlaceholder(String courierInstructionsPlaceholder) {
        this.courierInstructionsPlaceholder = courierInstructionsPlaceholder;
    }

    public Stock stock() {
        return stock;
    }

    public void setStock(Stock stock) {
        this.stock = stock;
    }

    public String faq() {
        return faq;
    }

    public void setFaq(String faq) {
        this.faq = faq;
    }

    public List<ProductGroup> groups() {
        return groups;
    }

    public void setGroups(List<ProductGroup> groups) {
        this.groups = groups;
    }

    public NoChange noChange() {
        return noChange;
    }

    public void setNoChange(NoChange noChange) {
        this.noChange = noChange;
    }

    /**
     * The getter name differs from the field it returns, pendingInvoices.
     */
    public boolean havePendingInvoices() {
        return pendingInvoices;
    }

    public boolean isMainContract() {
        return isMainContract;
    }

    public void setPendingInvoices(boolean pendingInvoices) {
        this.pendingInvoices = pendingInvoices;
    }

    public void setIsMainContract(boolean isMainContract) {
        this.isMainContract = isMainContract;
    }

    /**
     * Uses the getX naming, unlike most accessors here, so callers must use this exact name.
     */
    public List<InstructionsMenu> getInstructionsMenu() {
        return instructionsMenu;
    }

    public void setInstructionsMenu(List<InstructionsMenu> instructionsMenu) {
        this.instructionsMenu = instructionsMenu;
    }

    public List<InstructionsViews> getViews()
    {
        return views;
    }

    public void setViews(List<InstructionsViews> views) {
        this.views = views;
    }

    public StockUsebanner getStockUsebanner() {
        return stockUsebanner;
    }

    public void setStockUsebanner(StockUsebanner stockUsebanner) {
        this.stockUsebanner = stockUsebanner;
    }

    public SummerMove summerMove() {
        return summerMove;
    }
    public void setSummerMove(SummerMove summerMove) {
        this.summerMove = summerMove;
    }

    public StopDelivery stopDelivery() {
        return stopDelivery;
    }

    public boolean deliveryStopMove() {
        return deliveryStopMove;
    }

    /**
     * The parameter type is written with the outer class name but is the same StopDelivery type as
     * the field.
     */
    public void setStopDelivery(ScheduledDeliveryInfo.StopDelivery stopDelivery) {
        this.stopDelivery = stopDelivery;
    }

    public void setDeliveryStopMove(boolean deliveryStopMove) {
        this.deliveryStopMove = deliveryStopMove;
    }

    public String lastDeliveryUpdated() {
        return lastDeliveryUpdated;
    }

    public void setLastDeliveryUpdated(String lastDeliveryUpdated) {
        this.lastDeliveryUpdated = lastDeliveryUpdated;
    }

    @Override
    public String toString() {
        // Leaves out isMainContract, pendingInvoices, summerMove, stopDelivery, deliveryStopMove
        // and lastDeliveryUpdated, so logged output never shows those values.
        return "ScheduledDeliveryInfo{" +
                "date=" + date +
                ", courierInstructions='" + courierInstructions + '\'' +
                ", courierInfo=" + courierInfo +
                ", editable=" + editable +
                ", confirmExit=" + confirmExit +
                ", courierInstructionsPlaceholder='" + courierInstructionsPlaceholder + '\'' +
                ", stock=" + stock +
                ", faq='" + faq + '\'' +
                ", groups=" + groups +
                ", noChange=" + noChange +
                ", instructionsMenu=" + instructionsMenu +
                ", views=" + views +
                ", stockUsebanner=" + stockUsebanner +
                '}';
    }

    /**
     * A mutable banner with a title, message and image plus two buttons, each described by link,
     * link type, text and icon. Every string stays null until set.
     */
    public static class StockUsebanner {
        private String title, message, image, button1Link, button1LinkType, button1Text, button1Icon;
        private String button2Link, button2LinkType, button2Text, button2Icon;

        public String title() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String message() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String image() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String button1Link() {
            return button1Link;
        }

        public void setButton1Link(String button1Link) {
            this.button1Link = button1Link;
        }

        public String button1LinkType() {
            return button1LinkType;
        }

        public void setButton1LinkType(String button1LinkType) {
            this.button1LinkType = button1LinkType;
        }

        public String button1Text() {
            return button1Text;
        }

        public void setButton1Text(String button1Text) {
            this.button1Text = button1Text;
        }

        public String button1Icon() {
            return button1Icon;
        }

        public void setButton1Icon(String button1Icon) {
            this.button1Icon = button1Icon;
        }

        public String button2Link() {
            return button2Link;
        }

        public void setButton2Link(String button2Link) {
            this.button2Link = button2Link;
        }

        public String button2LinkType() {
            return button2LinkType;
        }

        public void setButton2LinkType(String button2LinkType) {
            this.button2LinkType = button2LinkType;
        }

        public String button2Text() {
            return button2Text;
        }

        public void setButton2Text(String button2Text) {
            this.button2Text = button2Text;
        }

        public String button2Icon() {
            return button2Icon;
        }

        public void setButton2Icon(String button2Icon) {
            this.button2Icon = button2Icon;
        }
    }

    /**
     * A single abstract method, so callers can pass a lambda that receives the whole delivery info
     * object.
     */
    @FunctionalInterface
    public interface OnClickScheduleDelivery
    {
        void onClickScheduleDelivery(final ScheduledDeliveryInfo scheduledDeliveryInfo);
    }

    /**
     * Immutable once built: the three flags are final and set only in the constructor, and there
     * are no setters.
     */
    public static class SummerMove {
        private final boolean enabled;
        private final boolean requested;
        private final boolean hasPendingInvoices;

        public SummerMove(final boolean enabled, final boolean requested, final boolean hasPendingInvoices) {
            this.enabled = enabled;
            this.requested = requested;
            this.hasPendingInvoices = hasPendingInvoices;
        }

        public boolean enabled() {
            return enabled;
        }

        public boolean requested() {
            return requested;
        }

        public boolean hasPendingInvoices() {
            return hasPendingInvoices;
        }
    }

    /**
     * Same shape as SummerMove, but a separate type, so the two cannot be passed in place of each
     * other.
     */
    public static class StopDelivery {
        private final boolean enabled;
        private final boolean requested;
        private final boolean hasPendingInvoices;

        public StopDelivery(final boolean enabled, final boolean requested, final boolean hasPendingInvoices) {
            this.enabled = enabled;
            this.requested = requested;
            this.hasPendingInvoices = hasPendingInvoices;
        }

        public boolean enabled() {
            return enabled;
        }

        public boolean requested() {
            return requested;
        }

        public boolean hasPendingInvoices() {
            return hasPendingInvoices;
        }
    }

}
