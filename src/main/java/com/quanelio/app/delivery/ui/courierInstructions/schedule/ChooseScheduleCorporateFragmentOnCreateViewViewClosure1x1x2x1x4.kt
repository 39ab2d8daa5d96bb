/*
 * Mutable property reference over the fragment's morningTitleView, so code holding a KProperty can
 * read or replace that View.
 */
package com.quanelio.app.delivery.ui.courierInstructions.schedule

import android.view.View
import kotlin.jvm.internal.MutablePropertyReference0Impl
import kotlin.reflect.KProperty

internal class ChooseScheduleCorporateFragmentOnCreateViewViewClosure1x1x2x1x4(private val fragment: ChooseScheduleCorporateFragment) : MutablePropertyReference0Impl(
    fragment, ChooseScheduleCorporateFragment::class.java, "morningTitleView",
    "getMorningTitleView()Landroid/view/View;", 0
) {

    /**
     * get and set pass null as the receiver and go straight to the bound fragment, so the
     * reference always targets the fragment given at construction.
     */
    override fun get(): Any? = getValue(null, this)

    /**
     * Values that are not a View fail the cast before the field is assigned.
     */
    override fun set(value: Any?) = setValue(null, this, value as View)

    operator fun getValue(thisRef: Any?, property: KProperty<*>): View {
        return fragment.morningTitleView
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, view: View) {
        fragment.morningTitleView = view
    }

}
