/*
 * Sets the text and shows the view only when the text is non-empty, so null or empty text leaves
 * it GONE.
 */
package com.quanelio.ui.utils;

import android.widget.TextView;

public abstract class TextViewUtils {

	public static void setTextOrGone(TextView textView, CharSequence text) {
		final boolean visible = text != null && text.length() > 0;
		textView.setText(text);
		ViewUtils.setVisible(textView, visible);
	}

	private TextViewUtils() {
		// noop
	}
}
