/*
 * Holds one card entry as a mutable bean in which each property has a no-argument accessor that
 * returns it and a one-argument overload that replaces it. Identity rests on id alone: equals and
 * hashCode ignore every other field, so two instances with the same id compare equal even when
 * their status, text or images differ.
 */
package com.quanelio.app.account;

public class CreditCard {

    /**
     * The three states a card can carry; status stays null until one is set.
     */
    public enum Status {ACTIVE, EXPIRING, EXPIRED}

    private String id;
    private String maskedNumber;
    private String image;
    private String text;
    private Status status;
    private boolean isPrimaryCard;
    private String alertImage;

    public String id() {
        return id;
    }

    public void id(final String id) {
        this.id = id;
    }

    public String maskedNumber() {
        return maskedNumber;
    }

    public void maskedNumber(final String maskedNumber) {
        this.maskedNumber = maskedNumber;
    }

    public String image() {
        return image;
    }

    public void image(final String image) {
        this.image = image;
    }

    public String text() {
        return text;
    }

    public void text(final String text) {
        this.text = text;
    }

    public Status status() {
        return status;
    }

    public void status(final Status status) {
        this.status = status;
    }

    public boolean primaryCard() {
        return isPrimaryCard;
    }

    public void primaryCard(final boolean primaryCard) {
        isPrimaryCard = primaryCard;
    }

    public String alertImage() {
        return alertImage;
    }

    public void alertImage(final String alertImage) {
        this.alertImage = alertImage;
    }

    @Override
    public String toString() {
        return "CreditCard{" +
                "id='" + id + '\'' +
                ", maskedNumber='" + maskedNumber + '\'' +
                ", image='" + image + '\'' +
                ", text='" + text + '\'' +
                ", status=" + status +
                ", isPrimaryCard=" + isPrimaryCard +
                ", alertImage='" + alertImage + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CreditCard that = (CreditCard) o;

        // Handles null ids: two cards whose ids are both null are equal, and a card with a null id
        // never equals one that has an id.
        return id != null ? id.equals(that.id) : that.id == null;
    }

    @Override
    public int hashCode() {
        // Returns 0 for a null id, which keeps it consistent with equals treating null ids as
        // equal.
        return id != null ? id.hashCode() : 0;
    }
}
