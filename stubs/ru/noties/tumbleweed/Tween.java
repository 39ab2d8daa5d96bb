// Stands in for Tumbleweed (ru.noties.tumbleweed), which no registry serves: only what the app calls.
package ru.noties.tumbleweed;

/**
 * Animates the values of one target (read and written by a {@link TweenType}) from what they are
 * when the tween begins to the given target values. The default easing is {@code Quad.INOUT}.
 */
public final class Tween<T> extends BaseTween {

    public static <T> Tween<T> to(T target, TweenType<? super T> type, float duration) {
        return new Tween<>(target, type, duration);
    }

    private final T target;
    private final TweenType<? super T> type;
    private final float duration;

    private final float[] startValues;
    private final float[] targetValues;
    private final float[] values;

    private TweenEquation equation = ru.noties.tumbleweed.equations.Quad.INOUT;

    private boolean initialized;

    private Tween(T target, TweenType<? super T> type, float duration) {
        this.target = target;
        this.type = type;
        this.duration = Math.max(0F, duration);
        final int size = type.getValuesSize();
        this.startValues = new float[size];
        this.targetValues = new float[size];
        this.values = new float[size];
    }

    public Tween<T> target(float... targetValues) {
        System.arraycopy(targetValues, 0, this.targetValues, 0, Math.min(targetValues.length, this.targetValues.length));
        return this;
    }

    public Tween<T> ease(TweenEquation equation) {
        this.equation = equation;
        return this;
    }

    @Override
    float duration() {
        return duration;
    }

    @Override
    void render(float time) {
        if (!initialized) {
            initialized = true;
            type.getValues(target, startValues);
        }
        final float progress = duration > 0F ? time / duration : 1F;
        final float eased = progress >= 1F ? 1F : equation.compute(progress);
        for (int i = 0; i < values.length; i++) {
            values[i] = startValues[i] + (targetValues[i] - startValues[i]) * eased;
        }
        type.setValues(target, values);
    }

    @Override
    boolean containsTarget(Object target) {
        return this.target == target;
    }
}
