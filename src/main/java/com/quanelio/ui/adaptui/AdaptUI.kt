/*
 * Points Adapt UI's Text element factory at Label, so init must run before any Text element is
 * built.
 */
package com.quanelio.ui.adaptui

import com.quanelio.ui.widget.Label
import io.noties.adapt.ui.element.ElementViewFactory

object AdaptUI {

    @JvmStatic
    fun init() {
        ElementViewFactory.Text = ::Label
    }
}
