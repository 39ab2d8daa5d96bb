/*
 * Converts an HTML string into styled text. It uses the flag-taking Html.fromHtml when
 * Android.version is at least N, and the single-argument form before that.
 */
package com.quanelio.core.utils;

import android.os.Build;
import android.text.Html;

import androidx.annotation.NonNull;

public abstract class HtmlUtils {

    public static CharSequence fromHtml(@NonNull String html) {
        // These flags put a single line break after paragraphs, headings, list items, lists, divs
        // and blockquotes, instead of the legacy double break.
        @SuppressWarnings("deprecation")
        final CharSequence spannable = Android.version >= Build.VERSION_CODES.N
                ? Html.fromHtml(html, Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH
                | Html.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING
                | Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM
                | Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST
                | Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV
                | Html.FROM_HTML_SEPARATOR_LINE_BREAK_BLOCKQUOTE)
                : Html.fromHtml(html);

        return spannable;
    }

    private HtmlUtils() { /* no instances */ }
}
