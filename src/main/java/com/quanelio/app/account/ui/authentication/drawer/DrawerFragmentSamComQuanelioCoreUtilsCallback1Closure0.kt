/*
 * Wraps a (BlogEntry) -> Unit function so that it can be passed wherever a Callback1 of BlogEntry
 * is required. Each invoke forwards the entry to that function.
 */
package com.quanelio.app.account.ui.authentication.drawer

import com.quanelio.app.social.BlogEntry
import com.quanelio.core.utils.Callback1
import kotlin.jvm.internal.FunctionAdapter

// Adapts a Kotlin function to Callback1, comparing equal by the wrapped function
internal class DrawerFragmentSamComQuanelioCoreUtilsCallback1Closure0(private val function: (BlogEntry) -> Unit) : Callback1<BlogEntry>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    /**
     * The other object must be both a Callback1 and a FunctionAdapter. Two wrappers around the
     * same function are then equal.
     */
    override fun equals(other: Any?): Boolean =
        other is Callback1<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    /**
     * The hash comes from the wrapped function, so it stays consistent with equals.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun invoke(value: BlogEntry) {
        function(value)
    }
}
