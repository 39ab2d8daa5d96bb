/*
 * Mutable property reference that lets the fragment's progressView be read and assigned through a
 * KProperty. The superclass gets the property name and JVM getter signature, while get and set
 * route through getValue and setValue, which work on the fragment field directly.
 */
package com.quanelio.app.delivery.ui.courierInstructions.schedule

import com.quanelio.ui.progress.AppBarProgressView
import kotlin.jvm.internal.MutablePropertyReference0Impl
import kotlin.reflect.KProperty

internal class ChooseScheduleCorporateFragmentOnCreateViewViewClosure1x1x1(private val fragment: ChooseScheduleCorporateFragment) : MutablePropertyReference0Impl(
    fragment, ChooseScheduleCorporateFragment::class.java, "progressView",
    "getProgressView()Lcom/quanelio/ui/progress/AppBarProgressView;", 0
) {

    override fun get(): Any? = getValue(null, this)

    /**
     * A value that is not an AppBarProgressView fails the cast with ClassCastException before the
     * field is touched.
     */
    override fun set(value: Any?) = setValue(null, this, value as AppBarProgressView)

    operator fun getValue(thisRef: Any?, property: KProperty<*>): AppBarProgressView {
        return fragment.progressView
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, appBarProgressView: AppBarProgressView) {
        fragment.progressView = appBarProgressView
    }

}
