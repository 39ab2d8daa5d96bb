/*
 * Converts an HTML string to styled text by delegating to HtmlUtils.fromHtml.
 */
package com.quanelio.core.utils

fun String.fromHtml(): CharSequence = HtmlUtils.fromHtml(this)
