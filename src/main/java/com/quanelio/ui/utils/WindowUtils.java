/*
 * Thin wrappers that set a window's status bar color and switch the status bar to dark icons for a
 * light background.
 */
package com.quanelio.ui.utils;

import android.view.View;
import android.view.Window;

import androidx.annotation.ColorInt;

public abstract class WindowUtils {

	public static void setStatusBarColor(Window window, @ColorInt int color) {
		window.setStatusBarColor(color);
	}

	public static void setLightStatusBar(Window window, boolean isLight) {
		final View view = window.getDecorView();
		if (view != null) {
			// Replaces all system UI flags on the decor view, so any other flags set there are
			// cleared.
			view.setSystemUiVisibility(isLight ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : 0);
		}
	}

	private WindowUtils() {
		// noop
	}
}
