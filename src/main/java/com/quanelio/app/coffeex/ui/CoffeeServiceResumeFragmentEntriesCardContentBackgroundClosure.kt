/*
 * Styles the entries card content's rounded-rectangle background by filling it with the ocean
 * background colour, leaving other shape settings as they are.
 */
package com.quanelio.app.coffeex.ui

import com.quanelio.ui.assets.Colors

import io.noties.adapt.ui.shape.RoundedRectangle

internal object CoffeeServiceResumeFragmentEntriesCardContentBackgroundClosure : Function1<RoundedRectangle, Unit> {

    override fun invoke(shape: RoundedRectangle) {
        shape.fill(Colors.oceanBackground)
    }
}
