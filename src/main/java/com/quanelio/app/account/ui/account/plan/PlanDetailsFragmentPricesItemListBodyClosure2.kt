/*
 * Fills the given Corners shape with white, the same fill the frequency item uses.
 */
package com.quanelio.app.account.ui.account.plan

import com.quanelio.ui.assets.Colors
import io.noties.adapt.ui.shape.Corners

internal object PlanDetailsFragmentPricesItemListBodyClosure2 : (Corners) -> Unit {
    override fun invoke(corners: Corners) {
        corners.fill(Colors.white)
    }
}
