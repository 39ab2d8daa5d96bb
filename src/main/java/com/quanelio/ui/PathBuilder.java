/*
 * Builds an android Path from coordinates given in a square viewport, scaling each one to a target
 * side length.
 */
package com.quanelio.ui;

import android.graphics.Path;

public class PathBuilder {

    private final Path path;
    private final float viewport;
    private final float side;

    public PathBuilder(float viewport, float side) {
        this.path = new Path();
        this.viewport = viewport;
        this.side = side;
    }

    public void moveTo(float x, float y) {
        path.moveTo(value(x), value(y));
    }

    public void lineTo(float x, float y) {
        path.lineTo(value(x), value(y));
    }

    public void close() {
        path.close();
    }

    public Path path() {
        return path;
    }

    private float value(float value) {
        // Example: with viewport 24 and side 48, x = 6 maps to 12.
        return value / viewport * side;
    }
}
