/*
 * Exposes EditNoteFragment.adapt as a mutable property reference so the builder can hand the
 * created Adapt instance back to the fragment.
 */
package com.quanelio.app.delivery.ui.courierInstructions

import io.noties.adapt.Adapt
import kotlin.jvm.internal.MutablePropertyReference0Impl

// Property reference to the fragment's adapt instance
internal class EditNoteFragmentOnCreateViewVScrollClosure1x1x2x1x1x3(target: Any?) : MutablePropertyReference0Impl(
        target, EditNoteFragment::class.java, "adapt", "getAdapt()Lio/noties/adapt/Adapt;", 0
) {

    /**
     * Reading before any assignment throws, since the field is lateinit.
     */
    override fun get(): Any? {
        return (receiver as EditNoteFragment).adapt
    }

    /**
     * Assigning initializes the lateinit field, and a value that is not an Adapt throws
     * ClassCastException.
     */
    override fun set(value: Any?) {
        (receiver as EditNoteFragment).adapt = value as Adapt
    }
}
