/*
 * Describes one past delivery as read-only data: its id, a date with a separate display text, an
 * urgency flag, an address, a past survey and the products. The two nested classes hold the survey
 * score with its Survey, and each product line. All fields are final and only constructors set
 * them, and each toString prints every field.
 */
package com.quanelio.app.delivery;

import com.quanelio.app.survey.Survey;

import java.util.List;

import org.threeten.bp.LocalDate;

/**
 * Represents a delivery from the past.
 */
public class PastDelivery {

    private final String id;
    private final LocalDate date;
    /**
     * Kept apart from date, so the shown text can differ from the LocalDate; nothing here derives
     * one from the other.
     */
    private final String dateText;
    private final boolean isUrgent;
    private final String address;
    private final PastSurvey pastSurvey;
    /**
     * Inside this class "Product" means the nested PastDelivery.Product below, not
     * com.quanelio.app.delivery.Product, which has a different set of fields.
     */
    private final List<Product> products;

    public PastDelivery(String id,
                        LocalDate date,
                        String dateText,
                        boolean isUrgent,
                        String address,
                        PastSurvey pastSurvey,
                        List<Product> products) {
        this.id = id;
        this.date = date;
        this.dateText = dateText;
        this.isUrgent = isUrgent;
        this.address = address;
        this.pastSurvey = pastSurvey;
        // Stores the list reference as given, so later changes the caller makes to that list show
        // through products().
        this.products = products;
    }

    public String id() {
        return id;
    }

    public LocalDate date() {
        return date;
    }

    public String dateText() {
        return dateText;
    }

    /**
     * Returns the isUrgent field; the accessor name drops the "is" prefix.
     */
    public boolean urgent() {
        return isUrgent;
    }

    public String address() {
        return address;
    }

    public PastSurvey pastSurvey() {
        return pastSurvey;
    }

    public List<Product> products() {
        return products;
    }

    @Override
    public String toString() {
        return "PastDelivery{" +
                "id='" + id + '\'' +
                ", date=" + date +
                ", dateText='" + dateText + '\'' +
                ", isUrgent=" + isUrgent +
                ", address='" + address + '\'' +
                ", pastSurvey=" + pastSurvey +
                ", products=" + products +
                '}';
    }

    /**
     * Pairs a numeric score with the Survey it belongs to; both are fixed at construction.
     */
    public static class PastSurvey {

        private final int surveyScore;
        private final Survey survey;

        public PastSurvey(int surveyScore, Survey survey) {
            this.surveyScore = surveyScore;
            this.survey = survey;
        }

        public int surveyScore() {
            return surveyScore;
        }

        public Survey survey() {
            return survey;
        }

        @Override
        public String toString() {
            return "PastSurvey{" +
                    "surveyScore=" + surveyScore +
                    ", survey=" + survey +
                    '}';
        }
    }

    /**
     * A lighter product record than the Parcelable Product class: code, description, picture and
     * quantity, with no amount limit, selection state or parcel support.
     */
    public static class Product {

        private final String productCode;
        private final String description;
        private final String picture;
        private final int quantity;

        public Product(String productCode,
                       String description,
                       String picture,
                       int quantity) {
            this.productCode = productCode;
            this.description = description;
            this.picture = picture;
            this.quantity = quantity;
        }

        public String productCode() {
            return productCode;
        }

        public String description() {
            return description;
        }

        public String picture() {
            return picture;
        }

        public int quantity() {
            return quantity;
        }

        @Override
        public String toString() {
            // Quotes the string fields but not quantity, so a null description prints as 'null'
            // inside quotes.
            return "Product{" +
                    "productCode='" + productCode + '\'' +
                    ", description='" + description + '\'' +
                    ", picture='" + picture + '\'' +
                    ", quantity=" + quantity +
                    '}';
        }
    }
}
