/*
 * Exposes textView of a bound HeaderItem.Ref as a writable property reference. Get and set cast
 * the receiver, and set casts the value to TextView, throwing on null or any other type.
 */
package com.quanelio.app.aquamigo.ui.contact

import android.widget.TextView
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class AquamigoInviteContactFragmentHeaderItemBodyClosure(receiver: Any?) : MutablePropertyReference0Impl(
    receiver,
    AquamigoInviteContactFragment.HeaderItem.Ref::class.java,
    "textView",
    "getTextView()Landroid/widget/TextView;",
    0
) {

    override fun get(): Any? = (boundReceiver as AquamigoInviteContactFragment.HeaderItem.Ref).textView

    override fun set(value: Any?) {
        (boundReceiver as AquamigoInviteContactFragment.HeaderItem.Ref).textView = value as TextView
    }
}
