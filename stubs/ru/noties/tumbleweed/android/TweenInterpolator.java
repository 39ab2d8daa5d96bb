// Stands in for Tumbleweed (ru.noties.tumbleweed.android), which no registry serves: only what the app calls.
package ru.noties.tumbleweed.android;

import android.animation.TimeInterpolator;

import ru.noties.tumbleweed.TweenEquation;

/**
 * Uses a tween easing equation as an Android {@link TimeInterpolator}.
 */
public class TweenInterpolator implements TimeInterpolator {

    private final TweenEquation equation;

    public TweenInterpolator(TweenEquation equation) {
        this.equation = equation;
    }

    @Override
    public float getInterpolation(float input) {
        return equation.compute(input);
    }
}
