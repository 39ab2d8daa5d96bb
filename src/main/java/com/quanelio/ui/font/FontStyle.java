/*
 * Maps each weight to an asset path. Ordinals index FontManager's cache and attribute values.
 */
package com.quanelio.ui.font;

public enum FontStyle {

    REGULAR("font/Inter-Regular.ttf"),
    MEDIUM("font/Inter-Medium.ttf"),
    SEMI_BOLD("font/Inter-SemiBold.ttf");

    final String path;

    FontStyle(String path) {
        this.path = path;
    }
}
