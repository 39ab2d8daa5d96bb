package com.quanelio.core.api.php;

/**
 * A boolean as the PHP backend sends it: `true`, `"true"`, `"1"` or `1` (see {@link PhpBoolDeserializer}).
 */
public class PhpBool {

    public static boolean safeGet(PhpBool phpBool) {
        return phpBool != null && phpBool.value;
    }

    private final boolean value;

    public PhpBool(boolean value) {
        this.value = value;
    }

    public boolean value() {
        return value;
    }
}
