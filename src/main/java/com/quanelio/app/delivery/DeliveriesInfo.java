/*
 * Models delivery information as one of exactly two variants, a Regular subscription or a Trial,
 * behind an abstract base whose private constructor lets only its nested classes extend it.
 * Callers branch with isRegular and then narrow with getAsRegular or getAsTrial, which cast or
 * throw IllegalStateException on the wrong variant. Both variants are mutable holders filled
 * through chained setters that return this. Regular adds the nested value objects Prime,
 * SummerMove and StopDelivery, and Trial adds Button, Dialog, ContactInfo and InstallInfo. The
 * only computed value is Trial's check of whether its end date has passed.
 */
package com.quanelio.app.delivery;

import com.quanelio.app.account.api.model.ViewConfiguration;
import com.google.gson.annotations.SerializedName;

import org.threeten.bp.LocalDate;

public abstract class DeliveriesInfo {

    /**
     * Private, so only classes nested here can subclass. Regular and Trial are the only ones that
     * do, which is why a false isRegular() means the instance is a Trial.
     */
    private DeliveriesInfo() {
    }

    /**
     * Pure type test with no field consulted. False can only mean Trial, since no other subclass
     * exists.
     */
    public boolean isRegular() {
        return this instanceof Regular;
    }

    /**
     * Checked downcast: returns this as a Regular, or throws IllegalStateException with toString()
     * in its message. For a Trial, that message prints its dates, buttons, contact and install
     * info.
     */
    public Regular getAsRegular() {
        if (!(this instanceof Regular)) {
            throw new IllegalStateException("Not Regular, this: " + this);
        }
        return (Regular) this;
    }

    /**
     * Mirror of getAsRegular. On a Regular, the message shows only Object's default class-and-hash
     * text, because Regular does not override toString.
     */
    public Trial getAsTrial() {
        if (!(this instanceof Trial)) {
            throw new IllegalStateException("Not Trial, this: " + this);
        }
        return (Trial) this;
    }

    /**
     * Mutable holder for a regular subscription. Every field starts null or false until its setX
     * method runs, and each setter assigns the argument as given, with no check or copy, then
     * returns this so calls chain.
     */
    public static final class Regular extends DeliveriesInfo {

        private String contactPhone;
        private ViewConfiguration viewConfiguration;
        private String contractNumber;
        private boolean hasUrgentDelivery;
        /**
         * A date-only value from the threetenbp backport, with no time or zone. It is null until
         * setDeliveryDate is called.
         */
        private LocalDate deliveryDate;
        private String urgentDeliveryLabel;
        private String deliveryTitle;
        private String deliveryLabel;
        private String urgentDeliveryTitle;
        private boolean urgentDeliveryEditable;
        private String historyTitle;
        private String historyLabel;
        private Prime prime;
        private boolean hasDeliveryHistory;
        private boolean newDesign;
        private String nextDeliveryDateStatus;
        private DeliveriesInfoPreviousDelivery previousDelivery;
        private String nextDeliveryDateScheduleText;
        private boolean emptyBottlesDelivery;
        private String address;
        private SummerMove summerMove;
        private StopDelivery stopDelivery;
        /**
         * A plain flag set on its own. Nothing here derives it from stopDelivery or summerMove, so
         * each of the three must be set explicitly.
         */
        private boolean deliveryStopMove;

        public Regular() {
        }

        /**
         * Regular's mutators use setX naming, unlike Trial's same-name overloads such as
         * startDate(LocalDate). Both styles return this.
         */
        public Regular setContactPhone(String contactPhone) {
            this.contactPhone = contactPhone;
            return this;
        }

        /**
         * Accessors drop the get prefix, so fields read as contactPhone() or deliveryDate().
         */
        public String contactPhone() {
            return this.contactPhone;
        }

        public Regular setViewConfiguration(ViewConfiguration viewConfiguration) {
            this.viewConfiguration = viewConfiguration;
            return this;
        }

