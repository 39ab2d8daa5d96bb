package com.quanelio.core.utils

import androidx.annotation.ColorInt

// `String.lighterColor` of ColorUtil.kt in the forms callers use it
// (`color.getLighterColor()`, `getLighterColor(color)`); each one is the property itself.

@ColorInt
fun String.getLighterColor(): Int = lighterColor

@ColorInt
@JvmName("getLighterColorOf")
fun getLighterColor(color: String): Int = color.lighterColor
