/*
 * Describes one customer service offer that can move between Android components as a Parcelable.
 * Instances come either from the Builder, which checks the required texts and supplies a fixed
 * color, or from the protected constructor, which rebuilds them from a Parcel by reading fields in
 * exactly the order writeToParcel writes them. Every field except requested is final, so after
 * construction only the requested flag can change, through setRequested. Equality and hashing use
 * id alone.
 */
package com.quanelio.app.account;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class CustomerService implements Parcelable {

    private final String id;
    /**
     * The only non-final field, so a request can be marked on an existing object without
     * rebuilding it.
     */
    private boolean requested;
    private final String imageUrl;
    private final String message;
    private final String requestedMessage;
    private final String subtitle;
    private final String subtitleRequested;
    /**
     * The no-argument constructor and Builder.build both pass the same constant here, so any other
     * value can only arrive through the full constructor or a Parcel.
     */
    private final int color;
    private final String confirmMessage;
    private final boolean xsell;
    private final boolean coffeeB;
    private final String offerUrl;
    private final String offerIDCoffeeB;
    private final boolean isActiveCampaignCaramelo;
    private final boolean contractFinished;

    /**
     * Placeholder instance: id and most texts are empty strings, subtitle and subtitleRequested
     * are null, and every flag is false.
     */
    public CustomerService() {
        this("", false, "", "", "", null, null, -4426995, "", false,false, "","",false,false);
    }

    public CustomerService(final String id, final boolean requested,
                            final String imageUrl, final String message,
                            final String requestedMessage,
                            final String subtitle, final String subtitleRequested,
                            final int color, final String confirmMessage, final boolean xsell,
                            final boolean coffeeB, final String offerUrl,final String offerIDCoffeeB,
                            final boolean isActiveCampaignCaramelo, final boolean contractFinished) {
        this.id = id;
        this.requested = requested;
        this.imageUrl = imageUrl;
        this.message = message;
        this.requestedMessage = requestedMessage;
        this.subtitle = subtitle;
        this.subtitleRequested = subtitleRequested;
        this.color = color;
        this.confirmMessage = confirmMessage;
        this.xsell = xsell;
        this.coffeeB = coffeeB;
        this.offerUrl = offerUrl;
        this.offerIDCoffeeB = offerIDCoffeeB;
        this.isActiveCampaignCaramelo = isActiveCampaignCaramelo;
        this.contractFinished = contractFinished;
    }


    /**
     * Each boolean goes out as one byte, 1 for true and 0 for false. The field order must stay in
     * step with the Parcel constructor, so adding or moving a field means changing both places in
     * the same way.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
         parcel.writeString(id);
         parcel.writeByte((byte) (requested ? 1 : 0));
         parcel.writeString(imageUrl);
         parcel.writeString(message);
         parcel.writeString(requestedMessage);
         parcel.writeString(subtitle);
         parcel.writeString(subtitleRequested);
         parcel.writeInt(color);
         parcel.writeString(confirmMessage);
         parcel.writeByte((byte) (xsell ? 1 : 0));
         parcel.writeByte((byte) (coffeeB ? 1 : 0));
         parcel.writeString(offerUrl);
         parcel.writeString(offerIDCoffeeB);
         parcel.writeByte((byte) (isActiveCampaignCaramelo ? 1 : 0));
         parcel.writeByte((byte) (contractFinished ? 1 : 0));
    }

    /**
     * The factory Android requires for unparceling; createFromParcel delegates to the protected
     * Parcel constructor.
     */
    public static final Creator<CustomerService> CREATOR = new Creator<CustomerService>() {
        @Override
        public CustomerService createFromParcel(Parcel in) {
            return new CustomerService(in);
        }

        @Override
        public CustomerService[] newArray(int size) {
            return new CustomerService[size];
        }
    };

    /**
     * 0 means the parcel holds no file descriptors or other special objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads values back in write order, and any nonzero byte becomes true. A mismatch in order
     * would not fail; it would assign values to the wrong fields.
     */
    protected CustomerService(Parcel in){
        id = in.readString();
        requested = in.readByte() != 0;
        imageUrl = in.readString();
        message = in.readString();
        requestedMessage = in.readString();
        subtitle = in.readString();
        subtitleRequested = in.readString();
        color = in.readInt();
        confirmMessage = in.readString();
        xsell = in.readByte() != 0;
        coffeeB = in.readByte() != 0;
        offerUrl = in.readString();
        offerIDCoffeeB = in.readString();
        isActiveCampaignCaramelo = in.readByte() != 0;
        contractFinished = in.readByte() != 0;
    }


    public String id() {
        return id;
    }

    public String imageUrl() {
        return imageUrl;
    }

    public String message() {
        return message;
    }

    public String requestedMessage() {
        return requestedMessage;
    }

    public String subtitle() {
        return subtitle;
    }

    public String subtitleRequested() {
        return subtitleRequested;
    }

    public int color() {
        return color;
    }

    public String confirmMessage() {
        return confirmMessage;
    }

    public boolean isActiveCampaignCaramelo() {
        return isActiveCampaignCaramelo;
    }

    public boolean contractFinished() {
        return contractFinished;
    }

    public boolean requested() {
        return requested;
    }

    public void setRequested(final boolean requested) {
        this.requested = requested;
    }

    public boolean coffeeB() {
        return coffeeB;
    }

    public String offerUrl() {
        return offerUrl;
    }

    public String offerIDCoffeeB() {
        return offerIDCoffeeB;
    }

    public boolean xsell() {
        return xsell;
    }

    @Override
    public String toString() {
        return "CustomerService{" +
                "id='" + id + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", message='" + message + '\'' +
                ", requestedMessage='" + requestedMessage + '\'' +
                ", subtitle='" + subtitle + '\'' +
                ", subtitleRequested='" + subtitleRequested + '\'' +
                ", color=" + color +
                ", requested=" + requested +
                ", confirmMessage='" + confirmMessage + '\'' +
                ", xsell=" + xsell +
                ", coffeeB=" + coffeeB +
                ", offerIDCoffeeB=" + offerIDCoffeeB +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CustomerService that = (CustomerService) o;

        // Two instances are equal when their ids match, whatever their texts or flags are. id must
        // be non-null, because equals and hashCode call methods on it directly.
        return id.equals(that.id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    /**
     * Collects values through setters that each return the builder for chaining; id is fixed at
     * construction and has no setter.
     */
    public static class Builder {

        private final String id;
        private boolean requested;
        private String imageUrl;
        private String message;
        private String requestedMessage;
        private String subtitle;
        private String subtitleRequested;
        private String confirmMessage;
        private boolean xsell;
        private boolean isActiveCampaignCaramelo;
        private boolean contractFinished;
        private boolean coffeeB;
        private String offerUrl;
        private String offerIDCoffeeB;

        public Builder(final String id) {
            this.id = id;
        }

        public Builder setRequested(final boolean requested) {
            this.requested = requested;
            return this;
        }

        public Builder setImageUrl(final String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public Builder setMessage(final String message) {
            this.message = message;
            return this;
        }

        public Builder setRequestedMessage(final String requestedMessage) {
            this.requestedMessage = requestedMessage;
            return this;
        }

        public Builder setSubtitle(final String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public Builder setSubtitleRequested(final String subtitleRequested) {
            this.subtitleRequested = subtitleRequested;
            return this;
        }

        public Builder setConfirmMessage(final String confirmMessage) {
            this.confirmMessage = confirmMessage;
            return this;
        }

        public Builder setXsell(final boolean xsell) {
            this.xsell = xsell;
            return this;
        }

        public Builder isActiveCampaignCaramelo(final boolean isActiveCampaignCaramelo ) {
            this.isActiveCampaignCaramelo = isActiveCampaignCaramelo;
            return this;
        }

        public Builder contractFinished(final boolean contractFinished ) {
            this.contractFinished = contractFinished;
            return this;
        }

        public Builder setCoffeeB(final boolean coffeeB) {
            this.coffeeB = coffeeB;
            return this;
        }
        public Builder setOfferUrl(final String offerUrl) {
            this.offerUrl = offerUrl;
            return this;
        }

        /**
         * Reads coffeeB, so setCoffeeB must be called first or the false default decides the
         * result. When coffeeB is false, the result is the builder's id and clientType is not
         * read; otherwise clientType must be non-null. A clientType such as "MAX" contains "MA"
         * and takes the first literal, while "RETAIL" matches neither check and takes the second.
         */
        public Builder setOfferIDCoffeeB(final String clientType) {
            if(!coffeeB)
                offerIDCoffeeB = id;
            else if (clientType.contains("KA") || clientType.contains("MA")){
                offerIDCoffeeB = "SERVICIO SUSCRIP COFB";
            }else{
                offerIDCoffeeB = "SERVICIO SUSCRIP PROMO COFB";
            }
            return this;
        }

        /**
         * Throws NullPointerException if imageUrl, message, requestedMessage or confirmMessage was
         * never set; subtitle, subtitleRequested, offerUrl and offerIDCoffeeB may stay null. The
         * color argument is always the constant, because the builder has no color setter.
         */
        public CustomerService build() {
            return new CustomerService(this.id,
                    this.requested,
                    Objects.requireNonNull(imageUrl),
                    Objects.requireNonNull(message),
                    Objects.requireNonNull(requestedMessage),
                    subtitle, subtitleRequested,
                    -4426995,
                    Objects.requireNonNull(confirmMessage),
                    xsell,
                    coffeeB,
                    offerUrl,
                    offerIDCoffeeB,
                    isActiveCampaignCaramelo,
                    contractFinished);
        }
    }
}
