/*
 * Mutable holder for choosing a contract plan: service name and description, the available plans,
 * an allowed unit range, the current plan with a discount flag, products, label texts and a
 * pending-invoices flag. Every field is set through a plain setter with no validation, so unset
 * objects are null and numbers and flags are zero or false. Because ContractPlan compares by
 * unitsIncluded only, currentPlan matches any entry of plans with the same unit count. Labels
 * gathers the texts and two DialogLabels for applying or cancelling a plan change.
 */
package com.quanelio.app.account;

import com.quanelio.core.DialogLabels;

import java.util.List;

public class ContractPlanInfo {

    private String serviceName;
    private String serviceDescription;
    /**
     * Stored and returned as given, without copying.
     */
    private List<ContractPlan> plans;
    /**
     * unitsMinimum and unitsMaximum default to 0; nothing here checks that the minimum is at most
     * the maximum or that each plan's unitsIncluded falls inside the range.
     */
    private int unitsMinimum;
    private int unitsMaximum;
    /**
     * Held by reference, not looked up in plans: if currentPlan has 5 units,
     * plans.contains(currentPlan) is true for any listed 5-unit plan, whatever its prices.
     */
    private ContractPlan currentPlan;
    /**
     * Set on its own, not derived from currentPlan.discount(), so the two can disagree unless the
     * caller keeps them in step.
     */
    private boolean currentPlanHasDiscount;
    private List<ContractProduct> products;
    private Labels labels;
    /**
     * False until setHasPendingInvoices(true) is called.
     */
    private boolean hasPendingInvoices;

    public String serviceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String serviceDescription() {
        return serviceDescription;
    }

    public void setServiceDescription(String serviceDescription) {
        this.serviceDescription = serviceDescription;
    }

    public List<ContractPlan> plans() {
        return plans;
    }

    public void setPlans(List<ContractPlan> plans) {
        this.plans = plans;
    }

    public int unitsMinimum() {
        return unitsMinimum;
    }

    public void setUnitsMinimum(int unitsMinimum) {
        this.unitsMinimum = unitsMinimum;
    }

    public int unitsMaximum() {
        return unitsMaximum;
    }

    public void setUnitsMaximum(int unitsMaximum) {
        this.unitsMaximum = unitsMaximum;
    }

    public ContractPlan currentPlan() {
        return currentPlan;
    }

    public void setCurrentPlan(ContractPlan currentPlan) {
        this.currentPlan = currentPlan;
    }

    public boolean currentPlanHasDiscount() {
        return currentPlanHasDiscount;
    }

    public void setCurrentPlanHasDiscount(boolean currentPlanHasDiscount) {
        this.currentPlanHasDiscount = currentPlanHasDiscount;
    }

    public List<ContractProduct> products() {
        return products;
    }

    public void setProducts(List<ContractProduct> products) {
        this.products = products;
    }

    public Labels labels() {
        return labels;
    }

    public void setLabels(Labels labels) {
        this.labels = labels;
    }

    public boolean hasPendingInvoices() {
        return hasPendingInvoices;
    }

    public void setHasPendingInvoices(boolean hasPendingInvoices) {
        this.hasPendingInvoices = hasPendingInvoices;
    }

    /**
     * All texts start as null; confirmApplyDialog and confirmCancelDialog use the DialogLabels
     * type rather than plain strings.
     */
    public static class Labels {

        private String planTitleHeader;
        private String amountTitle;
        private String amountSubtitle;
        private String regularPriceText;
        private String totalPriceText;
        private String successApplyMessage;
        private DialogLabels confirmApplyDialog;
        private DialogLabels confirmCancelDialog;
        /**
         * actionCancel and actionApply are separate from the two dialogs' DialogLabels, and
         * setting one does not change the other.
         */
        private String actionCancel;
        private String actionApply;

        public String planTitleHeader() {
            return planTitleHeader;
        }

        public void setPlanTitleHeader(String planTitleHeader) {
            this.planTitleHeader = planTitleHeader;
        }

        public String amountTitle() {
            return amountTitle;
        }

        public void setAmountTitle(String amountTitle) {
            this.amountTitle = amountTitle;
        }

        public String amountSubtitle() {
            return amountSubtitle;
        }

        public void setAmountSubtitle(String amountSubtitle) {
            this.amountSubtitle = amountSubtitle;
        }

        public String regularPriceText() {
            return regularPriceText;
        }

        public void setRegularPriceText(String regularPriceText) {
            this.regularPriceText = regularPriceText;
        }

        public String totalPriceText() {
            return totalPriceText;
        }

        public void setTotalPriceText(String totalPriceText) {
            this.totalPriceText = totalPriceText;
        }

        public String successApplyMessage() {
            return successApplyMessage;
        }

        public void setSuccessApplyMessage(String successApplyMessage) {
            this.successApplyMessage = successApplyMessage;
        }

        public DialogLabels confirmApplyDialog() {
            return confirmApplyDialog;
        }

        public void setConfirmApplyDialog(DialogLabels confirmApplyDialog) {
            this.confirmApplyDialog = confirmApplyDialog;
        }

        public DialogLabels confirmCancelDialog() {
            return confirmCancelDialog;
        }

        public void setConfirmCancelDialog(DialogLabels confirmCancelDialog) {
            this.confirmCancelDialog = confirmCancelDialog;
        }

        public String actionCancel() {
            return actionCancel;
        }

        public void setActionCancel(String actionCancel) {
            this.actionCancel = actionCancel;
        }

        public String actionApply() {
            return actionApply;
        }

        public void setActionApply(String actionApply) {
            this.actionApply = actionApply;
        }
    }

    /**
     * Same fields as ContractPlanDetails.FusionPlan but a distinct type; it has no toString,
     * equals or hashCode, so instances compare by identity.
     */
    public static class FusionPlan {

        private final String address;
        private final String description;
        private final String serviceContracted;
        private final List<ContractProduct> products;

        /**
         * The product list is kept as passed, not copied.
         */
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
}
