/*
 * Adds a button element that is a plain HButton for the BASIC type, or otherwise an HButtonStep
 * with a step direction. Once the view exists, the element sets the button's title and refreshes
 * it. A small helper wires a no-argument click lambda.
 */
package com.quanelio.ui.adaptui

import android.view.View
import android.view.ViewGroup
import com.quanelio.ui.widget.buttons.HButton
import com.quanelio.ui.widget.buttons.HButtonStep
import io.noties.adapt.ui.ViewElement
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.onClick

fun <LP : ViewGroup.LayoutParams> ViewFactory<LP>.HButtonImage(
    titleTxt: String = "Step",
    hButtonType: HButton.HButtonType = HButton.HButtonType.BASIC,
    hButtonStepType: HButtonStep.HButtonStepType = HButtonStep.HButtonStepType.BACK,
): ViewElement<HButton, LP> {
    return ViewElement<HButton, LP> {
        // Any type other than BASIC produces a step button, and hButtonStepType is used only in
        // that case.
        if (hButtonType == HButton.HButtonType.BASIC) {
            HButton(it, titleTxt)
        } else {
            HButtonStep(it, titleTxt, hButtonStepType)
        }
    }.also { add(it) }.onView {
        it.setTitle(titleTxt)
        it.Refresh()
    }
}

/**
 * The default lambda does nothing.
 */
fun <V : View, LP : ViewGroup.LayoutParams> ViewElement<V, LP>.buttonOnClickEvent(
    onClick: () -> Unit = { }
) = this.onClick { onClick() }
