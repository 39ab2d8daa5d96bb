/*
 * Carries one product as shown and edited for a scheduled or urgent delivery: identity and display
 * text, chosen amount and maximum, ordering, type, selection kind, price text and coffee details.
 * Equality and hashing rest on id alone. copy duplicates it field by field. writeToParcel and the
 * Parcel constructor move every field except isInPlan in one fixed order.
 */
package com.quanelio.app.delivery;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Product for a scheduled or urgent delivery.
 */
public class Product implements Parcelable {

    /**
     * The only key for equals and hashCode, so it must be set before a Product is compared or put
     * into a HashSet or HashMap.
     */
    private String id;
    private String name;
    private String description;
    private String imageUrl;
    private int amount;
    private ProductSelectionType selectionType;
    private int sequence;
    private boolean enabled;
    private ProductType type;
    private String price;
    private int maxAmount;
    private boolean isInPlan;   // whether this product is part of the plan; not parcelled or copied
    private List<Integer> coffeeVolumes;
    /**
     * Boxed so it can be null; writeValue and readValue in the parcel code keep that null.
     */
    private Integer coffeeIntensity;
    private String family;

    /**
     * Leaves isInPlan out, so the copy starts with it false. The coffeeVolumes list is shared
     * rather than duplicated, so changing its contents through one product changes the other.
     */
    public static Product copy(Product product) {
        Product p = new Product();
        p.id = product.id;
        p.name = product.name;
        p.description = product.description;
        p.imageUrl = product.imageUrl;
        p.amount = product.amount;
        p.selectionType = product.selectionType;
        p.sequence = product.sequence;
        p.enabled = product.enabled;
        p.type = product.type;
        p.price = product.price;
        p.maxAmount = product.maxAmount;
        p.coffeeVolumes = product.coffeeVolumes;
        p.coffeeIntensity = product.coffeeIntensity;
        p.family = product.family;
        return p;
    }

    public Product() { }

    public String id() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String name() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String description() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String imageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int amount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public ProductSelectionType selectionType() {
        return selectionType;
    }

    public void setSelectionType(ProductSelectionType selectionType) {
        this.selectionType = selectionType;
    }

    public int sequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public boolean enabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public ProductType type() {
        return type;
    }

    public void setType(ProductType type) {
        this.type = type;
    }

    public String price() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int maxAmount() {
        return maxAmount;
    }

    public void setMaxAmount(int maxAmount) {
        this.maxAmount = maxAmount;
    }

    public boolean isInPlan() {
        return isInPlan;
    }

    public void setInPlan(boolean inPlan) {
        isInPlan = inPlan;
    }

    public List<Integer> coffeeVolumes() {
        return coffeeVolumes;
    }

    public void setCoffeeVolumes(List<Integer> coffeeVolumes) {
        this.coffeeVolumes = coffeeVolumes;
    }

    public Integer coffeeIntensity() {
        return coffeeIntensity;
    }

    public void setCoffeeIntensity(Integer coffeeIntensity) {
        this.coffeeIntensity = coffeeIntensity;
    }

    public String family() {
        return family;
    }

    public void setFamily(String family) {
        this.family = family;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Product product = (Product) o;
        // Products with the same id are equal even if amount, price or any other field differs.
        // For example, id "A" with amount 1 equals id "A" with amount 3.
        return id.equals(product.id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return "Product{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", amount=" + amount +
                ", selectionType=" + selectionType +
                ", sequence=" + sequence +
                ", enabled=" + enabled +
                ", type=" + type +
                ", price='" + price + '\'' +
                ", maxAmount=" + maxAmount +
                ", coffeeVolumes=" + coffeeVolumes +
                ", coffeeIntensity=" + coffeeIntensity +
                ", family=" + family +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here and the read order in the Parcel constructor must match field for
     * field, so a new field goes at the same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.description);
        dest.writeString(this.imageUrl);
        dest.writeInt(this.amount);
        // Enums travel as their ordinal, with -1 standing for null. Reordering the constants of
        // ProductSelectionType or ProductType changes what a parcelled value reads back as.
        dest.writeInt(this.selectionType == null ? -1 : this.selectionType.ordinal());
        dest.writeInt(this.sequence);
        // The boolean goes as one byte, 1 or 0; the reader treats any non-zero byte as true.
        dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
        dest.writeInt(this.type != null ? this.type.ordinal() : -1);
        dest.writeString(this.price);
        dest.writeInt(this.maxAmount);
        dest.writeList(this.coffeeVolumes);
        // writeValue records a type tag, so a null coffeeIntensity comes back as null rather than
        // 0.
        dest.writeValue(this.coffeeIntensity);
        dest.writeString(this.family);
    }

    protected Product(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.description = in.readString();
        this.imageUrl = in.readString();
        this.amount = in.readInt();
        int tmpSelectionType = in.readInt();
        // -1 maps back to null; any other value indexes values(), so an ordinal beyond the enum's
        // size throws ArrayIndexOutOfBoundsException.
        this.selectionType = tmpSelectionType == -1 ? null : ProductSelectionType.values()[tmpSelectionType];
        this.sequence = in.readInt();
        this.enabled = in.readByte() != 0;
        int tmpType = in.readInt();
        this.type = tmpType == -1 ? null : ProductType.values()[tmpType];
        this.price = in.readString();
        this.maxAmount = in.readInt();
        // Filling a new list means coffeeVolumes is never null after unparcelling. An object built
        // with the no-argument constructor keeps it null until set.
        coffeeVolumes = new ArrayList<>();
        in.readList(coffeeVolumes, Integer.class.getClassLoader());
        this.coffeeIntensity = (Integer) in.readValue(Integer.class.getClassLoader());
        this.family = in.readString();
    }

    public static final Parcelable.Creator<Product> CREATOR = new Parcelable.Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel source) {
            return new Product(source);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };
}
