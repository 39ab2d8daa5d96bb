package com.quanelio.core.utils;

/**
 * A value with its position in the sequence it came from (see {@link IxUtil#indexed}).
 */
public class IndexedValue<T> {

    private final int index;
    private final T value;

    public IndexedValue(int index, T value) {
        this.index = index;
        this.value = value;
    }

    public int index() {
        return index;
    }

    public T value() {
        return value;
    }
}
