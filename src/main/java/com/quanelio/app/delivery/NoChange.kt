package com.quanelio.app.delivery

/**
 * What the customer receives when the next delivery is not modified (title and products),
 * mapped from `NextDeliveryResponse.NoChange`.
 */
class NoChange(
    val title: String,
    val products: List<Product>
) {

    class Product(
        val title: String?,
        val description: String?,
        val image: String?
    )
}
