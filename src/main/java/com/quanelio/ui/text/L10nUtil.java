/*
 * Static helper whose one lookup ignores the context, the typed array and the attribute and
 * returns null, so callers must supply their own text.
 */
package com.quanelio.ui.text;

import android.content.Context;
import android.content.res.TypedArray;

public abstract class L10nUtil {

	public static String provideFromTypedArray(
			Context context,
			TypedArray typedArray,
			@SuppressWarnings("unused") int attr
	) {
		// no localized override is provided
		return null;
	}

	private L10nUtil() {
		// noop
	}
}
