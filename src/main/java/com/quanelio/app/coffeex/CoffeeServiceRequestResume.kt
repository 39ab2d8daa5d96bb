/*
 * Parses a coffee request summary from JSON into a tree of Parcelable objects. The outer fromJson
 * wraps the raw JsonElement in Json, maps each element of "products" to a Product and hands
 * "break_down" to BreakDown, which maps its "entries" array to BreakDownEntry items. Prices and
 * totals stay as the strings the JSON supplies. Because every class is Parcelable, the whole tree
 * can travel in a Bundle.
 */
package com.quanelio.app.coffeex

import android.os.Parcelable
import com.quanelio.core.json.Json
import com.google.gson.JsonElement
import kotlinx.parcelize.Parcelize

@Parcelize
class CoffeeServiceRequestResume(
  val products: List<Product>,
  val breakDown: BreakDown
): Parcelable {

  @Parcelize
  class Product(
    val image: String,
    val title: String,
    val description: String,
    val regularPrice: String,
    val discountPrice: String?
  ): Parcelable {

    companion object {
      /**
       * Only discount_price is read with the nullable accessor, so it is the one field here that
       * can come out null.
       */
      fun fromJson(json: Json) = Product(
        image = json["image"].stringValue,
        title = json["title"].stringValue,
        description = json["description"].stringValue,
        regularPrice = json["regular_price"].stringValue,
        discountPrice = json["discount_price"].string
      )
    }

  }

  @Parcelize
  class BreakDown(
    val entries: List<BreakDownEntry>,
    val totalAmount: String
  ): Parcelable {

    companion object {
      fun fromJson(json: Json) = BreakDown(
        entries = json["entries"].arrayValue.map { BreakDownEntry.fromJson(it) },
        totalAmount = json["total_amount"].stringValue
      )
    }

  }

  @Parcelize
  class BreakDownEntry(
    val title: String,
    val price: String
  ): Parcelable {

    companion object {
      fun fromJson(json: Json) = BreakDownEntry(
        title = json["title"].stringValue,
        price = json["price"].stringValue
      )
    }

  }

  companion object {
    fun fromJson(jsonElement: JsonElement) = Json.create(jsonElement).let { json ->
      CoffeeServiceRequestResume(
        products = json["products"].arrayValue.map { Product.fromJson(it) },
        breakDown = BreakDown.fromJson(json["break_down"])
      )
    }
  }

}
