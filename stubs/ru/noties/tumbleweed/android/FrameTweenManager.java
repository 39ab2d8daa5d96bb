// Stands in for Tumbleweed (ru.noties.tumbleweed.android), which no registry serves: only what the app calls.
package ru.noties.tumbleweed.android;

import android.view.Choreographer;

import ru.noties.tumbleweed.TweenManager;

/**
 * Drives a {@link TweenManager} from display frames (Choreographer) while tweens are running.
 */
abstract class FrameTweenManager extends TweenManager implements Choreographer.FrameCallback {

    private boolean scheduled;
    private long lastFrameTimeNanos;

    /**
     * Called after every frame update (to redraw what was animated).
     */
    abstract void onUpdated();

    @Override
    protected void onStarted() {
        if (!scheduled) {
            scheduled = true;
            lastFrameTimeNanos = 0L;
            Choreographer.getInstance().postFrameCallback(this);
        }
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        scheduled = false;
        final float delta = lastFrameTimeNanos == 0L
                ? 0F
                : (frameTimeNanos - lastFrameTimeNanos) / 1_000_000_000F;
        lastFrameTimeNanos = frameTimeNanos;
        update(delta);
        onUpdated();
        if (isRunning() && !scheduled) {
            scheduled = true;
            Choreographer.getInstance().postFrameCallback(this);
        }
    }

    @Override
    public void killAll() {
        super.killAll();
        if (scheduled) {
            scheduled = false;
            Choreographer.getInstance().removeFrameCallback(this);
        }
    }
}
