/*
 * Shape callback that fills a RoundedRectangle with Colors.ivory, the same change buttonSecondary
 * makes to its default shape.
 */
package com.quanelio.ui.adaptui

import com.quanelio.ui.assets.Colors
import io.noties.adapt.ui.shape.RoundedRectangle

internal object StylesButtonSecondaryDarkTextClosure3x2 : (RoundedRectangle) -> Unit {
    override fun invoke(shape: RoundedRectangle) {
        shape.fill(Colors.ivory)
    }
}
