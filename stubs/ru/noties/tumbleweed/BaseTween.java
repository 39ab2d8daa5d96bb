// Stands in for Tumbleweed (ru.noties.tumbleweed), which no registry serves: only what the app calls.
package ru.noties.tumbleweed;

/**
 * Common part of {@link Tween} and {@link Timeline}: time keeping, callbacks, start and kill.
 * Durations are in seconds.
 */
public abstract class BaseTween {

    static final int BEGIN = 1;
    static final int END = 4;
    static final int COMPLETE = 8;

    private float elapsed;
    private boolean begun;
    private boolean finished;
    private boolean killed;

    private TweenCallback callback;
    private int callbackFlags;

    abstract float duration();

    /**
     * Applies the state at {@code time} seconds after the start, 0 &lt;= time &lt;= duration.
     */
    abstract void render(float time);

    abstract boolean containsTarget(Object target);

    void setCallback(int flags, TweenCallback callback) {
        this.callbackFlags = flags;
        this.callback = callback;
    }

    /**
     * Starts this tween in the given manager, which drives it from then on.
     */
    public void start(TweenManager manager) {
        manager.add(this);
    }

    /**
     * Advances this tween by {@code delta} seconds.
     *
     * @return true when it is finished (or killed)
     */
    boolean update(float delta) {
        if (killed) {
            return true;
        }
        if (finished) {
            return true;
        }
        if (!begun) {
            begun = true;
            dispatch(BEGIN);
            if (killed) {
                return true;
            }
        }
        elapsed += delta;
        final float duration = duration();
        render(Math.min(elapsed, duration));
        if (killed) {
            return true;
        }
        if (elapsed >= duration) {
            finished = true;
            dispatch(END);
            dispatch(COMPLETE);
            return true;
        }
        return false;
    }

    void kill() {
        killed = true;
    }

    boolean isKilled() {
        return killed;
    }

    private void dispatch(int event) {
        if (callback != null && (callbackFlags & event) != 0) {
            callback.onEvent(event, this);
        }
    }
}
