package com.quanelio.app.main;

/**
 * Marker for activities that host {@link MainFragment}s without the tab bar. Fragments shown in such
 * an activity display their own back button.
 */
public interface MainFragmentTablessContainer {
}
