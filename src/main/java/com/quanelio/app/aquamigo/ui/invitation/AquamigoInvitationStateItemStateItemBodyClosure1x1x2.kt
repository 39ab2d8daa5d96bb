/*
 * Exposes topLineView of a single Ref instance through Kotlin's mutable property interface, so
 * callers can read and write it.
 */
package com.quanelio.app.aquamigo.ui.invitation

import android.view.View
import com.quanelio.app.aquamigo.ui.invitation.AquamigoInvitationStateItem.StateItem.Ref
import kotlin.jvm.internal.MutablePropertyReference0Impl

// Bound property reference to Ref.topLineView
internal class AquamigoInvitationStateItemStateItemBodyClosure1x1x2(
    receiver: Any?
) : MutablePropertyReference0Impl(
    receiver,
    Ref::class.java,
    "topLineView",
    "getTopLineView()Landroid/view/View;",
    0
) {

    override fun get(): Any? {
        // boundReceiver must be a Ref, or the cast throws.
        return (boundReceiver as Ref).topLineView
    }

    /**
     * A null or non-View value makes the cast throw instead of storing anything.
     */
    override fun set(value: Any?) {
        (boundReceiver as Ref).topLineView = value as View
    }
}
