package com.quanelio.core.api.php;

/**
 * An int as the PHP backend sends it: a number or a numeric string (see {@link PhpIntDeserializer}).
 */
public class PhpInt {

    public static int safeGet(PhpInt phpInt) {
        return phpInt != null ? phpInt.value : 0;
    }

    private final int value;

    public PhpInt(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
