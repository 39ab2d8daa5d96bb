/*
 * Lets callers read and write a Ref's adapt property through a property reference, so a builder
 * can store the Adapt instance into that Ref.
 */
package com.quanelio.app.aquamigo.ui.invitation

import io.noties.adapt.Adapt
import kotlin.jvm.internal.MutablePropertyReference0Impl

// Bound mutable reference to the `adapt` property of the given Ref
internal class AquamigoInvitationStateItemBodyClosure3(boundReceiver: Any?) : MutablePropertyReference0Impl(
    boundReceiver,
    AquamigoInvitationStateItem.Ref::class.java,
    "adapt",
    "getAdapt()Lio/noties/adapt/Adapt;",
    0
) {
    override fun get(): Any? {
        // The receiver must be a Ref; any other receiver makes this cast throw.
        return (receiver as AquamigoInvitationStateItem.Ref).adapt
    }

    /**
     * Passing null or a non-Adapt value fails on the cast.
     */
    override fun set(value: Any?) {
        (receiver as AquamigoInvitationStateItem.Ref).adapt = value as Adapt
    }
}
