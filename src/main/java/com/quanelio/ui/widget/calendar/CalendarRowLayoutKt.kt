/*
 * Declares a CalendarRowLayout element for the ViewFactory DSL. The provider creates the view and
 * copies these arguments onto its fields before children are added.
 */
package com.quanelio.ui.widget.calendar

import android.view.ViewGroup

import com.quanelio.core.extension.getDip

import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.element.ElementGroup

internal fun ViewFactory<out ViewGroup.LayoutParams>.CalendarRowLayout(
        cellWidth: Int? = null,
        cellIsSquare: Boolean = false,
        cellStartWithIndex: Int = 0,
        children: ViewFactory<out ViewGroup.LayoutParams>.() -> Unit
) = ElementGroup(provider = { context ->
    CalendarRowLayout(context).apply {
        // A null cellWidth stays null, so the row splits its width evenly into seven cells.
        this.cellWidth = cellWidth?.getDip()
        this.cellIsSquare = cellIsSquare
        // onLayout clamps this index to the range 0 to 6.
        this.startWithCellIndex = cellStartWithIndex
    }
}, defaults = {}, children = children)
