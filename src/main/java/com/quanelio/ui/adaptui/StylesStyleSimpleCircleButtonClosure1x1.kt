/*
 * Styles a circle by filling it with the grey_60 color, with no padding or stroke.
 */
package com.quanelio.ui.adaptui

import com.quanelio.ui.assets.Colors

import io.noties.adapt.ui.shape.Circle

internal object StylesStyleSimpleCircleButtonClosure1x1 : (Circle) -> Unit {
    override fun invoke(circle: Circle) {
        circle.fill(Colors.grey_60)
    }
}
