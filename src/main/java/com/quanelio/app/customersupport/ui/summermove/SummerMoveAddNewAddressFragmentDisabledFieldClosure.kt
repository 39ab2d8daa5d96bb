/*
 * Builds a labelled, read-only field in a vertical layout: a small lake-coloured title text, then
 * an input with an ivory background that shows the given text. Invoking it with a LinearLayout
 * view factory adds both views to that factory in order, so the title always sits above the value.
 */
package com.quanelio.app.customersupport.ui.summermove

import android.text.InputType
import android.widget.LinearLayout

import com.quanelio.ui.adaptui.Input
import com.quanelio.ui.adaptui.Text
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.drawable.InputDrawable

import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.background
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.element.textSize
import io.noties.adapt.ui.layoutMargin

internal class SummerMoveAddNewAddressFragmentDisabledFieldClosure(
    private val title: String,
    private val text: String
) : (ViewFactory<LinearLayout.LayoutParams>) -> Unit {

    override fun invoke(factory: ViewFactory<LinearLayout.LayoutParams>) {
        factory.Text(title)
            .textSize(12)
            .textColor(Colors.lake)
        factory.Input()
            .layoutMargin(top = 4)
            .background(InputDrawable(InputDrawable.defaultConfig(null).also {
                it.backgroundColor(Colors.ivory)
            }))
            .onView {
                // Read-only field: shows the text but accepts no input or focus
                it.setText(text)
                // TYPE_NULL stops a soft keyboard from opening, and the three flags after it make
                // sure the field can't be edited, tapped into or reached by focus navigation.
                it.setInputType(InputType.TYPE_NULL)
                it.isEnabled = false
                it.isFocusable = false
                it.isFocusableInTouchMode = false
            }
    }
}
