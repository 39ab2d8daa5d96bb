/*
 * Holds the data for a customer support contract screen as a mutable bag: contact details, links,
 * pending-request flags, two request confirmations, two nested status objects and a view
 * configuration. Each field is written by its setter and read back through an accessor without the
 * get prefix. Nothing is computed or validated, so a field keeps its Java default (null, false or
 * 0) until its setter runs, and setters may be called in any order. Three nested static classes
 * carry smaller immutable values, and only HowItWorks defines value equality.
 */
package com.quanelio.app.customersupport;

import com.quanelio.app.account.api.model.ViewConfiguration;

/**
 * No equals or hashCode is overridden here, so two ContractInfo objects with identical contents
 * are still unequal and hash differently, which matters if instances are kept in sets or compared
 * to detect changes.
 */
public class ContractInfo {

    private String scheduleTitle;
    private String scheduleText;
    private String email;
    private String phone;
    /**
     * A plain int with no range check, so any value, including a negative one, is stored as given,
     * and it reads 0 until setNotifications is called.
     */
    private int notifications;
    private String messagesUrl;
    private String faqUrl;
    private boolean pendingCall;
    private boolean pendingClean;
    private boolean pendingRepair;
    /**
     * The field carries an is prefix but its accessors are authenticated() and setAuthenticated(),
     * while toString prints it under the label isAuthenticated.
     */
    private boolean isAuthenticated;
    /**
     * Two separate confirmation objects, one for cleaning and one for repair, that stay null until
     * their setters run, so readers must check for null before using them.
     */
    private ContactRequestConfirmation requestCleanConfirmation;
    private ContactRequestConfirmation requestRepairConfirmation;
    private String helpCenterUrl;
    private boolean showHelpCenter;
    private String urlChat;
    /**
     * Both nested status objects are null until set, and toString then prints them as the literal
     * text null rather than failing.
     */
    private SummerMoveInfo summerMoveInfo;
    private StopDeliveryInfo stopDeliveryInfo;
    private String repairFaqUrl;
    private ViewConfiguration viewConfiguration;
    private boolean deliveryStopMove;

    /**
     * Stores the reference as given with no null check, so a later change to that object is
     * visible through viewConfiguration().
     */
    public void setViewConfiguration(final ViewConfiguration viewConfiguration) {
        this.viewConfiguration = viewConfiguration;
    }

    public ViewConfiguration viewConfiguration() {
        return viewConfiguration;
    }

    public String scheduleTitle() {
        return scheduleTitle;
    }

    public void setScheduleTitle(String scheduleTitle) {
        this.scheduleTitle = scheduleTitle;
    }

    public String scheduleText() {
        return scheduleText;
    }

    public void setScheduleText(String scheduleText) {
        this.scheduleText = scheduleText;
    }

    public String email() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String phone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int notifications() {
        return notifications;
    }

    public void setNotifications(int notifications) {
        this.notifications = notifications;
    }

    public String messagesUrl() {
        return messagesUrl;
    }

    public void setMessagesUrl(String messagesUrl) {
        this.messagesUrl = messagesUrl;
    }

    public String faqUrl() {
        return faqUrl;
    }

    public void setFaqUrl(String faqUrl) {
        this.faqUrl = faqUrl;
    }

    public boolean pendingCall() {
        return pendingCall;
    }

    public void setPendingCall(boolean pendingCall) {
        this.pendingCall = pendingCall;
    }

    public boolean pendingClean() {
        return pendingClean;
    }

    public void setPendingClean(boolean pendingClean) {
        this.pendingClean = pendingClean;
    }

    public boolean pendingRepair() {
        return pendingRepair;
    }

    public void setPendingRepair(boolean pendingRepair) {
        this.pendingRepair = pendingRepair;
    }

    public boolean authenticated() {
        return isAuthenticated;
    }

    public void setAuthenticated(boolean authenticated) {
        isAuthenticated = authenticated;
    }

    public ContactRequestConfirmation requestCleanConfirmation() {
        return requestCleanConfirmation;
    }

    public void setRequestCleanConfirmation(final ContactRequestConfirmation requestCleanConfirmation) {
        this.requestCleanConfirmation = requestCleanConfirmation;
    }

    public ContactRequestConfirmation requestRepairConfirmation() {
        return requestRepairConfirmation;
    }

    public void setRequestRepairConfirmation(final ContactRequestConfirmation requestRepairConfirmation) {
        this.requestRepairConfirmation = requestRepairConfirmation;
    }

    public String helpCenterUrl() {
        return helpCenterUrl;
    }

    public void setHelpCenterUrl(String helpCenterUrl) {
        this.helpCenterUrl = helpCenterUrl;
    }

    public boolean showHelpCenter() {
        return showHelpCenter;
    }

    public void setShowHelpCenter(boolean showHelpCenter) {
        this.showHelpCenter = showHelpCenter;
    }

    public String urlChat() {
        return urlChat;
    }

    public void setUrlChat(String urlChat) {
        this.urlChat = urlChat;
    }

    public SummerMoveInfo summerMoveInfo() {
        return summerMoveInfo;
    }

    public void setSummerMoveInfo(SummerMoveInfo summerMoveInfo) {
        this.summerMoveInfo = summerMoveInfo;
    }

    public StopDeliveryInfo stopDeliveryInfo() {
        return stopDeliveryInfo;
    }

    public void setStopDeliveryInfo(StopDeliveryInfo stopDeliveryInfo) {
        this.stopDeliveryInfo = stopDeliveryInfo;
    }

