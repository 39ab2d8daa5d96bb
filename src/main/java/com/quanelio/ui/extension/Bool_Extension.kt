/*
 * Turns false into null so a Boolean can chain with ?.let or ?:.
 */
package com.quanelio.ui.extension

fun Boolean.takeIfTrue(): Boolean? = if (this) this else null
