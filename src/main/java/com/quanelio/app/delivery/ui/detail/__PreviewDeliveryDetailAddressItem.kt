/*
 * Preview layout that renders a single DeliveryDetailAddressItem with a sample address; createView
 * keeps the parent's view and only sets its background to white.
 */
package com.quanelio.app.delivery.ui.detail

import android.content.Context
import android.util.AttributeSet
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.preview.AdaptPreviewLayout
import io.noties.adapt.Item

internal class __PreviewDeliveryDetailAddressItem(
    context: Context,
    attrs: AttributeSet
) : AdaptPreviewLayout(context, attrs) {

    override fun items(): List<Item<*>> = listOf(
        DeliveryDetailAddressItem("Av. Ejemplo 5, 3º, 4567")
    )

    override fun createView(context: Context) = super.createView(context).apply {
        setBackgroundColor(Colors.white)
    }
}
