/*
 * Reads and writes the adapt field of the BlogItemWrapper.Ref bound as receiver, so that field can
 * be handed around as a property.
 */
package com.quanelio.app.account.ui.authentication.drawer

import io.noties.adapt.Adapt
import kotlin.jvm.internal.MutablePropertyReference0Impl

// Mutable reference to the `adapt` property of a blog item's Ref
internal class DrawerFragmentBlogItemWrapperBodyClosure3(ref: Any?) : MutablePropertyReference0Impl(
    ref,
    DrawerFragment.BlogItemWrapper.Ref::class.java,
    "adapt",
    "getAdapt()Lio/noties/adapt/Adapt;",
    0
) {
    /**
     * The receiver must be a BlogItemWrapper.Ref, or the cast throws.
     */
    override fun get(): Any? = (receiver as DrawerFragment.BlogItemWrapper.Ref).adapt

    /**
     * Only a non-null Adapt passes this cast.
     */
    override fun set(value: Any?) {
        (receiver as DrawerFragment.BlogItemWrapper.Ref).adapt = value as Adapt
    }
}
