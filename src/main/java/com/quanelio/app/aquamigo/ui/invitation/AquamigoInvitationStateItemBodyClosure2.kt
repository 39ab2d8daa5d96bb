/*
 * Stateless shape styler that gives a rounded rectangle a white fill and 16 of padding, reusable
 * by every caller.
 */
package com.quanelio.app.aquamigo.ui.invitation

import com.quanelio.ui.assets.Colors
import io.noties.adapt.ui.shape.RoundedRectangle

internal object AquamigoInvitationStateItemBodyClosure2 : (RoundedRectangle) -> Unit {
    override fun invoke(shape: RoundedRectangle) {
        shape.fill(Colors.white)
        shape.padding(16)
    }
}
