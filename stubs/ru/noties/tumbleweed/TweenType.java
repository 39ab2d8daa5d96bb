// Stands in for Tumbleweed (ru.noties.tumbleweed), which no registry serves: only what the app calls.
package ru.noties.tumbleweed;

/**
 * Reads and writes the animated values of a target.
 */
public interface TweenType<T> {

    int getValuesSize();

    void getValues(T target, float[] values);

    void setValues(T target, float[] values);
}
