/*
 * An immutable value carrying what the confirmation flow collects from step to step: nif, phone,
 * SMS code, contract, PIN and three flags. The class has only getters. To change a value, call
 * copy() to get a Builder seeded with every field, set the changed fields, and build a new
 * instance. Parcelable support lets a state be written into a Parcel or Bundle and read back.
 * equals and hashCode cover all eight fields.
 */
package com.quanelio.app.account.ui.authentication.confirmation;

import android.os.Parcel;
import android.os.Parcelable;

class ConfirmationState implements Parcelable {
    /**
     * These fields are assigned only in constructors, so an instance does not change after
     * creation.
     */
    private boolean isPinRecovery;
    private String nif;
    private String phone;
    private String smsCode;
    private String contract;
    private String pin;
    private boolean isBiometricSuggestion;
    private boolean isAppLinkExpedite;

    public boolean pinRecovery() {
        return isPinRecovery;
    }

    public String nif() {
        return nif;
    }

    public String phone() {
        return phone;
    }

    public String smsCode() {
        return smsCode;
    }

    public String contract() {
        return contract;
    }

    public String pin() {
        return pin;
    }

    public boolean biometricSuggestion() {
        return isBiometricSuggestion;
    }

    public boolean appLinkExpedite() {
        return isAppLinkExpedite;
    }

    /**
     * Returns a builder pre-filled from this state and leaves the original untouched. For example,
     * state.copy().phone(p).build() yields a new state that differs only in phone.
     */
    public Builder copy() {
        return new Builder(this);
    }

    /**
     * The starting state: every string is null and every flag is false.
     */
    public ConfirmationState() {
    }

    ConfirmationState(Builder builder) {
        this.isPinRecovery = builder.isPinRecovery;
        this.nif = builder.nif;
        this.phone = builder.phone;
        this.smsCode = builder.smsCode;
        this.contract = builder.contract;
        this.pin = builder.pin;
        this.isBiometricSuggestion = builder.isBiometricSuggestion;
        this.isAppLinkExpedite = builder.isAppLinkExpedite;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing exact classes instead of using instanceof keeps equals symmetric if a subclass
        // ever compares itself with this class.
        if (o == null || getClass() != o.getClass()) return false;
        ConfirmationState that = (ConfirmationState) o;
        if (isPinRecovery != that.isPinRecovery) return false;
        if (isBiometricSuggestion != that.isBiometricSuggestion) return false;
        if (isAppLinkExpedite != that.isAppLinkExpedite) return false;
        // Strings are compared null-safely. Two nulls are equal, and a null against a non-null
        // value is not.
        if (nif != null ? !nif.equals(that.nif) : that.nif != null) return false;
        if (phone != null ? !phone.equals(that.phone) : that.phone != null) return false;
        if (smsCode != null ? !smsCode.equals(that.smsCode) : that.smsCode != null) return false;
        if (contract != null ? !contract.equals(that.contract) : that.contract != null) return false;
        return pin != null ? pin.equals(that.pin) : that.pin == null;
    }

    @Override
    public int hashCode() {
        // The usual 31-multiplier hash over the same fields that equals compares. Null strings and
        // false flags contribute 0, so the default state hashes to exactly 0.
        int result = (isPinRecovery ? 1 : 0);
        result = 31 * result + (nif != null ? nif.hashCode() : 0);
        result = 31 * result + (phone != null ? phone.hashCode() : 0);
        result = 31 * result + (smsCode != null ? smsCode.hashCode() : 0);
        result = 31 * result + (contract != null ? contract.hashCode() : 0);
        result = 31 * result + (pin != null ? pin.hashCode() : 0);
        result = 31 * result + (isBiometricSuggestion ? 1 : 0);
        result = 31 * result + (isAppLinkExpedite ? 1 : 0);
        return result;
    }

    /**
     * A mutable companion that can only be created from an existing state, so every builder starts
     * with all eight values already filled in.
     */
    static class Builder {
        private boolean isPinRecovery;
        private String nif;
        private String phone;
        private String smsCode;
        private String contract;
        private String pin;
        private boolean isBiometricSuggestion;
        private boolean isAppLinkExpedite;

        Builder(ConfirmationState state) {
            this.isPinRecovery = state.isPinRecovery;
            this.nif = state.nif;
            this.phone = state.phone;
            this.smsCode = state.smsCode;
            this.contract = state.contract;
            this.pin = state.pin;
            this.isBiometricSuggestion = state.isBiometricSuggestion;
            this.isAppLinkExpedite = state.isAppLinkExpedite;
        }

        public Builder pinRecovery(boolean pinRecovery) {
            isPinRecovery = pinRecovery;
            return this;
        }

        public Builder nif(String nif) {
            this.nif = nif;
            return this;
        }

        public Builder phone(String phone) {
            this.phone = phone;
            return this;
        }

        public Builder smsCode(String smsCode) {
            this.smsCode = smsCode;
            return this;
        }

        public Builder contract(String contract) {
            this.contract = contract;
            return this;
        }

        public Builder pin(String pin) {
            this.pin = pin;
            return this;
        }

        public Builder biometricSuggestion(boolean biometricSuggestion) {
            isBiometricSuggestion = biometricSuggestion;
            return this;
        }

        public Builder appLinkExpedite(boolean appLinkExpedite) {
            isAppLinkExpedite = appLinkExpedite;
            return this;
        }

        /**
         * Each call returns a new state. Further setter calls on the builder do not affect states
         * already built, since the copied values are strings and primitives.
         */
        public ConfirmationState build() {
            return new ConfirmationState(this);
        }
    }

    @Override
    public int describeContents() {
        // Returns 0 because the state holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans are written as single bytes, 1 or 0, and read back as != 0. Parcel values are
        // positional, so this write order must match the read order in the Parcel constructor
        // exactly.
        dest.writeByte(this.isPinRecovery ? (byte) 1 : (byte) 0);
        dest.writeString(this.nif);
        dest.writeString(this.phone);
        dest.writeString(this.smsCode);
        dest.writeString(this.contract);
        dest.writeString(this.pin);
        dest.writeByte(this.isBiometricSuggestion ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isAppLinkExpedite ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads fields in the order writeToParcel wrote them. Reordering either side would shift every
     * later value into the wrong field, for example phone landing in nif.
     */
    protected ConfirmationState(Parcel in) {
        this.isPinRecovery = in.readByte() != 0;
        this.nif = in.readString();
        this.phone = in.readString();
        this.smsCode = in.readString();
        this.contract = in.readString();
        this.pin = in.readString();
        this.isBiometricSuggestion = in.readByte() != 0;
        this.isAppLinkExpedite = in.readByte() != 0;
    }

    /**
     * Required by the Parcelable contract so the framework can recreate states, and arrays of
     * them, from a Parcel.
     */
    public static final Creator<ConfirmationState> CREATOR = new Creator<ConfirmationState>() {
        @Override
        public ConfirmationState createFromParcel(Parcel source) {
            return new ConfirmationState(source);
        }

        @Override
        public ConfirmationState[] newArray(int size) {
            return new ConfirmationState[size];
        }
    };
}
