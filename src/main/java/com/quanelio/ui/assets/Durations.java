/*
 * Non-instantiable holder for shared animation duration values.
 */
package com.quanelio.ui.assets;

public abstract class Durations {

    public static final long animationShort = 250;

    private Durations() {
    }
}
