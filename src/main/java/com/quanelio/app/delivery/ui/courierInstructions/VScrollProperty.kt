/*
 * Lets referenceView write a created ScrollView into the fragment's vScroll property. get reads
 * the field from the receiver, and set casts the value to ScrollView before assigning it.
 */
package com.quanelio.app.delivery.ui.courierInstructions

import android.widget.ScrollView
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class VScrollProperty(target: EditNoteFragment) :
    MutablePropertyReference0Impl(
    target, EditNoteFragment::class.java, "vScroll", "getVScroll()Landroid/widget/ScrollView;", 0) {
    override fun get(): Any? {
        return (receiver as EditNoteFragment).vScroll
    }

    override fun set(v: Any?) {
        (receiver as EditNoteFragment).vScroll = (v as ScrollView)
    }
}
