/*
 * Holds one named, ordered group of products and passes it between Android components as a
 * Parcelable, together with an optional promo, confirmation texts and a description. Equality and
 * hashing look only at name, imageUrl, sequence and description, so two sections holding different
 * product lists, promos or confirmations still compare equal. writeToParcel and the Parcel
 * constructor must handle the seven fields in the same order, because a Parcel is read back by
 * position and carries no field names. The no-argument constructor with setters and the CREATOR
 * are the two ways to get an instance.
 */
package com.quanelio.app.delivery;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.Objects;

public class ProductSection implements Parcelable {
    private String name, imageUrl;
    private List<Product> products;
    /**
     * Primitive, so it reads 0 until set and can never be null, unlike the other fields.
     */
    private int sequence;
    private ProductSectionPromo promo;
    private ProductSectionConfirmation confirmation;
    private String description;

    public ProductSection() {
    }

    public String name() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String imageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public List<Product> products() {
        return products;
    }

    public void setProducts(List<Product> products) {
        this.products = products;
    }

    public int sequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public ProductSectionPromo promo() {
        return promo;
    }

    public void setPromo(ProductSectionPromo promo) {
        this.promo = promo;
    }

    public ProductSectionConfirmation confirmation() {
        return confirmation;
    }

    public void setConfirmation(ProductSectionConfirmation confirmation) {
        this.confirmation = confirmation;
    }

    public String description() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass() rather than using instanceof means a subclass instance never equals
        // a plain ProductSection.
        if (o == null || getClass() != o.getClass()) return false;
        ProductSection section = (ProductSection) o;
        // The comparison leaves out products, promo and confirmation, so changing only those does
        // not change equality.
        return sequence == section.sequence &&
                Objects.equals(name, section.name) &&
                Objects.equals(imageUrl, section.imageUrl) &&
                Objects.equals(description, section.description);
    }

    @Override
    public int hashCode() {
        // Uses exactly the four fields that equals compares, so objects that are equal always
        // produce the same hash.
        return Objects.hash(name, imageUrl, sequence, description);
    }

    @Override
    public String toString() {
        return "ProductSection{" +
                "name='" + name + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", products=" + products +
                ", sequence=" + sequence +
                ", promo=" + promo +
                ", confirmation=" + confirmation +
                ", description='" + description + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes strictly in the order the Parcel constructor reads: name, imageUrl, products,
        // sequence, promo, confirmation, description. Reordering either side shifts every later
        // read.
        dest.writeString(this.name);
        dest.writeString(this.imageUrl);
        // A null list is written as a marker that createTypedArrayList turns back into null.
        dest.writeTypedList(this.products);
        dest.writeInt(this.sequence);
        // writeParcelable records the class name before the object, which is why the reading side
        // passes a class loader. A null promo comes back as null.
        dest.writeParcelable(this.promo, flags);
        dest.writeParcelable(this.confirmation, flags);
        dest.writeString(this.description);
    }

    protected ProductSection(Parcel in) {
        this.name = in.readString();
        this.imageUrl = in.readString();
        // The list is rebuilt as an ArrayList whatever List type was written.
        this.products = in.createTypedArrayList(Product.CREATOR);
        this.sequence = in.readInt();
        this.promo = in.readParcelable(ProductSectionPromo.class.getClassLoader());
        this.confirmation = in.readParcelable(ProductSectionConfirmation.class.getClassLoader());
        this.description = in.readString();
    }

    /**
     * Android looks up this static field by name when it unparcels a ProductSection.
     */
    public static final Creator<ProductSection> CREATOR = new Creator<ProductSection>() {
        @Override
        public ProductSection createFromParcel(Parcel source) {
            return new ProductSection(source);
        }

        @Override
        public ProductSection[] newArray(int size) {
            return new ProductSection[size];
        }
    };
}
