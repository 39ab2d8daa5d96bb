/*
 * Adds a titled, editable input to a vertical layout: a small lake-coloured title, then an input
 * whose hint and input type come from the constructor and whose created view is stored in the
 * given mutable property. With no overlay the input goes straight into the layout; with one, the
 * input is built first inside a ZStack and the overlay's views are added after it.
 */
package com.quanelio.app.customersupport.ui.summermove

import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.quanelio.ui.adaptui.Input
import com.quanelio.ui.adaptui.Text
import com.quanelio.ui.adaptui.inputHint
import com.quanelio.ui.adaptui.inputType
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.widget.InputView

import io.noties.adapt.ui.ViewElement
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.element.ZStack
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.element.textSize
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.referenceView

import kotlin.reflect.KMutableProperty0

internal class SummerMoveAddNewAddressFragmentFieldClosure(
    private val title: String,
    private val overlay: ((ViewFactory<FrameLayout.LayoutParams>) -> Unit)?,
    private val hint: String,
    private val inputType: Int,
    private val property: KMutableProperty0<in InputView>
) : (ViewFactory<LinearLayout.LayoutParams>) -> Unit {

    override fun invoke(factory: ViewFactory<LinearLayout.LayoutParams>) {
        factory.Text(title)
            .textSize(12)
            .textColor(Colors.lake)
        if (overlay != null) {
            // Stack the overlay on top of the input
            factory.ZStack {
                input(this, hint, inputType, property)
                overlay.invoke(this)
            }
        } else {
            input(factory, hint, inputType, property)
        }
    }

    companion object {
        /**
         * Takes any MarginLayoutParams factory, so both the LinearLayout factory and the ZStack's
         * FrameLayout factory can pass themselves in; referenceView writes the new InputView into
         * property, which may be typed as InputView or any supertype.
         */
        fun input(
            factory: ViewFactory<ViewGroup.MarginLayoutParams>,
            hint: String,
            inputType: Int,
            property: KMutableProperty0<in InputView>
        ): ViewElement<InputView, ViewGroup.MarginLayoutParams> {
            return factory.Input()
                .layoutMargin(top = 4)
                .inputHint(hint)
                .inputType(inputType)
                .referenceView(property)
        }
    }
}