        public ViewConfiguration viewConfiguration() {
            return viewConfiguration;
        }

        public String contractNumber() {
            return contractNumber;
        }

        public Regular setContractNumber(String contractNumber) {
            this.contractNumber = contractNumber;
            return this;
        }

        public boolean hasUrgentDelivery() {
            return hasUrgentDelivery;
        }

        public Regular setHasUrgentDelivery(boolean hasUrgentDelivery) {
            this.hasUrgentDelivery = hasUrgentDelivery;
            return this;
        }

        public LocalDate deliveryDate() {
            return deliveryDate;
        }

        public Regular setDeliveryDate(LocalDate deliveryDate) {
            this.deliveryDate = deliveryDate;
            return this;
        }

        public String urgentDeliveryLabel() {
            return urgentDeliveryLabel;
        }

        public Regular setUrgentDeliveryLabel(String urgentDeliveryLabel) {
            this.urgentDeliveryLabel = urgentDeliveryLabel;
            return this;
        }

        public String deliveryTitle() {
            return deliveryTitle;
        }

        public Regular setDeliveryTitle(String deliveryTitle) {
            this.deliveryTitle = deliveryTitle;
            return this;
        }

        public String deliveryLabel() {
            return deliveryLabel;
        }

        public Regular setDeliveryLabel(String deliveryLabel) {
            this.deliveryLabel = deliveryLabel;
            return this;
        }

        public String urgentDeliveryTitle() {
            return urgentDeliveryTitle;
        }

        public Regular setUrgentDeliveryTitle(String urgentDeliveryTitle) {
            this.urgentDeliveryTitle = urgentDeliveryTitle;
            return this;
        }

        public boolean urgentDeliveryEditable() {
            return urgentDeliveryEditable;
        }

        public Regular setUrgentDeliveryEditable(boolean urgentDeliveryEditable) {
            this.urgentDeliveryEditable = urgentDeliveryEditable;
            return this;
        }

        public String historyTitle() {
            return historyTitle;
        }

        public Regular setHistoryTitle(String historyTitle) {
            this.historyTitle = historyTitle;
            return this;
        }

        public String historyLabel() {
            return historyLabel;
        }

        public Regular setHistoryLabel(String historyLabel) {
            this.historyLabel = historyLabel;
            return this;
        }

        public Prime prime() {
            return prime;
        }

        public Regular setPrime(Prime prime) {
            this.prime = prime;
            return this;
        }

        public boolean hasDeliveryHistory() {
            return hasDeliveryHistory;
        }

        public Regular setHasDeliveryHistory(boolean hasDeliveryHistory) {
            this.hasDeliveryHistory = hasDeliveryHistory;
            return this;
        }

        public boolean newDesign() {
            return newDesign;
        }

        public Regular setNewDesign(boolean newDesign) {
            this.newDesign = newDesign;
            return this;
        }

        public String nextDeliveryDateStatus() {
            return nextDeliveryDateStatus;
        }

        public Regular setNextDeliveryDateStatus(String nextDeliveryDateStatus) {
            this.nextDeliveryDateStatus = nextDeliveryDateStatus;
            return this;
        }

        public DeliveriesInfoPreviousDelivery previousDelivery() {
            return previousDelivery;
        }

        public Regular setPreviousDelivery(DeliveriesInfoPreviousDelivery previousDelivery) {
            this.previousDelivery = previousDelivery;
            return this;
        }

        public String nextDeliveryDateScheduleText() {
            return nextDeliveryDateScheduleText;
        }

        public Regular setNextDeliveryDateScheduleText(String nextDeliveryDateScheduleText) {
            this.nextDeliveryDateScheduleText = nextDeliveryDateScheduleText;
            return this;
        }

        public boolean emptyBottlesDelivery() {
            return emptyBottlesDelivery;
        }

        public Regular setEmptyBottlesDelivery(boolean emptyBottlesDelivery) {
            this.emptyBottlesDelivery = emptyBottlesDelivery;
            return this;
        }

