/*
 * Attaches the platform phone-number formatter, built for one fixed region code, to a text view so
 * that typed digits are regrouped as the user edits. A forwarding watcher relays each of the three
 * text callbacks to the formatter inside its own try block and logs at info level whatever the
 * formatter throws, so a bad edit does not break input. If building the formatter throws, the
 * error is logged and no listener is attached, which leaves the view unformatted.
 */
package com.quanelio.ui.text;

import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import io.noties.debug.Debug;

public abstract class InputPhoneFormatter {

	private InputPhoneFormatter() {
		// noop
	}

	public static void install(TextView target) {
		// creation and every call of the formatter are guarded, failures are only logged
		PhoneNumberFormattingTextWatcher watcher;
		try {
			watcher = new PhoneNumberFormattingTextWatcher("ES");
		} catch (Throwable error) {
			Debug.e(error);
			watcher = null;
		}
		// The anonymous watcher can only capture a final variable, and watcher is assigned on two
		// paths, so it is copied here first.
		final PhoneNumberFormattingTextWatcher phoneNumberFormattingTextWatcher = watcher;

		if (phoneNumberFormattingTextWatcher != null) {

			target.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					try {
						phoneNumberFormattingTextWatcher.beforeTextChanged(s, start, count, after);
					} catch (Throwable error) {
						Debug.i(error);
					}
				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					try {
						phoneNumberFormattingTextWatcher.onTextChanged(s, start, before, count);
					} catch (Throwable error) {
						Debug.i(error);
					}
				}

				@Override
				public void afterTextChanged(Editable s) {
					try {
						phoneNumberFormattingTextWatcher.afterTextChanged(s);
					} catch (Throwable error) {
						Debug.i(error);
					}
				}
			});
		}
	}
}
