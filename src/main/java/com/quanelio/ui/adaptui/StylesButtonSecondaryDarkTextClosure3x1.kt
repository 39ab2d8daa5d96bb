/*
 * Shape callback that sets a RoundedRectangle's alpha to 0.45.
 */
package com.quanelio.ui.adaptui

import io.noties.adapt.ui.shape.RoundedRectangle

internal object StylesButtonSecondaryDarkTextClosure3x1 : (RoundedRectangle) -> Unit {
    override fun invoke(shape: RoundedRectangle) {
        shape.alpha(0.45f)
    }
}
