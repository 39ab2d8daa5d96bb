/*
 * Fills the given rounded-rectangle shape with white; it holds no state, so one instance is
 * shared.
 */
package com.quanelio.app.aquamigo.ui.invitation

import com.quanelio.ui.assets.Colors
import io.noties.adapt.ui.shape.RoundedRectangle

internal object AquamigoInvitationFragmentHeaderItemBodyClosure1x2 : (RoundedRectangle) -> Unit {

    override fun invoke(shape: RoundedRectangle) {
        shape.fill(Colors.white)
    }

}
