/*
 * Immutable pairing of a receipt file with its media type, which is either a generic image or a
 * PDF.
 */
package com.quanelio.app.account;

import java.io.File;

@SuppressWarnings("WeakerAccess")
public class BankReceipt {

    public enum MediaType {
        ImageGeneric("image/*"),
        Pdf("application/pdf");

        public static MediaType of(final String mediaType) {
            // Only an exact "application/pdf" maps to Pdf; any other string, null included, falls
            // back to ImageGeneric.
            return Pdf.rawValue.equals(mediaType) ? Pdf : ImageGeneric;
        }

        /**
         * MIME type string that of compares against.
         */
        public final String rawValue;

        MediaType(final String rawValue) {
            this.rawValue = rawValue;
        }
    }

    public BankReceipt(final MediaType mediaType, final File file) {
        this.mediaType = mediaType;
        this.file = file;
    }

    private final MediaType mediaType;
    private final File file;

    public MediaType mediaType() {
        return mediaType;
    }

    public File file() {
        return file;
    }

    @Override
    public String toString() {
        return "BankReceipt{" +
                "mediaType='" + mediaType + '\'' +
                ", file=" + file +
                '}';
    }
}
