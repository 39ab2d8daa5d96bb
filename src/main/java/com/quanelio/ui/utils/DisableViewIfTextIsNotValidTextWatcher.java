/*
 * Keeps a view's enabled state in step with whether a text view's text passes a Validator, and
 * re-checks after every text change.
 */
package com.quanelio.ui.utils;

import android.text.Editable;
import android.view.View;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public class DisableViewIfTextIsNotValidTextWatcher extends TextWatcherAdapter {

	public interface Validator {
		boolean isValid(CharSequence text);
	}

	/**
	 * The view is held weakly so that this listener, owned by the text view, does not keep the
	 * target alive. Once the view is collected, updates stop.
	 */
	private final WeakReference<View> reference;
	private final Validator validator;

	public static void init(
			TextView textView,
			View toDisable,
			boolean initialDisableState,
			Validator validator
	) {
		// The flag goes straight to setEnabled, so true starts the view enabled. The watcher only
		// corrects the state on the next text change.
		toDisable.setEnabled(initialDisableState);
		textView.addTextChangedListener(
				new DisableViewIfTextIsNotValidTextWatcher(toDisable, validator)
		);
	}

	DisableViewIfTextIsNotValidTextWatcher(View view, Validator validator) {
		this.reference = new WeakReference<>(view);
		this.validator = validator;
	}

	@Override
	public void afterTextChanged(Editable s) {
		final View view = this.reference.get();
		if (view != null) {
			// A null Editable is validated as an empty string.
			view.setEnabled(validator.isValid(s == null ? "" : s));
		}
	}
}
