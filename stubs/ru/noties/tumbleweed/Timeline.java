// Stands in for Tumbleweed (ru.noties.tumbleweed), which no registry serves: only what the app calls.
package ru.noties.tumbleweed;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of tweens (or timelines) that run one after the other (sequence) or together (parallel).
 */
public final class Timeline extends BaseTween {

    public static Timeline createSequence() {
        return new Timeline(true);
    }

    public static Timeline createParallel() {
        return new Timeline(false);
    }

    private final boolean sequence;
    private final List<BaseTween> children = new ArrayList<>(3);
    private final List<Boolean> done = new ArrayList<>(3);

    private Timeline(boolean sequence) {
        this.sequence = sequence;
    }

    public Timeline push(BaseTween tween) {
        children.add(tween);
        done.add(Boolean.FALSE);
        return this;
    }

    public Timeline addCallback(int flags, TweenCallback callback) {
        setCallback(flags, callback);
        return this;
    }

    @Override
    float duration() {
        float duration = 0F;
        for (BaseTween child : children) {
            final float d = child.duration();
            duration = sequence ? duration + d : Math.max(duration, d);
        }
        return duration;
    }

    @Override
    void render(float time) {
        float offset = 0F;
        for (int i = 0, size = children.size(); i < size; i++) {
            final BaseTween child = children.get(i);
            final float d = child.duration();
            if (!done.get(i) && time >= offset) {
                final float local = Math.min(time - offset, d);
                // Children are only rendered here, never updated, so a callback added to a child
                // never fires in this stub, unlike Tumbleweed, which fires the callbacks of
                // children as the timeline runs.
                child.render(local);
                if (local >= d) {
                    done.set(i, Boolean.TRUE);
                }
            }
            if (sequence) {
                offset += d;
            }
        }
    }

    @Override
    boolean containsTarget(Object target) {
        for (BaseTween child : children) {
            if (child.containsTarget(target)) {
                return true;
            }
        }
        return false;
    }
}
