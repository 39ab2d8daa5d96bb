/*
 * Models the JSON reply describing an urgent delivery: the delivery details, texts for the cancel,
 * modify and exit confirmations, a warning block and two counters, all filled by Gson through
 * reflection. Several JSON keys are hyphenated and mapped onto camel-case fields. The dialog
 * classes map textButtonAccept and textButtonCancel onto positiveButton and negativeButton.
 */
package com.quanelio.app.delivery.api;

import com.quanelio.core.api.php.PhpBool;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class UrgentDeliveryInfoResponse {


    public DeliveryInfo deliveryInfo() {
        return deliveryInfo;
    }

    public DeliveryConfirmExit deliveryConfirmExit() {
        return deliveryConfirmExit;
    }

    public CancelDelivery cancelDelivery() {
        return cancelDelivery;
    }

    public ModifyDelivery modifyDelivery() {
        return modifyDelivery;
    }

    public UrgentWarningInfo urgentWarningInfo(){
        return urgentWarningInfo;
    }

    public Integer saldoAvisos() {
        return saldoAvisos;
    }

    public Integer saldoAvisosMax() {
        return saldoAvisosMax;
    }

    @SerializedName("delivery-info")
    private DeliveryInfo deliveryInfo;

    @SerializedName("confirmation-exit")
    private DeliveryConfirmExit deliveryConfirmExit;

    /**
     * The keys "cancel-order" and "modify-order" hold the texts for the CancelDelivery and
     * ModifyDelivery dialogs, and their hyphens make the annotations necessary.
     */
    @SerializedName("cancel-order")
    private CancelDelivery cancelDelivery;

    @SerializedName("modify-order")
    private ModifyDelivery modifyDelivery;

    /**
     * The annotation matches the field name, so the key stays fixed if the field is renamed.
     */
    @SerializedName("urgentWarningInfo")
    private UrgentWarningInfo urgentWarningInfo;

    /**
     * Both counters are boxed Integer and stay null when their keys are absent, so assigning
     * saldoAvisos() or saldoAvisosMax() to an int without a null check throws
     * NullPointerException.
     */
    private Integer saldoAvisos;
    private Integer saldoAvisosMax;

    public static class DeliveryInfo {
        private String title;
        private String description;
        private List<DeliveryProductCategory> categories;
        private List<DeliveryProduct> products;
        @SerializedName("textMaxDelay")
        private String textMaxDelay;
        /**
         * textCancelationOrder is read here as a plain field and also, separately, inside
         * "cancel-order" as the CancelDelivery message; the two values come from different JSON
         * objects and need not match.
         */
        private String textCancelationOrder;
        private PhpBool editingDelivery;
        private Faq faq;

        public String title() {
            return title;
        }

        public String description() {
            return description;
        }

        public List<DeliveryProductCategory> categories() {
            return categories;
        }

        public List<DeliveryProduct> products() {
            return products;
        }

        public String textMaxDelay() {
            return textMaxDelay;
        }

        public String textCancelationOrder() {
            return textCancelationOrder;
        }

        public PhpBool editingDelivery() {
            return editingDelivery;
        }

        public Faq faq() {
            return faq;
        }
    }

    public static class ModifyDelivery {
        private String title;
        private String subtitle;

        @SerializedName("textButtonAccept")
        private String positiveButton;
        @SerializedName("textButtonCancel")
        private String negativeButton;

        public String title() {
            return title;
        }

        public String subtitle() {
            return subtitle;
        }

        public String positiveButton() {
            return positiveButton;
        }

        public String negativeButton() {
            return negativeButton;
        }
    }

    public static class CancelDelivery{
        @SerializedName("textCancelationOrder")
        private String message;

        @SerializedName("textButtonAccept")
        private String positiveButton;
        @SerializedName("textButtonCancel")
        private String negativeButton;

        public String message() {
            return message;
        }

        public String positiveButton() {
            return positiveButton;
        }

        public String negativeButton() {
            return negativeButton;
        }
    }

    /**
     * A separate type from NextDeliveryResponse.Faq even though it has the same single url field,
     * so a value of one cannot be assigned to the other.
     */
    public static class Faq {
        private String url;

        public String url() {
            return url;
        }
    }

    /**
     * Declared without static, so each instance is an inner object tied to an enclosing
     * UrgentDeliveryInfoResponse; texts holds the warning's body lines as a list, next to a
     * separate asterisk note, two button labels, a link and an image.
     */
    public class UrgentWarningInfo{
        private String title;
        private List<String> texts;
        private String asteriskText;
        private String primaryButton;
        private String secondaryButton;
        private String link;
        private String image;

        public String image() {
            return image;
        }

        public String title() {
            return title;
        }

        public List<String> texts() {
            return texts;
        }

        public String asteriskText() {
            return asteriskText;
        }

        public String primaryButton() {
            return primaryButton;
        }

        public String secondaryButton() {
            return secondaryButton;
        }

        public String link() {
            return link;
        }
    }
}
