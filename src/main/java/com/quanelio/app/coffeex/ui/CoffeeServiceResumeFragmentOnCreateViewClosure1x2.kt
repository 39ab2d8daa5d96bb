/*
 * A mutable property reference bound to a receiver, whose get and set read and write the container
 * view of that CoffeeServiceResumeFragment.
 */
package com.quanelio.app.coffeex.ui

import android.view.View

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class CoffeeServiceResumeFragmentOnCreateViewClosure1x2(receiver: Any?) : MutablePropertyReference0Impl(
    receiver,
    CoffeeServiceResumeFragment::class.java,
    "container",
    "getContainer()Landroid/view/View;",
    0
) {
    override fun get(): Any? = (receiver as CoffeeServiceResumeFragment).container

    /**
     * Casts both receiver and value; a value that is not a View fails with a ClassCastException.
     */
    override fun set(value: Any?) {
        (receiver as CoffeeServiceResumeFragment).container = value as View
    }
}
