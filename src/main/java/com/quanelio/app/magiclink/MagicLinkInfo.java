/*
 * Immutable result of a link lookup: nif, phone number and token, each of which may be null. The
 * constructor is package-private, so only code in this package, such as the manager's convert,
 * creates instances. toString prints all three values.
 */
package com.quanelio.app.magiclink;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MagicLinkInfo {

    /* package */ MagicLinkInfo(
            @Nullable String nif,
            @Nullable String phoneNumber,
            @Nullable String token) {
        this.nif = nif;
        this.phoneNumber = phoneNumber;
        this.token = token;
    }

    @Nullable
    public String nif() {
        return nif;
    }

    @Nullable
    public String phoneNumber() {
        return phoneNumber;
    }

    @Nullable
    public String token() {
        return token;
    }

    private final String nif;
    private final String phoneNumber;
    private final String token;

    @NonNull
    @Override
    public String toString() {
        return "MagicLinkInfo{" +
                "nif='" + nif + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", token='" + token + '\'' +
                '}';
    }
}
