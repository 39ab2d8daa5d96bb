/*
 * Closure taking a StatefulShape; when invoked it builds a RoundedRectangle with corner radius 8
 * and fills it with a colour parsed by hex.
 */
package com.quanelio.app.delivery.ui.courierInstructions.schedule

import com.quanelio.core.utils.hex
import io.noties.adapt.ui.shape.RoundedRectangle
import io.noties.adapt.ui.shape.StatefulShape

internal object ChooseScheduleCorporateFragmentEntryItemBackgroundClosure : (StatefulShape) -> Unit {
    override fun invoke(drawable: StatefulShape) {
        RoundedRectangle(8) {
            fill(hex("#F0FAFF"))
        }
    }
}
