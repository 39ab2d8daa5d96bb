package com.quanelio.app.delivery.ui.detail.adapt

import android.content.Context
import android.util.AttributeSet
import com.quanelio.app.delivery.Product
import com.quanelio.app.delivery.ProductSelectionType
import com.quanelio.ui.adapt.AdaptDividers
import com.quanelio.ui.adaptui.divide
import com.quanelio.ui.adaptui.withPreviewIds
import com.quanelio.ui.preview.AdaptPreviewLayout
import io.noties.adapt.Item

internal class __PreviewDeliveryProductItem : AdaptPreviewLayout {
    constructor(context: Context, attrs: AttributeSet): super(context, attrs)

    override fun items(): List<Item<*>> {
        val callbacks: () -> Unit = {}

        fun product(title: String, description: String? = null, enabled: Boolean = true): Product {
            val product = Product()
            product.id = title
            product.name = title
            product.description = description
            product.enabled = enabled
            return product
        }

        return listOf(
                product(title = "Enabled, amount", description = "99€"),
                product(title = "Enabled, checkbox").apply {
                        this.selectionType = ProductSelectionType.SINGLE
                    },
                product(title = "Coffee", description = "Super soft and lively").apply {
                        this.coffeeVolumes = listOf(2, 3)
                        this.coffeeIntensity = 4
                    },
                product(title = "Enabled, 4").apply {
                        this.amount = 4
                    },
                product(title = "Enabled, checkbox 1").apply {
                        this.amount = 1
                        this.selectionType = ProductSelectionType.SINGLE
                    },

                product(title = "Disabled, amount", enabled = false),
                product(title = "Disabled, checkbox", enabled = false).apply {
                        this.selectionType = ProductSelectionType.SINGLE
                    }
            )
            .map { product -> DeliveryProductItem(product, product.enabled(), callbacks) }
            .divide { AdaptDividers.contentWithImageDivider(it.id()) }
            .withPreviewIds()
    }
}
