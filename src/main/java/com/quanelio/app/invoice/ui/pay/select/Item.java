package com.quanelio.app.invoice.ui.pay.select;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

abstract class Item {

    private Item() {
    }

    static class AdditionalChargesHeaderItem extends Item {
        final String title;

        AdditionalChargesHeaderItem(@NonNull String title) {
            this.title = title;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            AdditionalChargesHeaderItem that = (AdditionalChargesHeaderItem) o;

            return title.equals(that.title);
        }

        @Override
        public int hashCode() {
            return title.hashCode();
        }
    }

    static class AdditionalChargesItem extends Item {
        final String title;
        final @Nullable String subtitle;
        final @Nullable String value;

        AdditionalChargesItem(@NonNull String title, @Nullable String subtitle, @Nullable String value) {
            this.title = title;
            this.subtitle = subtitle;
            this.value = value;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            AdditionalChargesItem that = (AdditionalChargesItem) o;

            if (!title.equals(that.title)) return false;
            if (subtitle != null ? !subtitle.equals(that.subtitle) : that.subtitle != null)
                return false;
            return value != null ? value.equals(that.value) : that.value == null;
        }

        @Override
        public int hashCode() {
            int result = title.hashCode();
            result = 31 * result + (subtitle != null ? subtitle.hashCode() : 0);
            result = 31 * result + (value != null ? value.hashCode() : 0);
            return result;
        }
    }
}
