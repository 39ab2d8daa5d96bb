/*
 * Holds delivery history data: the list of past deliveries, plus label groups for the list, the
 * detail view and the survey. It also carries two URLs, a survey-visibility flag and an
 * anticipated next delivery date. Each class is a mutable holder whose setters assign the argument
 * directly and return this so calls chain. Nothing is computed or validated. The top-level object
 * holds one ListLabels, one DetailsLabels and one SurveyLabels, each of which is null until set.
 */
package com.quanelio.app.delivery;

import java.util.List;

import org.threeten.bp.LocalDate;

public class DeliveryHistoryInfo {

    private ListLabels listLabels;
    private DetailsLabels detailsLabels;
    private SurveyLabels surveyLabels;
    /**
     * False until setCanSeeDeliverySurvey(true) is called. No code here links it to surveyLabels
     * being present.
     */
    private boolean canSeeDeliverySurvey;
    /**
     * setDeliveries stores the caller's list reference itself, so later changes to that list show
     * through deliveries(). It is null, not empty, until set.
     */
    private List<PastDelivery> deliveries;
    /**
     * Kept as a plain String and never parsed, so a malformed URL is only noticed by whoever opens
     * it.
     */
    private String messagesUrl;
    private String faqUrl;
    /**
     * A date-only threetenbp value that stays null until set. Nothing here relates it to the dates
     * of the past deliveries.
     */
    private LocalDate anticipatedNextDeliveryDate;

    /**
     * Accessors drop the get prefix, while mutators use setX and return this, matching Regular in
     * DeliveriesInfo.
     */
    public ListLabels listLabels() {
        return listLabels;
    }

    public DeliveryHistoryInfo setListLabels(ListLabels listLabels) {
        this.listLabels = listLabels;
        return this;
    }

    public DetailsLabels detailsLabels() {
        return detailsLabels;
    }

    public DeliveryHistoryInfo setDetailsLabels(DetailsLabels detailsLabels) {
        this.detailsLabels = detailsLabels;
        return this;
    }

    public SurveyLabels surveyLabels() {
        return surveyLabels;
    }

    public DeliveryHistoryInfo setSurveyLabels(SurveyLabels surveyLabels) {
        this.surveyLabels = surveyLabels;
        return this;
    }

    public boolean canSeeDeliverySurvey() {
        return canSeeDeliverySurvey;
    }

    public DeliveryHistoryInfo setCanSeeDeliverySurvey(boolean canSeeDeliverySurvey) {
        this.canSeeDeliverySurvey = canSeeDeliverySurvey;
        return this;
    }

    public List<PastDelivery> deliveries() {
        return deliveries;
    }

    /**
     * Replaces the whole reference in one step, with no merging into an earlier list.
     */
    public DeliveryHistoryInfo setDeliveries(List<PastDelivery> deliveries) {
        this.deliveries = deliveries;
        return this;
    }

    public String messagesUrl() {
        return messagesUrl;
    }

    public DeliveryHistoryInfo setMessagesUrl(String messagesUrl) {
        this.messagesUrl = messagesUrl;
        return this;
    }

    public String faqUrl() {
        return faqUrl;
    }

    public DeliveryHistoryInfo setFaqUrl(String faqUrl) {
        this.faqUrl = faqUrl;
        return this;
    }

    public LocalDate anticipatedNextDeliveryDate() {
        return anticipatedNextDeliveryDate;
    }

    public DeliveryHistoryInfo setAnticipatedNextDeliveryDate(LocalDate anticipatedNextDeliveryDate) {
        this.anticipatedNextDeliveryDate = anticipatedNextDeliveryDate;
        return this;
    }

    /**
     * Five independent strings for the history list. Nothing here decides which one to show, so
     * that choice rests with callers, for example when deliveries() is empty.
     */
    public static class ListLabels {

        private String emptyTitle;
        private String emptySubtitle;
        private String headerLabel;
        private String deliveryNormal;
        private String deliveryUrgent;

        public String emptyTitle() {
            return emptyTitle;
        }

        public ListLabels setEmptyTitle(String emptyTitle) {
            this.emptyTitle = emptyTitle;
            return this;
        }

        public String emptySubtitle() {
            return emptySubtitle;
        }

        public ListLabels setEmptySubtitle(String emptySubtitle) {
            this.emptySubtitle = emptySubtitle;
            return this;
        }

