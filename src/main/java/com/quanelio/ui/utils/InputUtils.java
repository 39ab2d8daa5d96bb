/*
 * Picks the text to show for a validation failure: the validator's own message resolved against
 * the context, or the fallback when the error is internal or carries no message.
 */
package com.quanelio.ui.utils;

import android.content.Context;

import com.quanelio.ui.inputvalidator.InputValidator;
import com.quanelio.ui.inputvalidator.InputValidatorException;

public abstract class InputUtils {

	public static String messageOr(Context context, InputValidatorException error, String defaultMessage) {
		if (!error.isInternalError()) {
			InputValidator.Message message = error.message();
			if (message != null) {
				return message.get(context);
			}
		}
		// internal error or validation error without message
		return defaultMessage;
	}

	private InputUtils() {
		// noop
	}
}
