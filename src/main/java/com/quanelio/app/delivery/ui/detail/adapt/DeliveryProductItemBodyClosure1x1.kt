/*
 * Mutable property reference bound to a DeliveryProductItem.Ref that reads and writes its
 * imageView, so the row body can store the image view it creates.
 */
package com.quanelio.app.delivery.ui.detail.adapt

import android.widget.ImageView
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class DeliveryProductItemBodyClosure1x1(base: Any?) : MutablePropertyReference0Impl(
	base,
	DeliveryProductItem.Ref::class.java,
	"imageView",
	"getImageView()Landroid/widget/ImageView;",
	0
) {

	override fun get(): Any? = (receiver as DeliveryProductItem.Ref).imageView

	/**
	 * The cast throws for any value that is not an ImageView.
	 */
	override fun set(value: Any?) {
		(receiver as DeliveryProductItem.Ref).imageView = value as ImageView
	}
}