        public String address() {
            return address;
        }

        public Regular setAddress(String address) {
            this.address = address;
            return this;
        }

        public SummerMove summerMove() {
            return summerMove;
        }

        public Regular setSummerMove(SummerMove summerMove) {
            this.summerMove = summerMove;
            return this;
        }

        public StopDelivery stopDelivery() {
            return stopDelivery;
        }

        public Regular setStopDelivery(StopDelivery stopDelivery) {
            this.stopDelivery = stopDelivery;
            return this;
        }

        public boolean deliveryStopMove() {
            return deliveryStopMove;
        }

        public Regular setDeliveryStopMove(boolean deliveryStopMove) {
            this.deliveryStopMove = deliveryStopMove;
            return this;
        }

    }

    /**
     * Mutable holder for a trial period. Each property has a pair of same-name overloads: the
     * one-argument form stores the value and returns this, and the no-argument form reads it.
     */
    public static final class Trial extends DeliveriesInfo {

        private String contactPhone;
        private ViewConfiguration viewConfiguration;
        private LocalDate startDate;
        /**
         * Read by hasTrialFinished, so it must be set before that method is called for the result
         * to mean anything.
         */
        private LocalDate endDate;
        private Button buttonContactService;
        private Button buttonNoWater;
        private ContactInfo contactInfo;
        private boolean canCallService;
        private boolean canRequestWater;
        private boolean canCallMe;
        /**
         * Read and written through installed() and installed(boolean), not through an isInstalled
         * accessor.
         */
        private boolean isInstalled;
        private InstallInfo installInfo;

        public Trial() {
        }

        public Trial setViewConfiguration(ViewConfiguration viewConfiguration) {
            this.viewConfiguration = viewConfiguration;
            return this;
        }

        public ViewConfiguration viewConfiguration() {
            return viewConfiguration;
        }

        public Trial setContactPhone(String contactPhone) {
            this.contactPhone = contactPhone;
            return this;
        }

        public String contactPhone() {
            return this.contactPhone;
        }

        public LocalDate startDate() {
            return startDate;
        }

        public Trial startDate(LocalDate startDate) {
            this.startDate = startDate;
            return this;
        }

        public LocalDate endDate() {
            return endDate;
        }

        public Trial endDate(LocalDate endDate) {
            this.endDate = endDate;
            return this;
        }

        public Button buttonContactService() {
            return buttonContactService;
        }

        public Trial buttonContactService(Button buttonContactService) {
            this.buttonContactService = buttonContactService;
            return this;
        }

        public Button buttonNoWater() {
            return buttonNoWater;
        }

        public Trial buttonNoWater(Button buttonNoWater) {
            this.buttonNoWater = buttonNoWater;
            return this;
        }

        public ContactInfo contactInfo() {
            return contactInfo;
        }

        public Trial contactInfo(ContactInfo contactInfo) {
            this.contactInfo = contactInfo;
            return this;
        }

        public boolean canCallService() {
            return canCallService;
        }

        public Trial canCallService(boolean canCallService) {
            this.canCallService = canCallService;
            return this;
        }

        public boolean canRequestWater() {
            return canRequestWater;
        }

        public Trial canRequestWater(boolean canRequestWater) {
            this.canRequestWater = canRequestWater;
            return this;
        }

        public boolean canCallMe() {
            return canCallMe;
        }

        public Trial canCallMe(boolean canCallMe) {
            this.canCallMe = canCallMe;
            return this;
        }

        public boolean installed() {
            return isInstalled;
        }

        public Trial installed(boolean installed) {
            isInstalled = installed;
            return this;
        }

        public InstallInfo installInfo() {
            return installInfo;
        }

        public Trial installInfo(InstallInfo installInfo) {
            this.installInfo = installInfo;
            return this;
        }

