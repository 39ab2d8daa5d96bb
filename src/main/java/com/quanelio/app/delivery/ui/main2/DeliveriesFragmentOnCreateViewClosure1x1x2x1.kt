/*
 * Gives a bound mutable reference to the fragment's appBarTitle, where get returns it and set
 * assigns it, and a receiver that is not a DeliveriesFragment or a value that is not a TextView
 * fails the cast.
 */
package com.quanelio.app.delivery.ui.main2

import android.widget.TextView
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class DeliveriesFragmentOnCreateViewClosure1x1x2x1(receiver: Any?) : MutablePropertyReference0Impl(

    receiver,
    DeliveriesFragment::class.java,
    "appBarTitle",
    "getAppBarTitle()Landroid/widget/TextView;",
    0

) {
    override fun get(): Any? {
        return (this.receiver as DeliveriesFragment).appBarTitle
    }

    override fun set(value: Any?) {
        (this.receiver as DeliveriesFragment).appBarTitle = (value as TextView)
    }
}
