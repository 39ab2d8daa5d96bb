// Stands in for Tumbleweed (ru.noties.tumbleweed), which no registry serves: only what the app calls.
package ru.noties.tumbleweed;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the running tweens and advances them on {@link #update(float)}; a subclass decides when
 * updates happen (see {@link #onStarted()}).
 */
public abstract class TweenManager {

    private final List<BaseTween> tweens = new ArrayList<>(3);

    /**
     * Called when a tween was added: the subclass must keep calling {@link #update(float)}
     * while {@link #isRunning()}.
     */
    protected abstract void onStarted();

    void add(BaseTween tween) {
        tweens.add(tween);
        onStarted();
    }

    /**
     * Advances every running tween by {@code delta} seconds and drops the finished ones.
     */
    public void update(float delta) {
        final List<BaseTween> current = new ArrayList<>(tweens);
        for (BaseTween tween : current) {
            if (tween.update(delta)) {
                tweens.remove(tween);
            }
        }
    }

    public boolean isRunning() {
        return !tweens.isEmpty();
    }

    public void killAll() {
        for (BaseTween tween : tweens) {
            tween.kill();
        }
        tweens.clear();
    }

    public void killTarget(Object target) {
        final List<BaseTween> current = new ArrayList<>(tweens);
        for (BaseTween tween : current) {
            if (tween.containsTarget(target)) {
                tween.kill();
                tweens.remove(tween);
            }
        }
    }
}
