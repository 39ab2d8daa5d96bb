/*
 * Gson model of a credit-card reply: the root holds the cards, banners, the addCard string, a debt
 * amount and the debt dialog texts, each read back through a plain accessor. Keys match field
 * names except where @SerializedName renames them.
 */
package com.quanelio.app.account.api.model;

import com.quanelio.core.api.php.PhpBool;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CreditCardsResponse {

    private String addCard;
    /**
     * Primitive int, so a reply without a debt key leaves it at 0 rather than null.
     */
    private int debt;
    /**
     * Reuses DebtResponse.Texts, so the dialog arrives nested as texts.debt with its own title,
     * subtitle, icon and confirm button.
     */
    private DebtResponse.Texts texts;
    private List<Card> cards;
    private List<Banner> banners;

    public List<Card> cards() {
        return cards;
    }

    public String addCard() {
        return addCard;
    }

    public int debt() {
        return debt;
    }

    public DebtResponse.Texts texts() {
        return texts;
    }

    public List<Banner> banners() {
        return banners;
    }

    public static class Card {
        private String id;
        private String number;
        private String brand;
        private String text;
        private String status;
        /**
         * default is a Java keyword and cannot be a field name, so the JSON key is mapped onto
         * isPrimary and read as PhpBool rather than a Java boolean.
         */
        @SerializedName("default")
        private PhpBool isPrimary;
        private String alert;

        public String id() {
            return id;
        }

        public String number() {
            return number;
        }

        public String brand() {
            return brand;
        }

        public String text() {
            return text;
        }

        public String status() {
            return status;
        }

        public PhpBool isPrimary() {
            return isPrimary;
        }

        public String alert() {
            return alert;
        }
    }

    public static class Banner {
        private String title;
        private String message;
        private String image;
        private String link;
        private String linkType;

        public String getTitle() {
            return title;
        }

        public String getMessage() {
            return message;
        }

        public String getImage() {
            return image;
        }

        public String getLink() {
            return link;
        }

        public String getLinkType() {
            return linkType;
        }
    }
}
