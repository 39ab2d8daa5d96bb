/*
 * Counts a null key event as an up action, so callers with no event also pass the check.
 */
package com.quanelio.ui.utils;

import android.view.KeyEvent;

public abstract class KeyEventUtils {

	public static boolean isActionUp(KeyEvent event) {
		return event == null || KeyEvent.ACTION_UP == event.getAction();
	}

	private KeyEventUtils() {
		// noop
	}
}
