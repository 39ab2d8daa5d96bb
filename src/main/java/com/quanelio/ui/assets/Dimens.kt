/*
 * Gives layout sizes either from dimension resources, converted to whole pixels, or as fixed
 * integer constants.
 */
package com.quanelio.ui.assets

import androidx.annotation.DimenRes
import com.quanelio.App

object Dimens {

    fun get(@DimenRes dimenResId: Int): Int = App.shared().resources.getDimensionPixelSize(dimenResId)

    /**
     * These constants are bare numbers; nothing here converts them to pixels.
     */
    const val contentPadding = 16

    const val listItemMinHeight = 56
    const val listContentIconSize = 56
    const val listContentImageSize = 64
    const val appBarHeight = 56
    const val appBarProgressHeight = 4
    const val appBarDividerHeight = 1
    const val buttonCornerRadius = 9
}
