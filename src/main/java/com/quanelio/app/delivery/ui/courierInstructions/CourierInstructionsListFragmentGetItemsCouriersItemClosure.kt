package com.quanelio.app.delivery.ui.courierInstructions

import kotlin.jvm.internal.FunctionReferenceImpl

internal class CourierInstructionsListFragmentGetItemsCouriersItemClosure(component: Any?)
    : FunctionReferenceImpl(0, component, CourierInstructionsListFragment::class.java, "showCourierDialog", "showCourierDialog()V", 0), () -> Unit {
    override fun invoke() {
        (this.receiver as CourierInstructionsListFragment).showCourierDialog()
    }
}
