/*
 * Gson model of a dialog with a title, subtitle, icon and a confirm button whose title and link
 * sit under buttons.confirm. Texts wraps one such dialog under the key debt so other replies can
 * embed it.
 */
package com.quanelio.app.account.api.model;

public class DebtResponse {
    private String title;
    private String subtitle;
    private String icon;
    private Buttons buttons;

    public String title() {
        return title;
    }

    public String subtitle() {
        return subtitle;
    }

    public String icon() {
        return icon;
    }

    public Buttons buttons() {
        return buttons;
    }

    public static class Buttons {
        private Confirm confirm;

        public Confirm confirm() {
            return confirm;
        }
    }

    public static class Confirm {
        private String title;
        private String link;

        public String title() {
            return title;
        }

        public String link() {
            return link;
        }
    }

    /**
     * Used by CreditCardsResponse.texts, which gives the JSON shape texts.debt.buttons.confirm.
     */
    public static class Texts {
        private DebtResponse debt;

        public DebtResponse debt() {
            return debt;
        }
    }
}
