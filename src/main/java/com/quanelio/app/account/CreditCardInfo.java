/*
 * Groups what is shown about a customer's cards: the card list, a web address for adding a card,
 * an optional Debt notice and a list of promotional banners. Fields are mutable and set one at a
 * time. The setters keep the list reference passed in, so later changes to the caller's list show
 * through here.
 */
package com.quanelio.app.account;

import java.util.List;

public class CreditCardInfo {

    private List<CreditCard> creditCards;
    private String addCardWebURL;
    private Debt debt;
    private List<Banner> banners;

    public List<CreditCard> creditCards() {
        return creditCards;
    }

    public void creditCards(final List<CreditCard> creditCards) {
        this.creditCards = creditCards;
    }

    public String addCardWebURL() {
        return addCardWebURL;
    }

    public void addCardWebURL(final String addCardWebURL) {
        this.addCardWebURL = addCardWebURL;
    }

    public Debt debt() {
        return debt;
    }

    /**
     * Debt and banners use set-prefixed setters, unlike the overloaded pairs above.
     */
    public void setDebt(Debt debt) {
        this.debt = debt;
    }

    public List<Banner> banners() {
        return banners;
    }

    public void setBanners(List<Banner> banners) {
        this.banners = banners;
    }

    /**
     * The nested values are printed through the lists' toString and through CreditCard and Debt
     * toString.
     */
    @Override
    public String toString() {
        return "CreditCardInfo{" +
                "creditCards=" + creditCards +
                ", addCardWebURL='" + addCardWebURL + '\'' +
                ", debt=" + debt +
                ", banners=" + banners +
                '}';
    }

    /**
     * Banner whose five strings are fixed by the constructor and only read afterwards; linkType is
     * kept as a plain string beside link.
     */
    public static class Banner {
        private String title;
        private String message;
        private String image;
        private String link;
        private String linkType;

        public Banner(String title, String message, String image, String link, String linkType) {
            this.title = title;
            this.message = message;
            this.image = image;
            this.link = link;
            this.linkType = linkType;
        }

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
