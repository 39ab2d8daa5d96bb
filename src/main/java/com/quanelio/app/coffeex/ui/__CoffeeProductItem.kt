/*
 * Preview layout that turns three sample CoffeeServiceInfo.Product values into CoffeeProductItem
 * rows, all sharing one stub callbacks object.
 */
package com.quanelio.app.coffeex.ui

import android.content.Context
import android.util.AttributeSet

import com.quanelio.app.coffeex.CoffeeServiceInfo
import com.quanelio.ui.preview.AdaptPreviewLayout

import io.noties.adapt.Item

@Suppress("PackagePrivate")
private class __CoffeeProductItem(
    context: Context,
    attrs: AttributeSet
) : AdaptPreviewLayout(context, attrs) {
    override fun items(): List<Item<*>> {
        val products = listOf(
            CoffeeServiceInfo.Product(
                "1",
                "Espresso Italia",
                "En\u00e9rgico y arom\u00e1tico",
                "",
                5,
                listOf(),
                "3"
            ),
            CoffeeServiceInfo.Product(
                "2",
                "Ristretto Italia",
                "Rotundo, persistente",
                "",
                3,
                listOf(1),
                "5"
            ),
            CoffeeServiceInfo.Product(
                "3",
                "Uououo Italia",
                "Yeeeppa",
                "",
                1,
                listOf(2, 3),
                "6"
            ),
        )
        // Stub callbacks: maxAvailable is 10, amount reports 0 for every product, and setAmount
        // discards its value, so later reads still return 0.
        val callbacks = object : CoffeeProductItem.Callbacks {
            override val maxAvailable = 10

            override fun amount(product: CoffeeServiceInfo.Product): Int = 0

            override fun setAmount(product: CoffeeServiceInfo.Product, amount: Int) {

            }
        }
        // Item ids come from list position, giving 0, 1 and 2 for the three products in order.
        return products.withIndex().map { CoffeeProductItem(it.index.toLong(), it.value, callbacks) }
    }
}
