/*
 * Replaces the alpha byte of a packed ARGB color, so 0xFF336699 with alpha 128 (0x80) gives
 * 0x80336699.
 */
package com.quanelio.ui.utils;

import androidx.annotation.IntRange;

public abstract class ColorUtils {

	public static int applyAlpha(int color, @IntRange(from = 0, to = 255) int alpha) {
		return (alpha << 24) | (color & 0x00FFFFFF);
	}

	private ColorUtils() {
		// noop
	}
}
