/*
 * Models a chart of invoice history as a list of entries. Each entry carries top and bottom
 * labels, a value string, a discount and a breakdown into typed items with percentages. All fields
 * are final and set only through the constructors, so a chart cannot change after it is built. The
 * toString methods nest into each other, so printing the chart prints every entry and every item.
 */
package com.quanelio.app.invoice;

import java.util.List;

public class InvoiceEvolutionChart {

    /**
     * The categories an entry's items can belong to.
     */
    public enum ItemType {
        Water, Coffee, Other, Discount
    }

    private final List<Entry> entries;

    public InvoiceEvolutionChart(List<Entry> entries) {
        this.entries = entries;
    }

    public List<Entry> entries() {
        return entries;
    }

    @Override
    public String toString() {
        return "InvoiceEvolutionChart{" +
                "entries=" + entries +
                '}';
    }

    public static class EntryItem {
        private final ItemType type;
        /**
         * The item's share within its entry. Nothing here checks the range of this value or
         * whether an entry's percentages add up to any total.
         */
        private final float percentage;

        public EntryItem(ItemType type, float percentage) {
            this.type = type;
            this.percentage = percentage;
        }

        public ItemType type() {
            return type;
        }

        public float percentage() {
            return percentage;
        }

        @Override
        public String toString() {
            return "EntryItem{" +
                    "type=" + type +
                    ", percentage=" + percentage +
                    '}';
        }
    }

    public static class Entry {
        private final String id;
        private final String topLabel;
        private final List<EntryItem> items;
        private final String bottomLabel;
        private final String value;
        /**
         * Kept as a separate float beside the items and independent of any item typed Discount;
         * nothing here links the two.
         */
        private final float discount;

        public Entry(String id, String topLabel, List<EntryItem> items, String bottomLabel, String value, float discount) {
            this.id = id;
            this.topLabel = topLabel;
            this.items = items;
            this.bottomLabel = bottomLabel;
            this.value = value;
            this.discount = discount;
        }

        public String id() {
            return id;
        }

        public String topLabel() {
            return topLabel;
        }

        public List<EntryItem> items() {
            return items;
        }

        public String bottomLabel() {
            return bottomLabel;
        }

        public String value() {
            return value;
        }

        public float discount() {
            return discount;
        }

        @Override
        public String toString() {
            return "Entry{" +
                    "id='" + id + '\'' +
                    ", topLabel='" + topLabel + '\'' +
                    ", items=" + items +
                    ", bottomLabel='" + bottomLabel + '\'' +
                    ", value='" + value + '\'' +
                    ", discount=" + discount +
                    '}';
        }
    }
}
