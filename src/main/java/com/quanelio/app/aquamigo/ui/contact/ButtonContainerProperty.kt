/*
 * Wraps the fragment's buttonContainer as a bound mutable property, so the view builder can assign
 * the created container to it.
 */
package com.quanelio.app.aquamigo.ui.contact

import android.view.View
import kotlin.jvm.internal.MutablePropertyReference0Impl

// Bound reference to the fragment's lateinit buttonContainer property
internal class ButtonContainerProperty(
    fragment: AquamigoInviteContactFragment
) : MutablePropertyReference0Impl(fragment, AquamigoInviteContactFragment::class.java, "buttonContainer", "getButtonContainer()Landroid/view/View;", 0) {

    override fun get(): Any? {
        return (this.receiver as AquamigoInviteContactFragment).buttonContainer
    }

    /**
     * The cast is unchecked, so a null or non-View value throws.
     */
    override fun set(value: Any?) {
        (this.receiver as AquamigoInviteContactFragment).buttonContainer = value as View
    }
}
