/*
 * Gathers what one invoice's detail view needs: the invoice, its products, a price breakdown, a
 * payment section, additional information sections, sustainability data, a FAQ link and a flag
 * about offering a plan change. The outer class is a mutable holder filled through void setters.
 * The nested types are immutable records whose fields are fixed in their constructors. A price
 * breakdown is two levels deep: PriceDetails holds Sections, each Section holds Lines, and a
 * single total string sits beside them. Prices and totals are plain strings, so nothing here sums
 * or formats amounts.
 */
package com.quanelio.app.invoice;

import com.quanelio.app.account.HomeInfo;

import java.util.List;
import java.util.Objects;

public class InvoiceDetails {

    private HomeInfo.Aquamigo aquamigo;
    private Invoice invoice;
    /**
     * Lists are stored exactly as passed in, and the getters return that same list object. Any
     * change a caller makes to the list is therefore visible through this holder, and the same
     * applies to the lists inside the nested types.
     */
    private List<Product> products;
    private PriceDetails priceDetails;
    private DetailSection paymentSection;
    private List<DetailSection> additionalInfo;
    private Sustainability sustainability;
    private String faqUrl;
    private boolean showChangePlan;

    public boolean showChangePlan() {
        return showChangePlan;
    }

    /**
     * Unlike Invoice's setters, these return void, so they cannot be chained.
     */
    public void setShowChangePlan(boolean showChangePlan) {
        this.showChangePlan = showChangePlan;
    }

    public Invoice invoice() {
        return invoice;
    }

    public void setAquamigo(HomeInfo.Aquamigo aquamigo) {
        this.aquamigo = aquamigo;
    }

    public HomeInfo.Aquamigo getAquamigo() {
        return aquamigo;
    }

    public void setInvoice(Invoice invoice) {
        this.invoice = invoice;
    }


    public List<Product> products() {
        return products;
    }

    public void setProducts(List<Product> products) {
        this.products = products;
    }

    public PriceDetails priceDetails() {
        return priceDetails;
    }

    public void setPriceDetails(PriceDetails priceDetails) {
        this.priceDetails = priceDetails;
    }

    public DetailSection paymentSection() {
        return paymentSection;
    }

    public void setPaymentSection(DetailSection paymentSection) {
        this.paymentSection = paymentSection;
    }

    public List<DetailSection> additionalInfo() {
        return additionalInfo;
    }

    public void setAdditionalInfo(List<DetailSection> additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public String faqUrl() {
        return faqUrl;
    }

    public void setFaqUrl(String faqUrl) {
        this.faqUrl = faqUrl;
    }

    public Sustainability sustainability() {
        return sustainability;
    }

    public void setSustainability(Sustainability sustainability) {
        this.sustainability = sustainability;
    }

    /**
     * The total is its own string passed to the constructor; it is not computed from the lines in
     * sections, so the two can disagree if built that way.
     */
    public static class PriceDetails {
        private final List<Section> sections;
        private final String totalPrice;

        public PriceDetails(List<Section> sections, String totalPrice) {
            this.sections = sections;
            this.totalPrice = totalPrice;
        }

        public List<Section> sections() {
            return sections;
        }

        public String totalPrice() {
            return totalPrice;
        }
    }

    /**
     * A titled group of price lines inside PriceDetails.
     */
    public static class Section {
        private final String title;
        private final List<Line> lines;

        public Section(String title, List<Line> lines) {
            this.title = title;
            this.lines = lines;
        }

        public String title() {
            return title;
        }

        public List<Line> lines() {
            return lines;
        }
    }

    /**
     * One price row. Title, subtitle and price are free-form strings with no parsing or
     * validation.
     */
    public static class Line {
        private final String title;
        private final String subtitle;
        private final String price;

        public Line(String title, String subtitle, String price) {
            this.title = title;
            this.subtitle = subtitle;
            this.price = price;
        }

        public String title() {
            return title;
        }

        public String subtitle() {
            return subtitle;
        }

        public String price() {
            return price;
        }
    }

    /**
     * A titled group of label and value rows. The isPayment flag marks a section as carrying
     * payment information.
     */
    public static class DetailSection {
        private final String title;
        private final List<DetailInfo> infos;
        private final boolean isPayment;

        /**
         * The two-argument form sets isPayment to false, so only callers using the three-argument
         * form with true produce a payment section.
         */
        public DetailSection(String title, List<DetailInfo> infos) {
            this(title, infos, false);
        }

        public DetailSection(String title, List<DetailInfo> infos, boolean isPayment) {
            this.title = title;
            this.infos = infos;
            this.isPayment = isPayment;
        }

        public String title() {
            return title;
        }

        public List<DetailInfo> infos() {
            return infos;
        }

        public boolean payment() {
            return isPayment;
        }
    }

    /**
     * One label and description row. canCopyToClipboard records whether the description may be
     * copied.
     */
    public static class DetailInfo {
        private final String title;
        private final String description;
        private final boolean canCopyToClipboard;

        /**
         * Defaults canCopyToClipboard to false.
         */
        public DetailInfo(String title, String description) {
            this(title, description, false);
        }

        public DetailInfo(String title, String description, boolean canCopyToClipboard) {
            this.title = title;
            this.description = description;
            this.canCopyToClipboard = canCopyToClipboard;
        }

        public String title() {
            return title;
        }

        public String description() {
            return description;
        }

        public boolean canCopyToClipboard() {
            return canCopyToClipboard;
        }
    }

    /**
     * A product listed on the invoice, with value equality over all three fields.
     */
    public static class Product {
        private final String title;
        private final String description;
        private final String imageUrl;

        public Product(String title, String description, String imageUrl) {
            this.title = title;
            this.description = description;
            this.imageUrl = imageUrl;
        }

        public String title() {
            return title;
        }

        public String description() {
            return description;
        }

        public String imageUrl() {
            return imageUrl;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Product product = (Product) o;
            // title and imageUrl are compared with equals directly, while description goes through
            // Objects.equals, so two products with a null description can still match.
            return title.equals(product.title) &&
                    Objects.equals(description, product.description) &&
                    imageUrl.equals(product.imageUrl);
        }

        @Override
        public int hashCode() {
            // Objects.hash over the same three fields as equals, which also keeps equal products
            // at equal hashes.
            return Objects.hash(title, description, imageUrl);
        }
    }

    /**
     * Banner text with its color held as a string; the color is not parsed or checked here.
     */
    public static class StockBanner {
        private final String title;
        private final String subtitle;
        private final String color;

        public StockBanner(String title, String subtitle, String color) {
            this.title = title;
            this.subtitle = subtitle;
            this.color = color;
        }

        public String title() {
            return title;
        }

        public String subtitle() {
            return subtitle;
        }

        public String color() {
            return color;
        }
    }

}
