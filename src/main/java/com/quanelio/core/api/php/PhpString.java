package com.quanelio.core.api.php;

/**
 * A string as the PHP backend sends it: any primitive (see {@link PhpStringDeserializer}).
 */
public class PhpString {

    public static String safeGet(PhpString phpString) {
        return phpString != null ? phpString.value : "";
    }

    private final String value;

    public PhpString(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }
}
