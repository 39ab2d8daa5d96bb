/*
 * Shows or hides the on-screen keyboard for a view. create picks an implementation backed by
 * InputMethodManager, or a no-op one when the service lookup returns null, so it never returns
 * null itself.
 */
package com.quanelio.ui.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public abstract class SoftKeyboard {

	public abstract void show(View anchor);

	public abstract void hide(View anchor);

	public static SoftKeyboard create(Context context) {
		final InputMethodManager inputMethodManager = ContextUtils.systemService(
				context,
				Context.INPUT_METHOD_SERVICE
		);
		return inputMethodManager != null ? new Impl(inputMethodManager) : new NoOp();
	}

	static class Impl extends SoftKeyboard {

		private final InputMethodManager manager;

		Impl(InputMethodManager manager) {
			this.manager = manager;
		}

		@Override
		public void show(View anchor) {
			manager.showSoftInput(anchor, 0);
		}

		@Override
		public void hide(View anchor) {
			// The anchor's window token is null when the view is not attached to a window, and
			// then nothing is hidden.
			manager.hideSoftInputFromWindow(anchor.getWindowToken(), 0);
		}
	}

	static class NoOp extends SoftKeyboard {

		@Override
		public void show(View anchor) {
			// noop
		}

		@Override
		public void hide(View anchor) {
			// noop
		}
	}
}