        public String headerLabel() {
            return headerLabel;
        }

        public ListLabels setHeaderLabel(String headerLabel) {
            this.headerLabel = headerLabel;
            return this;
        }

        public String deliveryNormal() {
            return deliveryNormal;
        }

        public ListLabels setDeliveryNormal(String deliveryNormal) {
            this.deliveryNormal = deliveryNormal;
            return this;
        }

        public String deliveryUrgent() {
            return deliveryUrgent;
        }

        public ListLabels setDeliveryUrgent(String deliveryUrgent) {
            this.deliveryUrgent = deliveryUrgent;
            return this;
        }
    }

    /**
     * Five independent label strings for the detail view. Like ListLabels, it keeps separate
     * normal and urgent delivery labels and leaves the choice between them to callers.
     */
    public static class DetailsLabels {

        private String deliveryNormalLabel;
        private String deliveryUrgentLabel;
        private String addressLabel;
        private String productsLabel;
        private String helpLabel;

        public String deliveryNormalLabel() {
            return deliveryNormalLabel;
        }

        public DetailsLabels setDeliveryNormalLabel(String deliveryNormalLabel) {
            this.deliveryNormalLabel = deliveryNormalLabel;
            return this;
        }

        public String deliveryUrgentLabel() {
            return deliveryUrgentLabel;
        }

        public DetailsLabels setDeliveryUrgentLabel(String deliveryUrgentLabel) {
            this.deliveryUrgentLabel = deliveryUrgentLabel;
            return this;
        }

        public String addressLabel() {
            return addressLabel;
        }

        public DetailsLabels setAddressLabel(String addressLabel) {
            this.addressLabel = addressLabel;
            return this;
        }

        public String productsLabel() {
            return productsLabel;
        }

        public DetailsLabels setProductsLabel(String productsLabel) {
            this.productsLabel = productsLabel;
            return this;
        }

        public String helpLabel() {
            return helpLabel;
        }

        public DetailsLabels setHelpLabel(String helpLabel) {
            this.helpLabel = helpLabel;
            return this;
        }
    }

    /**
     * Eight strings in three groups: pending*, responded* and additionalResponse*. The class
     * stores no survey state, so callers must pick the group that matches whether a survey was
     * answered.
     */
    public static class SurveyLabels {

        private String pendingTitle;
        private String pendingSubtitle;
        private String pendingButton;
        private String successMessage;
        private String respondedTitle;
        private String respondedSubtitle;
        private String additionalResponseTitle;
        private String additionalResponseMessage;

        public String pendingTitle() {
            return pendingTitle;
        }

        public SurveyLabels setPendingTitle(String pendingTitle) {
            this.pendingTitle = pendingTitle;
            return this;
        }

        public String pendingSubtitle() {
            return pendingSubtitle;
        }

        public SurveyLabels setPendingSubtitle(String pendingSubtitle) {
            this.pendingSubtitle = pendingSubtitle;
            return this;
        }

        public String pendingButton() {
            return pendingButton;
        }

        public SurveyLabels setPendingButton(String pendingButton) {
            this.pendingButton = pendingButton;
            return this;
        }

        public String successMessage() {
            return successMessage;
        }

        public SurveyLabels setSuccessMessage(String successMessage) {
            this.successMessage = successMessage;
            return this;
        }

        public String respondedTitle() {
            return respondedTitle;
        }

        public SurveyLabels setRespondedTitle(String respondedTitle) {
            this.respondedTitle = respondedTitle;
            return this;
        }

        public String respondedSubtitle() {
            return respondedSubtitle;
        }

        public SurveyLabels setRespondedSubtitle(String respondedSubtitle) {
            this.respondedSubtitle = respondedSubtitle;
            return this;
        }

        public String additionalResponseTitle() {
            return additionalResponseTitle;
        }

        public SurveyLabels setAdditionalResponseTitle(String additionalResponseTitle) {
            this.additionalResponseTitle = additionalResponseTitle;
            return this;
        }

        public String additionalResponseMessage() {
            return additionalResponseMessage;
        }

        /**
         * The last setter; like the rest, it returns this, so a full set of labels can be built in
         * a single chained expression.
         */
        public SurveyLabels setAdditionalResponseMessage(String additionalResponseMessage) {
            this.additionalResponseMessage = additionalResponseMessage;
            return this;
        }
    }

}
