/*
 * Converts dp to pixels with the system display density, rounding to the nearest pixel: 10 dp at
 * density 2.75 gives 27.5 + 0.5, truncated to 28.
 */
package com.quanelio.ui.utils;

import android.content.res.Resources;

public abstract class Dimens {

	public static int toPixels(int dp) {
		final float density = Resources.getSystem().getDisplayMetrics().density;
		return (int)((dp * density)+ 0.5f);
	}

	private Dimens() {
		// noop
	}
}
