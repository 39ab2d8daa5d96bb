/*
 * Helpers over lazy Ix sequences. They test for emptiness by counting, pair each element with a
 * running index, and pick the first element matched by the earliest predicate that matches
 * anything.
 */
package com.quanelio.core.utils;

import ix.Ix;
import ix.IxPredicate;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class IxUtil {

    public static boolean isEmpty(Ix<?> ix) {
        // Counting walks the whole sequence, so the cost grows with its length.
        return ix.count().first() == 0;
    }

    public static <T> Iterable<IndexedValue<T>> indexed(Ix<T> s) {
        // The counter is created once per call, so indexes start at 0 on the first pass over the
        // returned sequence.
        final AtomicInteger i = new AtomicInteger(0);
        return s.map(value -> new IndexedValue<>(i.getAndIncrement(), value));
    }

    // Applies the predicates in order, falling back to the next one only while
    // the previous filter produced no elements.
    @SafeVarargs
    public static <T> T first(
            Ix<T> source,
            IxPredicate<T> ...predicates) {
        Ix<T> result = null;
        for (IxPredicate<T> p : predicates) {
            boolean firstIteration = result == null;
            if (firstIteration) {
                result = source;
            }

            boolean firstPass = firstIteration;
            // firstPass is copied into an effectively final local so the lambda can capture it. On
            // the first predicate, the previous stage is ignored and source is filtered by p.
            // Later stages keep s when it is non-empty; otherwise they filter source by the
            // current predicate. With p1 matching nothing and p2 matching, the result is source
            // filtered by p2.
            result = result.compose(s -> (Iterable<T>) (!firstPass && !isEmpty(s)
                    ? s
                    : source.filter(p)));
        }

        // With no predicates, the source's first element is returned. An empty result yields null.
        return result != null ? result.first(null) : source.first(null);
    }

    private IxUtil() { /* no instances */ }
}
