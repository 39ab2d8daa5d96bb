package com.quanelio.core.nullsafe;

import java.util.Objects;

/**
 * A value that might be null. This class helps in avoiding {@link java.lang.NullPointerException} on runtime.
 */
public abstract class NullSafe<T> {

    public abstract T get();

    public abstract T require();

    public abstract T get(T def);

    public abstract void apply(NullSafe.Apply<T> fn);

    public abstract void apply(T def, ApplyNotNull<T> fn);

    public abstract void applyRequired(ApplyNotNull<T> fn);

    public abstract void applyIfPresent(ApplyNotNull<T> fn);

    /**
     * Maps current value to another {@link NullSafe}
     *
     * @param fn a mapping function that takes non-null value as it's first argument and result of this
     *           call will be wrapped in NullSafe|Object.
     */
    public abstract <R> NullSafe<R> map(Supplier<T, R> fn);

    /**
     * Maps current value to another {@link NullSafe}
     *
     * @param fn a mapping function that takes non-null value as it's first argument and result of this
     *           call will be wrapped in NullSafe|Object.
     */
    public abstract <R> NullSafe<R> map(R orElse, Supplier<T, R> fn);

    public abstract NullSafe<T> takeIf(TakeIf<? super T> result);

    public static <T> NullSafe<T> create(T value) {
        return new Impl<T>(value);
    }

    /// INNER classes
    private static class Impl<T> extends NullSafe<T> {

        private final T value;

        Impl(T value) {
            this.value = value;
        }

        @Override
        public T get() {
            return value;
        }

        @Override
        public T require() {
            // Throws NullPointerException when the value is null.
            return Objects.requireNonNull(get());
        }

        @Override
        public T get(T def) {
            // def is returned only when the value is null, and def may itself be null.
            return value != null ? value : def;
        }

        @Override
        public void apply(NullSafe.Apply<T> apply) {
            // The callback receives the value even when it is null, unlike the ApplyNotNull
            // variants.
            apply.apply(get());
        }

        @Override
        public void apply(T def, ApplyNotNull<T> apply) {
            // The callback gets def when the value is null, so it is non-null only if def is.
            apply.apply(get(def));
        }

        @Override
        public void applyRequired(ApplyNotNull<T> apply) {
            apply.apply(require());
        }

        @Override
        public void applyIfPresent(ApplyNotNull<T> apply) {
            // Skips the callback on null instead of throwing.
            final T v = get();
            if (v != null) {
                apply.apply(v);
            }
        }

        @Override
        public <R> NullSafe<R> map(Supplier<T, R> fn) {
            // fn is never called with null; if fn returns null, the result is an empty NullSafe.
            return value == null
                    ? NullSafe.create(null)
                    : NullSafe.create(fn.supply(value));
        }

        @Override
        public <R> NullSafe<R> map(R orElse, Supplier<T, R> fn) {
            // orElse is used only when this value is null; a null returned by fn is not replaced
            // by orElse.
            return value == null
                    ? NullSafe.create(orElse)
                    : NullSafe.create(fn.supply(value));
        }

        @Override
        public NullSafe<T> takeIf(TakeIf<? super T> result) {
            // The predicate is never called with null; a new instance is always returned, never
            // this.
            return value != null && result.test(value)
                    ? new Impl<T>(value)
                    : new Impl<T>(null);
        }
    }

    public interface TakeIf<T> {
        boolean test(T value);
    }

    public interface Apply<T> {
        void apply(T value);
    }

    public interface ApplyNotNull<T> {
        void apply(T val);
    }

    public interface Supplier<T, R> {
        R supply(T value);
    }
}
