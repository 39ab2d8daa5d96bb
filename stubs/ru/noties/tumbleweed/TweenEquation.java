// Stands in for Tumbleweed (ru.noties.tumbleweed), which no registry serves: only what the app calls.
package ru.noties.tumbleweed;

/**
 * Easing: maps the linear progress [0..1] of a tween to the eased progress.
 */
public abstract class TweenEquation {

    public abstract float compute(float t);
}