    public String repairFaqUrl() {
        return repairFaqUrl;
    }

    public void setRepairFaqUrl(String repairFaqUrl) {
        this.repairFaqUrl = repairFaqUrl;
    }

    public boolean deliveryStopMove() {
        return deliveryStopMove;
    }

    public void setDeliveryStopMove(boolean deliveryStopMove) {
        this.deliveryStopMove = deliveryStopMove;
    }

    @Override
    public String toString() {
        // Concatenates all 21 fields in declaration order, except viewConfiguration, which is
        // declared last but printed second to last. String fields are wrapped in single quotes, so
        // an unset email prints as email='null'. Nested objects print through their own toString,
        // and a new field appears here only if it is added by hand.
        return "ContractInfo{" +
                "scheduleTitle='" + scheduleTitle + '\'' +
                ", scheduleText='" + scheduleText + '\'' +
                ", email='" + email + '\'' +
                ", phone='" + phone + '\'' +
                ", notifications=" + notifications +
                ", messagesUrl='" + messagesUrl + '\'' +
                ", faqUrl='" + faqUrl + '\'' +
                ", pendingCall=" + pendingCall +
                ", pendingClean=" + pendingClean +
                ", pendingRepair=" + pendingRepair +
                ", isAuthenticated=" + isAuthenticated +
                ", requestCleanConfirmation=" + requestCleanConfirmation +
                ", requestRepairConfirmation=" + requestRepairConfirmation +
                ", helpCenterUrl='" + helpCenterUrl + '\'' +
                ", showHelpCenter=" + showHelpCenter +
                ", urlChat='" + urlChat + '\'' +
                ", summerMoveInfo=" + summerMoveInfo +
                ", stopDeliveryInfo=" + stopDeliveryInfo +
                ", repairFaqUrl='" + repairFaqUrl + '\'' +
                ", viewConfiguration=" + viewConfiguration +
                ", deliveryStopMove=" + deliveryStopMove +
                '}';
    }

    /**
     * An immutable four-string value whose equality and hash code cover all four fields, so two
     * instances built from the same strings are interchangeable as map keys or set members.
     */
    public static class HowItWorks {

        private final String title;
        private final String text;
        private final String icon;
        private final String url;

        /**
         * Accepts nulls without complaint, but equals and hashCode call methods on every field, so
         * any null passed here makes them throw NullPointerException later.
         */
        public HowItWorks(String title, String text, String icon, String url) {
            this.title = title;
            this.text = text;
            this.icon = icon;
            this.url = url;
        }

        public String title() {
            return title;
        }

        public String text() {
            return text;
        }

        public String icon() {
            return icon;
        }

        public String url() {
            return url;
        }

        @Override
        public String toString() {
            return "HowItWorks{" +
                    "title='" + title + '\'' +
                    ", text='" + text + '\'' +
                    ", icon='" + icon + '\'' +
                    ", url='" + url + '\'' +
                    '}';
        }

        @Override
        public boolean equals(Object o) {
            if (this == o)
                return true;
            // The getClass comparison, rather than instanceof, means an instance of a subclass
            // never equals a HowItWorks even when every field matches.
            if (o == null || getClass() != o.getClass())
                return false;
            HowItWorks that = (HowItWorks) o;
            // Only this object's fields are dereferenced, so a null field in the other instance
            // just makes the comparison return false, while a null field here throws.
            if (!title.equals(that.title))
                return false;
            if (!text.equals(that.text))
                return false;
            if (!icon.equals(that.icon))
                return false;
            return url.equals(that.url);
        }

        @Override
        public int hashCode() {
            // Folds the four string hashes in the same order equals checks them, so equal objects
            // get equal hashes. For hashes a, b, c and d the result is ((a*31+b)*31+c)*31+d, with
            // int overflow wrapping silently.
            int result = title.hashCode();
            result = 31 * result + text.hashCode();
            result = 31 * result + icon.hashCode();
            result = 31 * result + url.hashCode();
            return result;
        }
    }

    /**
     * Two flags fixed at construction. With no equals override, two instances holding the same
     * flags compare unequal.
     */
    public static class SummerMoveInfo {

        private final boolean requested;
        private final boolean hasDebt;

        public SummerMoveInfo(boolean requested, boolean hasDebt) {
            this.requested = requested;
            this.hasDebt = hasDebt;
        }

        public boolean requested() {
            return requested;
        }

        public boolean hasDebt() {
            return hasDebt;
        }

        @Override
        public String toString() {
            return "SummerMoveInfo{" +
                    "requested=" + requested +
                    ", hasDebt=" + hasDebt +
                    '}';
        }
    }

    /**
     * Same shape as SummerMoveInfo but a separate type, so the two cannot stand in for each other
     * even though both hold a requested flag and a debt flag.
     */
    public static class StopDeliveryInfo {

        private final boolean requested;
        private final boolean hasDebt;

        public StopDeliveryInfo(final boolean requested, final boolean hasDebt) {
            this.requested = requested;
            this.hasDebt = hasDebt;
        }

        public boolean requested() {
            return requested;
        }

        public boolean hasDebt() {
            return hasDebt;
        }

        @Override
        public String toString() {
            // The printed label is StopDelivery, not the class name StopDeliveryInfo, which
            // matters when searching logged ContractInfo output.
            return "StopDelivery{" +
                    "requested=" + requested +
                    ", hasDebt=" + hasDebt +
                    '}';
        }
    }
}
