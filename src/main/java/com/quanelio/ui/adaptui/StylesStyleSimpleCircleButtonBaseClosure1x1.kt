/*
 * Styles a circle by filling it with a color parsed from the stored hex string and applying the
 * stored padding.
 */
package com.quanelio.ui.adaptui

import com.quanelio.core.utils.hex

import io.noties.adapt.ui.shape.Circle

internal class StylesStyleSimpleCircleButtonBaseClosure1x1(
    private val hexColor: String,
    private val padding: Int
) : (Circle) -> Unit {
    override fun invoke(circle: Circle) {
        circle.fill(hex(hexColor))
        circle.padding(padding)
    }
}
