package com.quanelio.app.delivery.ui.courierInstructions

import kotlin.jvm.internal.FunctionReferenceImpl

internal class CourierInstructionsListFragmentGetItemsClosure1x1(component: Any?)
    : FunctionReferenceImpl(1, component, CourierInstructionsListFragment::class.java, "nextView", "nextView(Lcom/quanelio/app/delivery/ui/courierInstructions/CourierInstructionsListFragment\$ItemList;)V", 0), (CourierInstructionsListFragment.ItemList) -> Unit {
    override fun invoke(p0: CourierInstructionsListFragment.ItemList) {
        (this.receiver as CourierInstructionsListFragment).nextView(p0)
    }
}
