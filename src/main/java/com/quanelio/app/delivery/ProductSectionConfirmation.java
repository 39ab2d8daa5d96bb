/*
 * Builds a confirmation sentence from one of two templates, one for a quantity of exactly 1 and
 * one for every other quantity, by replacing the [QUANTITY] and [AMOUNT] markers. validate can be
 * called separately to check that both templates contain both markers; the constructor does not
 * call it. The two templates travel through a Parcel in the same order they are read back.
 */
package com.quanelio.app.delivery;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.util.Locale;

public class ProductSectionConfirmation implements Parcelable {

    private static final String QUANTITY = "[QUANTITY]";
    private static final String AMOUNT = "[AMOUNT]";

    private final String single, multiple;

    public ProductSectionConfirmation(String single, String multiple) {
        this.single = single;
        this.multiple = multiple;
    }

    public void validate() {
        // Any template missing either marker throws. A null template throws a NullPointerException
        // from contains instead.
        if (!single.contains(AMOUNT) || !single.contains(QUANTITY) || !multiple.contains(AMOUNT) || !multiple.contains(QUANTITY)) {
            throw new IllegalStateException(String.format(Locale.ROOT, "Bad formats, single: '%s', multiple: '%s'", single, multiple));
        }
    }

    public String confirmMessage(int quantity, BigDecimal price) {
        // Two decimals in the device's default locale, so 3.5 becomes "3.50€" or "3,50€" depending
        // on that locale.
        String priceText = String.format(Locale.getDefault(), "%1$.2f€", price);
        // Only quantity 1 picks single; 0, negatives and larger numbers pick multiple. For
        // example, quantity 3 and price 7.5 turn "[QUANTITY] for [AMOUNT]" into "3 for 7.50€".
        return (quantity == 1 ? single : multiple).replace(QUANTITY, String.valueOf(quantity)).replace(AMOUNT, priceText);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in the same order as the reads in the Parcel constructor.
        dest.writeString(this.single);
        dest.writeString(this.multiple);
    }

    protected ProductSectionConfirmation(Parcel in) {
        this.single = in.readString();
        this.multiple = in.readString();
    }

    public static final Parcelable.Creator<ProductSectionConfirmation> CREATOR = new Parcelable.Creator<ProductSectionConfirmation>() {
        @Override
        public ProductSectionConfirmation createFromParcel(Parcel source) {
            return new ProductSectionConfirmation(source);
        }

        @Override
        public ProductSectionConfirmation[] newArray(int size) {
            return new ProductSectionConfirmation[size];
        }
    };
}
