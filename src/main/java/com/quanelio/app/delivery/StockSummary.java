/*
 * Model for a stock-summary screen: a title, button label, alert, direction, product sections,
 * banners, a confirm modal with a note, and a footer. equals compares all eight fields, but the
 * nested Alert, Direction, Banner, Modal and Section types do not override equals, so those parts
 * match only when they are the same instances. deepEqualsSections gives a content comparison of
 * the sections instead; it delegates per section to deepEqualsProducts, which relies on the
 * value-based equals of SectionType and SectionProduct. The nested types other than the outer
 * class are immutable, with every field set in their constructors.
 */
package com.quanelio.app.delivery;

import io.noties.debug.Debug;

import java.util.List;
import java.util.Objects;

public class StockSummary {

    private String screenTitle;
    private String buttonLabel;
    private Alert alert;
    private Direction direction;
    private List<Section> sections;
    private List<Banner> banners;
    private Modal modal;
    private String footerText;

    public StockSummary() {
    }

    public String screenTitle() {
        return screenTitle;
    }

    public StockSummary setScreenTitle(String screenTitle) {
        this.screenTitle = screenTitle;
        return this;
    }

    public String buttonLabel() {
        return buttonLabel;
    }

    public StockSummary setButtonLabel(String buttonLabel) {
        this.buttonLabel = buttonLabel;
        return this;
    }

    public Alert alert() {
        return alert;
    }

    public StockSummary setAlert(Alert alert) {
        this.alert = alert;
        return this;
    }

    public Direction direction() {
        return direction;
    }

    public StockSummary setDirection(Direction direction) {
        this.direction = direction;
        return this;
    }

    public List<Section> sections() {
        return sections;
    }

    public StockSummary setSections(List<Section> sections) {
        this.sections = sections;
        return this;
    }

    public List<Banner> banners() {
        return banners;
    }

    public StockSummary setBanners(List<Banner> banners) {
        this.banners = banners;
        return this;
    }

    public Modal modal() {
        return modal;
    }

    public StockSummary setModal(Modal modal) {
        this.modal = modal;
        return this;
    }

    public String footerText() {
        return footerText;
    }

    public StockSummary setFooterText(String footerText) {
        this.footerText = footerText;
        return this;
    }

    /**
     * Returns false when either list is null, even if both are, and when the sizes differ.
     * Otherwise it pairs sections by index. For example, [A, B] against [A, B2] is true when B2
     * matches B in type, title and their shared leading products, because extra trailing products
     * in a section are ignored. A null otherStock throws a NullPointerException.
     */
    public boolean deepEqualsSections(final StockSummary otherStock) {

        if (this.sections == null || otherStock.sections == null
                || this.sections.size() != otherStock.sections.size()) {
            return false;
        }

        // After the size check, both lists have this length.
        for (int i = 0 ; i < otherStock.sections.size(); i++) {
            if (!this.sections.get(i).deepEqualsProducts(otherStock.sections.get(i))) {
                return false;
            }
        }
        return true;
    }
    @Override
    public boolean equals(Object o) {
        // The sections list compares its elements with Section.equals, which is identity-based, so
        // summaries whose sections have equal content but are separate objects are unequal here.
        if (o == null || getClass() != o.getClass()) return false;
        StockSummary that = (StockSummary) o;
        return Objects.equals(screenTitle, that.screenTitle) &&
                Objects.equals(buttonLabel, that.buttonLabel) &&
                Objects.equals(alert, that.alert) &&
                Objects.equals(direction, that.direction) &&
                Objects.equals(sections, that.sections) &&
                Objects.equals(banners, that.banners) &&
                Objects.equals(modal, that.modal) &&
                Objects.equals(footerText, that.footerText);
    }

    @Override
    public int hashCode() {
        // Hashes the same eight fields that equals compares; nested types without a hashCode
        // override contribute identity hashes.
        return Objects.hash(screenTitle, buttonLabel, alert, direction, sections, banners, modal, footerText);
    }

    /**
     * Immutable alert content with a title, subtitle and icon, all fixed at construction.
     */
    public static class Alert {

        private final String title;
        private final String subtitle;
        private final String icon;

        public Alert(final String title, final String subtitle, final String icon) {
            this.title = title;
            this.subtitle = subtitle;
            this.icon = icon;
        }

        public String title() {
            return title;
        }

        public String subtitle() {
            return subtitle;
        }

        public String icon() {
            return icon;
        }
    }

    /**
     * Immutable title and subtitle pair.
     */
    public static class Direction {

        private final String title;
        private final String subtitle;

        public Direction(final String title, final String subtitle) {
            this.title = title;
            this.subtitle = subtitle;
        }

        public String title() {
            return title;
        }

        public String subtitle() {
            return subtitle;
        }
    }

    /**
     * Immutable note content held by Modal: a title, placeholder, icon and text.
     */
    public static class Note {
        private final String title;
        private final String placeholder;
        private final String icon;
        private final String text;

        public Note(final String title, final String placeholder, final String icon, final String text) {
            this.title = title;
            this.placeholder = placeholder;
            this.icon = icon;
            this.text = text;
        }