        /**
         * Compares today's date with endDate through the core daysUntil extension and reports
         * finished only when the count it returns is negative.
         */
        public boolean hasTrialFinished() {
            // LocalDate.now() reads the system clock in the default zone, so the answer depends on
            // the current day and can change at midnight.
            long daysUntil = com.quanelio.core.extension.LocalDate_ExtensionsKt.daysUntil(LocalDate.now(), endDate);
            // Strictly negative: a result of 0 gives false, and -1 gives true.
            return daysUntil < 0;
        }

        /**
         * Lists the dates, both buttons, contact info, the three can* flags, isInstalled and
         * installInfo, but not contactPhone or viewConfiguration. This text appears in the
         * getAsRegular exception message.
         */
        @Override
        public String toString() {
            return "Trial{" + "startDate=" + startDate + ", endDate=" + endDate + ", buttonContactService=" + buttonContactService + ", buttonNoWater=" + buttonNoWater + ", contactInfo=" + contactInfo + ", canCallService=" + canCallService + ", canRequestWater=" + canRequestWater + ", canCallMe=" + canCallMe + ", isInstalled=" + isInstalled + ", installInfo=" + installInfo + '}';
        }

        /**
         * Immutable value, because its fields are final and set once in the constructor. Nothing
         * checks for null, so any of title, subtitle or dialog may be null.
         */
        public static class Button {
            private final String title;
            private final String subtitle;
            private final Dialog dialog;

            public Button(String title, String subtitle, Dialog dialog) {
                this.title = title;
                this.subtitle = subtitle;
                this.dialog = dialog;
            }

            public String title() {
                return title;
            }

            public String subtitle() {
                return subtitle;
            }

            public Dialog dialog() {
                return dialog;
            }

            @Override
            public String toString() {
                return "Button{" + "title='" + title + '\'' + ", subtitle='" + subtitle + '\'' + ", dialog=" + dialog + '}';
            }
        }

        /**
         * Immutable contact details with no null checks. toString quotes each string, so a null
         * prints as 'null'.
         */
        public static class ContactInfo {
            private final String description;
            private final String phoneNumber;
            private final String contactServiceLabel;
            private final String scheduleCallLabel;

            public ContactInfo(String description, String phoneNumber, String contactServiceLabel, String scheduleCallLabel) {
                this.description = description;
                this.phoneNumber = phoneNumber;
                this.contactServiceLabel = contactServiceLabel;
                this.scheduleCallLabel = scheduleCallLabel;
            }

            public String description() {
                return description;
            }

            public String phoneNumber() {
                return phoneNumber;
            }

            public String contactServiceLabel() {
                return contactServiceLabel;
            }

            public String scheduleCallLabel() {
                return scheduleCallLabel;
            }

            @Override
            public String toString() {
                return "ContactInfo{" + "description='" + description + '\'' + ", phoneNumber='" + phoneNumber + '\'' + ", contactServiceLabel='" + contactServiceLabel + '\'' + ", scheduleCallLabel='" + scheduleCallLabel + '\'' + '}';
            }
        }

        /**
         * Immutable install details with no toString override, so Trial.toString prints Object's
         * default text for this field.
         */
        public static class InstallInfo {
            private final String title;
            private final String subtitle;
            private final String text;
            private final String changeInstallDateLabel;
            private final String changeInstallDateUrl;
            private final boolean canTrackInstaller;
            private final boolean canCancelInstallation;
            private final boolean canRescheduleAfterAbsence;
            private final boolean canSeeModifyInstallDate;
            private final boolean canModifyInstallDate;

