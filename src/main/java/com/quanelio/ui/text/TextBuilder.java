/*
 * Collects text pieces into one spannable buffer, with each piece styled by the spans passed with
 * it, and hands out a frozen copy. Calls chain, and clear empties the buffer for reuse.
 */
package com.quanelio.ui.text;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.ColorInt;

public class TextBuilder {

	private final SpannableStringBuilder builder = new SpannableStringBuilder();

	/**
	 * Spans cover only this piece, from the old length to the new one. Passing a span object that
	 * is already attached moves it rather than duplicating it.
	 */
	public TextBuilder append(CharSequence text, Object... spans) {
		final int start = builder.length();
		builder.append(text);
		final int end = builder.length();
		for (Object span : spans) {
			// Being exclusive on both ends stops spans from spreading onto pieces appended later.
			// An empty piece with spans makes setSpan throw, because such spans cannot have zero
			// length.
			builder.setSpan(span,  start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return this;
	}

	public CharSequence toText() {
		// SpannedString is an immutable copy, so later appends or a clear do not change text that
		// was already returned.
		return new SpannedString(builder);
	}

	public void clear() {
		builder.clear();
	}

	public TextBuilder appendWithColor(@ColorInt int color, CharSequence text) {
		return append(text, new ForegroundColorSpan(color));
	}
}
