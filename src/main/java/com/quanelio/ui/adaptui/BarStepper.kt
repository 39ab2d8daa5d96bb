/*
 * Adds a BarStepper widget to the current factory, built from the given step count, current step
 * and titles.
 */
package com.quanelio.ui.adaptui

import android.view.ViewGroup
import com.quanelio.ui.widget.BarStepper
import io.noties.adapt.ui.ViewElement
import io.noties.adapt.ui.ViewFactory

fun <LP : ViewGroup.LayoutParams> ViewFactory<LP>.BarStepper(
    maxSteps: Int = 3,
    currentStep: Int = 0,
    stepTitles: List<String> = listOf()
): ViewElement<BarStepper, LP> = ViewElement<BarStepper, LP> {
    // The constructor takes the current step before the max steps.
    BarStepper(it, currentStep, maxSteps, stepTitles).Refresh()
}.also { add(it) }
