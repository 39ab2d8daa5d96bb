/*
 * Turns a url into a cache file name: the hex MD5 of the url's UTF-8 bytes, followed by the
 * extension of the url's last path segment when it has one.
 */
package com.quanelio.core.download;

import android.net.Uri;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.inject.Inject;

/**
 * A file name unique for the url (its MD5) keeping the extension of the url's last path segment.
 */
class NameResolverImpl implements NameResolver {

    @Inject
    NameResolverImpl() {
    }

    @Override
    public String resolve(String url) {
        // A capacity of 40 leaves room for the 32 hex digits plus a short extension.
        final StringBuilder builder = new StringBuilder(40);
        for (byte b : md5(url)) {
            // %02x keeps the leading zero of small bytes and prints negative bytes as their
            // unsigned value, so -1 becomes "ff".
            builder.append(String.format("%02x", b));
        }
        final String segment = Uri.parse(url).getLastPathSegment();
        if (segment != null) {
            final int dot = segment.lastIndexOf('.');
            if (dot > -1 && dot < segment.length() - 1) {
                builder.append(segment.substring(dot));
            }
        }
        return builder.toString();
    }

    private static byte[] md5(String text) {
        try {
            return MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            // MD5 is a required MessageDigest algorithm on the Java platform, so this branch is
            // not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