            /**
             * Takes ten positional arguments: five Strings, then five booleans. Swapping two
             * arguments of the same type still compiles, so callers must follow this exact order.
             */
            public InstallInfo(String title, String subtitle, String text, String changeInstallDateLabel, String changeInstallDateUrl, boolean canTrackInstaller, boolean canCancelInstallation, boolean canRescheduleAfterAbsence, boolean canSeeModifyInstallDate, boolean canModifyInstallDate) {
                this.title = title;
                this.subtitle = subtitle;
                this.text = text;
                this.changeInstallDateLabel = changeInstallDateLabel;
                this.changeInstallDateUrl = changeInstallDateUrl;
                this.canTrackInstaller = canTrackInstaller;
                this.canCancelInstallation = canCancelInstallation;
                this.canRescheduleAfterAbsence = canRescheduleAfterAbsence;
                this.canSeeModifyInstallDate = canSeeModifyInstallDate;
                this.canModifyInstallDate = canModifyInstallDate;
            }

            public String title() {
                return title;
            }

            public String subtitle() {
                return subtitle;
            }

            public String text() {
                return text;
            }

            public String changeInstallDateLabel() {
                return changeInstallDateLabel;
            }

            public String changeInstallDateUrl() {
                return changeInstallDateUrl;
            }

            public boolean canTrackInstaller() {
                return canTrackInstaller;
            }

            public boolean canCancelInstallation() {
                return canCancelInstallation;
            }

            public boolean canRescheduleAfterAbsence() {
                return canRescheduleAfterAbsence;
            }

            public boolean canSeeModifyInstallDate() {
                return canSeeModifyInstallDate;
            }

            public boolean canModifyInstallDate() {
                return canModifyInstallDate;
            }
        }

        /**
         * The two kinds of Dialog: Text, or the fallback Call.
         */
        public enum DialogType {

            Call,
            Text;

            /**
             * Case-insensitive match on "text" only: "TEXT" gives Text, while "call", "sms", an
             * empty string or null all give Call. A null is safe because the call is made on the
             * literal.
             */
            public static DialogType of(String dialogType) {
                return "text".equalsIgnoreCase(dialogType) ? Text : Call;
            }

        }

        /**
         * Immutable dialog description. Its type is normally produced by DialogType.of.
         */
        public static class Dialog {
            private final DialogType type;
            private final String title;
            private final String subtitle;

            public Dialog(DialogType type, String title, String subtitle) {
                this.type = type;
                this.title = title;
                this.subtitle = subtitle;
            }

            public DialogType type() {
                return type;
            }

            public String title() {
                return title;
            }

            public String subtitle() {
                return subtitle;
            }

            @Override
            public String toString() {
                return "Dialog{" + "type=" + type + ", title='" + title + '\'' + ", subtitle='" + subtitle + '\'' + '}';
            }
        }
    }

    /**
     * Summer-move state for a Regular delivery. The no-arg constructor leaves all three flags
     * false and there are no setters, so values come from the three-arg constructor or from
     * reflective population such as Gson's.
     */
    public static class SummerMove {

        private boolean enabled;
        private boolean requested;
        /**
         * Pins the JSON key to has_pending_invoices whatever field naming is otherwise in effect.
         */
        @SerializedName("has_pending_invoices") private boolean hasPendingInvoices;

        public SummerMove() {
        }

        public SummerMove(boolean enabled, boolean requested, boolean hasPendingInvoices) {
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
     * Same shape and JSON key as SummerMove. It is kept as a separate type so a Regular's
     * summerMove and stopDelivery cannot be mixed up.
     */
    public static class StopDelivery {

        private boolean enabled;
        private boolean requested;
        @SerializedName("has_pending_invoices") private boolean hasPendingInvoices;

        public StopDelivery() {
        }

        public StopDelivery(boolean enabled, boolean requested, boolean hasPendingInvoices) {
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
     * Immutable, with no no-arg constructor, so an instance always comes from the three-arg
     * constructor.
     */
    public static class Prime {

        private final boolean subscribed;
        private final String title;
        private final String subtitle;

        public Prime(boolean subscribed, String title, String subtitle) {
            this.subscribed = subscribed;
            this.title = title;
            this.subtitle = subtitle;
        }

        public boolean subscribed() {
            return subscribed;
        }

        public String title() {
            return title;
        }

        public String subtitle() {
            return subtitle;
        }
    }

}
