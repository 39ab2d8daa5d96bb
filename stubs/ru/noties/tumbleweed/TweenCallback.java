// Stands in for Tumbleweed (ru.noties.tumbleweed), which no registry serves: only what the app calls.
package ru.noties.tumbleweed;

/**
 * Receives the events of a tween or timeline that match the flags it was added with
 * (1: begin, 4: end, 8: complete).
 */
public interface TweenCallback {

    void onEvent(int type, BaseTween source);
}
