/*
 * Holds a coffee service request's selections as persisted state: the service info, the chosen
 * contract, and amounts per product id for coffee and additional products. Setters change a map
 * and assign it back to its delegated property, and readers turn the maps into request products.
 */
package com.quanelio.app.coffeex.ui

import com.quanelio.app.account.db.Contract
import com.quanelio.app.coffeex.CoffeeServiceInfo
import com.quanelio.app.coffeex.CoffeeServiceRequest
import com.quanelio.core.state.AbsState
import com.quanelio.core.state.StateJsonProperty

class CoffeeServiceRequestState(id: String?) : AbsState(id) {

    /**
     * Wraps the id-to-amount map, which stays null until the first amount is set.
     */
    private class AmountMap {
        var map: MutableMap<String, Int>? = null
    }

    var info: CoffeeServiceInfo? by StateJsonProperty(CoffeeServiceInfo::class.java)
    var selectedContract: Contract? by StateJsonProperty(Contract::class.java)

    private var selectedCoffeeProducts: AmountMap? by StateJsonProperty(AmountMap::class.java)
    private var selectedAdditionalProducts: AmountMap? by StateJsonProperty(AmountMap::class.java)

    /**
     * Returns null when no additional amount was ever set, whereas coffeeProducts gives an empty
     * list.
     */
    fun additionalProducts(): List<CoffeeServiceRequest.Product>? =
        selectedAdditionalProducts.build()

    fun coffeeProducts(): List<CoffeeServiceRequest.Product> =
        selectedCoffeeProducts.build().orEmpty()

    /**
     * Sums every stored amount, zeros included; {a=2, b=0, c=3} gives 5.
     */
    fun coffeeProductsTotalCount(): Int =
        selectedCoffeeProducts?.map?.values?.sum() ?: 0

    fun additionalProductAmount(product: CoffeeServiceInfo.Product): Int =
        selectedAdditionalProducts?.map?.get(product.id) ?: 0

    fun setAdditionalProductAmount(product: CoffeeServiceInfo.Product, amount: Int) {
        val modAmountMap = selectedAdditionalProducts ?: AmountMap()
        val newMap = modAmountMap.map ?: mutableMapOf()
        // Overwrites any earlier amount for the id; a zero stays stored but build drops it.
        newMap[product.id] = amount
        modAmountMap.map = newMap
        // Assigning back goes through the delegate's setter; changing the map alone would not call
        // it.
        selectedAdditionalProducts = modAmountMap
    }

    fun coffeeProductAmount(product: CoffeeServiceInfo.Product): Int =
        selectedCoffeeProducts?.map?.get(product.id) ?: 0

    fun setCoffeeProductAmount(product: CoffeeServiceInfo.Product, amount: Int) {
        val modAmountMap = selectedCoffeeProducts ?: AmountMap()
        val newMap = modAmountMap.map ?: mutableMapOf()
        newMap[product.id] = amount
        modAmountMap.map = newMap
        selectedCoffeeProducts = modAmountMap
    }

    // Products with a zero amount are left out of the request.
    private fun AmountMap?.build(): List<CoffeeServiceRequest.Product>? =
        this?.map?.map {
            CoffeeServiceRequest.Product(it.key, it.value)
        }?.filter { it.amount > 0 }
}
