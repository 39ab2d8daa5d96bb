/*
 * Exposes adapt of a bound AquamigoInviteContactFragment as a writable property reference. Get and
 * set cast the receiver, and set casts the value to AdaptRecyclerView, throwing on null or any
 * other type.
 */
package com.quanelio.app.aquamigo.ui.contact

import io.noties.adapt.recyclerview.AdaptRecyclerView
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class AquamigoInviteContactFragmentOnCreateViewClosure1x1x3x1(receiver: Any?) : MutablePropertyReference0Impl(
    receiver,
    AquamigoInviteContactFragment::class.java,
    "adapt",
    "getAdapt()Lio/noties/adapt/recyclerview/AdaptRecyclerView;",
    0
) {

    override fun get(): Any? = (boundReceiver as AquamigoInviteContactFragment).adapt

    override fun set(value: Any?) {
        (boundReceiver as AquamigoInviteContactFragment).adapt = value as AdaptRecyclerView
    }
}
