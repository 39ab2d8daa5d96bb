/*
 * Describes a coffee service order: an optional contract, the coffee products and optional extra
 * products.
 */
package com.quanelio.app.coffeex

import com.quanelio.app.account.db.Contract

/**
 * A null contract leaves the request bound to the currently selected contract.
 */
class CoffeeServiceRequest(
        val contract: Contract?,
        val coffeeProducts: List<Product>,
        val additionalProducts: List<Product>?
) {
    class Product(
            val id: String,
            val amount: Int
    )
}
