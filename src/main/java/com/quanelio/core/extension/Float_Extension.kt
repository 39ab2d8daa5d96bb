package com.quanelio.core.extension

/**
 * @return rounded to integer (using classic round mathematics) float number
 */
fun Float.toRoundInt(): Int = (this + 0.5f).toInt()
