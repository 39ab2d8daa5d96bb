/*
 * Immutable holder for one product group: title, description, an integer sequence, and lists of
 * Product and ProductSection, all set once in the constructor. Unlike the parcelable delivery
 * models, it is not Parcelable. The lists are stored and returned as given, so callers share them
 * with whoever built the group.
 */
package com.quanelio.app.delivery;

import java.util.List;

/**
 * A group of products of the next delivery (title, description, order, products and product sections),
 * mapped from {@code NextDeliveryResponse.ProductGroup}.
 */
public class ProductGroup {

    private final String title;
    private final String description;
    private final int sequence;
    private final List<Product> products;
    private final List<ProductSection> sections;

    public ProductGroup(String title, String description, int sequence, List<Product> products, List<ProductSection> sections) {
        this.title = title;
        this.description = description;
        this.sequence = sequence;
        this.products = products;
        this.sections = sections;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public int getSequence() {
        return sequence;
    }

    public List<Product> getProducts() {
        return products;
    }

    public List<ProductSection> getSections() {
        return sections;
    }

    @Override
    public String toString() {
        // description is left out of the string form. The lists print through their elements' own
        // toString.
        return "ProductGroup{" +
                "title='" + title + '\'' +
                ", sequence=" + sequence +
                ", products=" + products +
                ", sections=" + sections +
                '}';
    }
}
