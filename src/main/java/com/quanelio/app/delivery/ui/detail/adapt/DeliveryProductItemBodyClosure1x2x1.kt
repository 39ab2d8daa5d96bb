/*
 * Mutable property reference bound to a DeliveryProductItem.Ref that reads and writes its
 * titleView, so the row body can store the title view it creates.
 */
package com.quanelio.app.delivery.ui.detail.adapt

import android.widget.TextView
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class DeliveryProductItemBodyClosure1x2x1(base: Any?) : MutablePropertyReference0Impl(
	base,
	DeliveryProductItem.Ref::class.java,
	"titleView",
	"getTitleView()Landroid/widget/TextView;",
	0
) {

	override fun get(): Any? = (receiver as DeliveryProductItem.Ref).titleView

	/**
	 * The cast throws for any value that is not a TextView.
	 */
	override fun set(value: Any?) {
		(receiver as DeliveryProductItem.Ref).titleView = value as TextView
	}
}
