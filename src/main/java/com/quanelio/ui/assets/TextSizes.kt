/*
 * Fixed integer text sizes for a type scale, from largeTitle 34 down to footnote 12; no unit
 * conversion happens here.
 */
package com.quanelio.ui.assets

object TextSizes {
    const val largeTitle = 34
    const val title = 28
    const val title2 = 22
    const val title3 = 20
    const val body = 17
    const val callout = 16
    const val caption = 14
    const val caption2 = 13
    const val footnote = 12
}
