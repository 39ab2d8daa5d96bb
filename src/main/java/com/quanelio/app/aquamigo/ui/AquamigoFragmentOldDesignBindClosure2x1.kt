/*
 * Wraps a fragment reference as a one-argument function, so code expecting (AquamigoGift) -> Unit
 * reaches the fragment without a lambda.
 */
package com.quanelio.app.aquamigo.ui

import com.quanelio.app.aquamigo.AquamigoGift

/** Forwards gift clicks to [AquamigoFragmentOldDesign.onGiftClicked]. */
internal class AquamigoFragmentOldDesignBindClosure2x1(
    private val fragment: AquamigoFragmentOldDesign
) : (AquamigoGift) -> Unit {

    override fun invoke(gift: AquamigoGift) {
        fragment.onGiftClicked(gift)
    }
}
