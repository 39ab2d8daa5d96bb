/*
 * Renders a BarStepper showing the current step out of a maximum, with optional titles, inside a
 * vertical stack padded by 16. The item's constructor arguments feed the factory lambda that
 * creates its Ref. bind then copies the Ref's read-only values into its mutable underscore fields,
 * and body reads only those fields.
 */
package com.quanelio.app.coffeex.ui

import android.view.ViewGroup

import com.quanelio.app.account.db.Contract
import com.quanelio.ui.adaptui.BarStepper

import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.item.ElementItem
import io.noties.adapt.ui.padding

/**
 * With every default, the stepper shows step 1 of 3 with no titles and item id 0.
 */
class CoffeeServiceStepperComponent(
    private val currentStep: Int     = 1,
    private val maxSteps: Int        = 3,
    private val stepTitles: List<String> = emptyList(),
    id: Long = 0L
) : ElementItem<CoffeeServiceStepperComponent.Ref>(
    id,
    { Ref(currentStep, maxSteps, stepTitles) }
) {
    // ── Callbacks ────────────────────────────────────────────────────────────

    interface Callbacks {
        /**
         * Read or write the user's selected [Contract].
         */
        var selectedContract: Contract
    }

    // ── Item lifecycle ───────────────────────────────────────────────────────

    override fun bind(holder: Holder<Ref>) {
        // The values come from the Ref's own constructor values, not from this item's properties,
        // so bind resets the fields to what the Ref was created with.
        val ref = holder.ref
        ref._maxSteps = ref.maxSteps
        ref._currentStep = ref.currentStep
        ref._stepTitles = ref.stepTitles
    }

    // ── Body ─────────────────────────────────────────────────────────────────

    override fun ViewFactory<out ViewGroup.LayoutParams>.body(ref: Ref) {
        VStack {
            BarStepper(ref._maxSteps, ref._currentStep, ref._stepTitles)
        }
            .padding(16, null, 16)
    }

    // ── Ref ──────────────────────────────────────────────────────────────────

    class Ref(
        val currentStep: Int,
        val maxSteps: Int,
        val stepTitles: List<String>
    ) {
        /**
         * These fields start equal to the constructor values and are the only ones body passes to
         * BarStepper.
         */
        var _maxSteps: Int    = maxSteps
        var _currentStep: Int = currentStep
        var _stepTitles: List<String> = stepTitles
    }
}
