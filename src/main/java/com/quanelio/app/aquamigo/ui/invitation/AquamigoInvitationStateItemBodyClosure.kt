/*
 * Stateless children builder for LinearLayout-based factories; invoking it leaves the factory's
 * container without any child views.
 */
package com.quanelio.app.aquamigo.ui.invitation

import android.widget.LinearLayout
import io.noties.adapt.ui.ViewFactory

internal object AquamigoInvitationStateItemBodyClosure : (ViewFactory<out LinearLayout.LayoutParams>) -> Unit {
    override fun invoke(factory: ViewFactory<out LinearLayout.LayoutParams>) {
        // intentionally adds no children
    }
}
