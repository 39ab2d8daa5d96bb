/*
 * Lets other code read and assign EmptyBottlesFragment.progressView through a reference bound to
 * one fragment.
 */
package com.quanelio.app.delivery.ui.courierInstructions

import com.quanelio.ui.progress.AppBarProgressView
import kotlin.jvm.internal.MutablePropertyReference0Impl

// Mutable property reference to the fragment's progress view
internal class EmptyBottlesFragmentOnCreateViewClosure1x1x1(target: Any?) : MutablePropertyReference0Impl(
    target,
    EmptyBottlesFragment::class.java,
    "progressView",
    "getProgressView()Lcom/quanelio/ui/progress/AppBarProgressView;",
    0,
) {
    override fun get(): Any? {
        // receiver is the target given to the constructor, and the cast fails for any other type.
        return (receiver as EmptyBottlesFragment).progressView
    }

    /**
     * A value that is not an AppBarProgressView, including null, makes this cast throw.
     */
    override fun set(value: Any?) {
        (receiver as EmptyBottlesFragment).progressView = value as AppBarProgressView
    }
}
