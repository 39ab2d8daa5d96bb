// Stands in for Tumbleweed (ru.noties.tumbleweed), which no registry serves: only what the app calls.
package ru.noties.tumbleweed.equations;

import ru.noties.tumbleweed.TweenEquation;

/**
 * Quadratic easing.
 */
public abstract class Quad {

    public static final TweenEquation IN = new TweenEquation() {
        @Override
        public float compute(float t) {
            return t * t;
        }
    };

    public static final TweenEquation OUT = new TweenEquation() {
        @Override
        public float compute(float t) {
            return -t * (t - 2F);
        }
    };

    public static final TweenEquation INOUT = new TweenEquation() {
        @Override
        public float compute(float t) {
            if (t < .5F) {
                return 2F * t * t;
            }
            return -1F + (4F - 2F * t) * t;
        }
    };

    private Quad() {
    }
}
