/*
 * Immutable value object pairing a product name with an image URL. equals and hashCode compare
 * both fields through the null-tolerant Objects helpers, so either field may be null. Two products
 * with the same strings are equal and hash alike.
 */
package com.quanelio.app.account;

import java.util.Objects;

public class ContractProduct {

    private final String name;
    private final String imageUrl;

    public ContractProduct(String name, String imageUrl) {
        this.name = name;
        this.imageUrl = imageUrl;
    }

    public String name() {
        return name;
    }

    public String imageUrl() {
        return imageUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass() means a subclass instance is never equal to a plain
        // ContractProduct, even with the same fields.
        if (o == null || getClass() != o.getClass()) return false;
        final ContractProduct that = (ContractProduct) o;
        return Objects.equals(name, that.name) && Objects.equals(imageUrl, that.imageUrl);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, imageUrl);
    }

    @Override
    public String toString() {
        return "ContractProduct{" +
            "name='" + name + '\'' +
            ", imageUrl='" + imageUrl + '\'' +
            '}';
    }
}
