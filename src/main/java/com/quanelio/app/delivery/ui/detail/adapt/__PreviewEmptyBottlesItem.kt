/*
 * Preview layout that shows EmptyBottlesItem for the same seven products as the delivery product
 * preview: default, checkbox, coffee, preset amounts and two disabled. A local helper builds each
 * product. Each product is wrapped with a no-op callback and passed to divide, which gets a
 * divider built from each item's id. Finally, withPreviewIds runs.
 */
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

internal class __PreviewEmptyBottlesItem : AdaptPreviewLayout {
    constructor(context: Context, attrs: AttributeSet): super(context, attrs)

    override fun items(): List<Item<*>> {
        // A single do-nothing callback is handed to every item.
        val callbacks: () -> Unit = {}

        // Id and name are both taken from the title, so keeping the titles distinct keeps the
        // product ids distinct.
        fun product(title: String, description: String? = null, enabled: Boolean = true): Product {
            val product = Product()
            product.setId(title)
            product.setName(title)
            product.setDescription(description)
            product.setEnabled(enabled)
            return product
        }

        return listOf(
                product(title = "Enabled, amount", description = "99€"),
                product(title = "Enabled, checkbox").apply {
                        this.setSelectionType(ProductSelectionType.SINGLE)
                    },
                product(title = "Coffee", description = "Super soft and lively").apply {
                        this.setCoffeeVolumes(listOf(2, 3))
                        this.setCoffeeIntensity(4)
                    },
                product(title = "Enabled, 4").apply {
                        this.setAmount(4)
                    },
                product(title = "Enabled, checkbox 1").apply {
                        this.setAmount(1)
                        this.setSelectionType(ProductSelectionType.SINGLE)
                    },

                product(title = "Disabled, amount", enabled = false),
                product(title = "Disabled, checkbox", enabled = false).apply {
                        this.setSelectionType(ProductSelectionType.SINGLE)
                    }
            )
            .map { product -> EmptyBottlesItem(product, product.enabled(), callbacks) }
            .divide { AdaptDividers.contentWithImageDivider(it.id()) }
            .withPreviewIds()
    }
}
