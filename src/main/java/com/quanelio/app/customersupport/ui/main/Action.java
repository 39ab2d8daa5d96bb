/*
 * An immutable description of one customer-support menu entry, built through ActionBuilder, whose
 * package-private fields the list items in this package read directly. Equality and hashing use
 * only the CustomerSupportAction constant, so two Actions for the same constant are equal whatever
 * their subtitle, badge or flags.
 */
package com.quanelio.app.customersupport.ui.main;

import java.util.Objects;

public class Action {

    /**
     * Only the action is required; every other field keeps its default unless its setter is
     * called.
     */
    public static ActionBuilder builder(final CustomerSupportAction customerSupportAction) {
        return new ActionBuilder(customerSupportAction);
    }

    public static class ActionBuilder {

        final CustomerSupportAction action;
        String subtitle;
        String badge;
        String value;
        boolean scheduled;
        boolean isDisabled;
        /**
         * Defaults to true, while isDisabled defaults to false. These are two separate flags:
         * enabled drives the colours, and isDisabled in ActionV2Item greys the row out and leaves
         * out the click listener.
         */
        boolean enabled = true;

        ActionBuilder(final CustomerSupportAction customerSupportAction) {
            this.action = customerSupportAction;
        }

        public ActionBuilder enabled(final boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public ActionBuilder subtitle(final String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public ActionBuilder badge(final String badge) {
            this.badge = badge;
            return this;
        }

        public ActionBuilder scheduled(final boolean scheduled) {
            this.scheduled = scheduled;
            return this;
        }

        public ActionBuilder value(final String value) {
            this.value = value;
            return this;
        }

        public ActionBuilder isDisabled(final boolean isDisabled) {
            this.isDisabled = isDisabled;
            return this;
        }

        /**
         * Copies the builder's current values, so later changes to the builder do not affect an
         * Action that was already built.
         */
        public Action build() {
            return new Action(enabled, action, subtitle, badge, scheduled, value, isDisabled);
        }
    }

    final boolean enabled;
    final CustomerSupportAction action;
    final String subtitle;
    final String badge;
    final boolean scheduled;
    final String value;
    final boolean isDisabled;

    Action(final boolean enabled, final CustomerSupportAction action, final String subtitle, final String badge, final boolean scheduled, final String value, final boolean isDisabled) {
        this.enabled = enabled;
        this.action = action;
        this.subtitle = subtitle;
        this.badge = badge;
        this.scheduled = scheduled;
        this.value = value;
        this.isDisabled = isDisabled;
    }

    /**
     * Compares only the action constant; subtitle, badge, value and the flags are ignored.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Action action1 = (Action) o;
        return action == action1.action;
    }

    @Override
    public int hashCode() {
        return Objects.hash(action);
    }

    @Override
    public String toString() {
        return "Action{" +
                "action=" + action +
                ", enabled=" + enabled +
                ", subtitle='" + subtitle + '\'' +
                ", badge='" + badge + '\'' +
                ", scheduled=" + scheduled +
                '}';
    }
}
