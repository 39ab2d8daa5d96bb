package com.quanelio.ui.modal.impl.radio;

import androidx.annotation.NonNull;

/**
 * An option of the radio modal: a contract (its number identifies the option) shown with a title
 * and a subtitle.
 */
public class RadioData {

    private final String contractNumber;
    private final CharSequence title;
    private final CharSequence subtitle;

    public RadioData(@NonNull String contractNumber, CharSequence title, CharSequence subtitle) {
        this.contractNumber = contractNumber;
        this.title = title;
        this.subtitle = subtitle;
    }

    @NonNull
    public String id() {
        return contractNumber;
    }

    @NonNull
    public String getContractNumber() {
        return contractNumber;
    }

    public CharSequence getTitle() {
        return title;
    }

    public CharSequence getSubtitle() {
        return subtitle;
    }
}