        public String title() {
            return title;
        }

        public String placeholder() {
            return placeholder;
        }

        public String icon() {
            return icon;
        }

        public String text() {
            return text;
        }
    }

    /**
     * Immutable confirm dialog: a title, an optional note, back and confirm button labels, and a
     * message for success.
     */
    public static class Modal {

        private final String title;
        private final Note note;
        private final String backButtonLabel;
        private final String confirmButtonLabel;
        private final String successMessage;

        public Modal(final String title, final Note note, final String backButtonLabel, final String confirmButtonLabel, String successMessage) {
            this.title = title;
            this.note = note;
            this.backButtonLabel = backButtonLabel;
            this.confirmButtonLabel = confirmButtonLabel;
            this.successMessage = successMessage;
        }

        public String title() {
            return title;
        }

        public Note note() {
            return note;
        }

        public String backButtonLabel() {
            return backButtonLabel;
        }

        public String confirmButtonLabel() {
            return confirmButtonLabel;
        }

        public String successMessage() {
            return successMessage;
        }
    }

    /**
     * Immutable banner with text, an image and a link with its link type.
     */
    public static class Banner {

        private final String title;
        private final String message;
        private final String image;
        private final String link;
        private final String linkType;

        public Banner(final String title, final String message, final String image, final String link, final String linkType) {
            this.title = title;
            this.message = message;
            this.image = image;
            this.link = link;
            this.linkType = linkType;
        }

        public String title() {
            return title;
        }

        public String message() {
            return message;
        }

        public String image() {
            return image;
        }

        public String link() {
            return link;
        }

        public String linkType() {
            return linkType;
        }
    }

    /**
     * A titled, typed list of products. Its equality is checked through deepEqualsProducts, since
     * equals is not overridden.
     */
    public static class Section {
        private final SectionType type;
        private final String title;
        private final List<SectionProduct> products;

        public Section(final SectionType type, final String title, final List<SectionProduct> products) {
            this.type = type;
            this.title = title;
            this.products = products;
        }

        public SectionType type() {
            return type;
        }

        public String title() {
            return title;
        }

        public List<SectionProduct> products() {
            return products;
        }

        //compares type, title and only the products present in both lists
        public boolean deepEqualsProducts(final Section cmp) {
            // Any exception, such as a NullPointerException when cmp, type, title or products is
            // null, is logged through Debug.e and the method then returns false.
            try {
                // type is compared by its literal through SectionType.equals; title uses
                // String.equals, so a null title on this side throws and ends up in the catch.
                if (this.type.equals(cmp.type) && this.title.equals(cmp.title)) {
                    // With 3 products here and 2 in cmp, only indexes 0 and 1 are compared, so
                    // matching first two products give true.
                    int length = Math.min(this.products.size(), cmp.products.size());
                    for (int i = 0; i < length; i ++) {
                        if (!this.products.get(i).equals(cmp.products.get(i))) {
                            return false;
                        }
                    }
                    // Also reached when either product list is empty, since the loop then runs
                    // zero times.
                    return true;
                }
            } catch (Exception e) {
                Debug.e(StockSummary.class, "Error comparing sections", e);
            }
            return false;
        }
    }

    public static class SectionProduct {
        private final String icon;
        private final String title;
        private final String subtitle;
        private final String price;
        private final boolean isInPlan;

        public SectionProduct(
            final String icon,
            final String title,
            final String subtitle,
            final String price,
            final boolean isInPlan
        ) {
            this.icon = icon;
            this.title = title;
            this.subtitle = subtitle;
            this.price = price;
            this.isInPlan = isInPlan;
        }

        public String icon() {
            return icon;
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

        public boolean isInPlan() {
            return isInPlan;
        }

        @Override
        public boolean equals(Object o) {
            // Compares all five fields with Objects.equals, so null strings match each other. The
            // boxed isInPlan compares the same way as ==.
            if (o == null || getClass() != o.getClass()) return false;
            SectionProduct that = (SectionProduct) o;
            return Objects.equals(icon, that.icon) &&
                    Objects.equals(title, that.title) &&
                    Objects.equals(subtitle, that.subtitle) &&
                    Objects.equals(price, that.price) &&
                    Objects.equals(isInPlan, that.isInPlan);
        }
    }

    /**
     * Wraps the raw section-type literal and compares by it; only the literal "X" marks an extra
     * section.
     */
    public static class SectionType {
        public static final String EXTRA = "X";
        private final String literal;
        public SectionType(final String literal) {
            this.literal = literal;
        }
        public String literal() {
            return literal;
        }
        /**
         * A null literal gives false, since the constant's equals is called with null.
         */
        public boolean isExtra() {
            return EXTRA.equals(literal);
        }

        @Override
        public boolean equals(Object o) {
            // Two types whose literals are both null are equal.
            if (o == null || getClass() != o.getClass()) return false;
            SectionType that = (SectionType) o;
            return Objects.equals(literal, that.literal);
        }

        @Override
        public String toString() {
            return "SectionType{" +
                    "literal='" + literal + '\'' +
                    '}';
        }
    }
}
