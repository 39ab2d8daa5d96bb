/*
 * Carries a Parcelable list of product ids with amounts, built from a previous delivery through
 * the companion invoke. applyTo writes those amounts into adapter items as their changed amounts.
 */
package com.quanelio.app.delivery.ui.detail

import android.os.Parcelable
import com.quanelio.app.delivery.DeliveriesInfoPreviousDelivery
import com.quanelio.app.delivery.ui.detail.adapt.DeliveryProductItem
import com.quanelio.app.delivery.ui.detail.adapt.DeliveryProductSectionItem
import io.noties.adapt.Item
import kotlinx.parcelize.Parcelize

@Parcelize
data class RepeatDeliveryRequest(
    val products: List<Product>,
) : Parcelable {

    @Parcelize
    class Product(
        val id: String,
        val amount: Int,
    ) : Parcelable

    fun applyTo(items: List<Item<*>>) {

        items.forEach {
            when (it) {
                is DeliveryProductItem -> {
                    // A product with no matching id gets 0, and when ids repeat, find takes the
                    // first entry.
                    it.changedAmount = this.products.find { product -> product.id == it.product.id() }?.amount ?: 0
                }
                is DeliveryProductSectionItem -> {
                    // Each product of the section maps to its requested amount, or to 0 when it is
                    // absent.
                    it.setChangedAmount(it.section().products().associateWith { product ->
                        this.products.find { p -> p.id == product.id() }?.amount ?: 0
                    })
                }
            }
        }
    }

    companion object {
        /**
         * Operator invoke lets callers write RepeatDeliveryRequest(previous) as if it were a
         * constructor.
         */
        operator fun invoke(previous: DeliveriesInfoPreviousDelivery): RepeatDeliveryRequest {

            val products = previous.products.map {
                Product(
                    id = it.id,
                    amount = it.amount
                )
            }

            return RepeatDeliveryRequest(products)
        }
    }
}
