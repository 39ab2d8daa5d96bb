/*
 * Parses the coffee service configuration from a Gson JsonElement into a Parcelable tree. The tree
 * holds the landing links, two product screens, the resume section header, the coffee products,
 * optional additional products and the minimum number of coffee products. Each nested type reads
 * its own part through its fromJson, so the top-level parser only picks the keys and hands each
 * object down.
 */
package com.quanelio.app.coffeex

import android.os.Parcelable
import com.quanelio.core.json.Json
import com.quanelio.core.json.takeIfExists
import com.google.gson.JsonElement
import kotlinx.parcelize.Parcelize

@Parcelize
class CoffeeServiceInfo(
  val landingUrl: String,
  val landingRequestActionLink: String,
  val coffeeProductsScreen: Screen,
  val additionalProductsScreen: Screen,
  val resumeSections: ResumeSections,
  val coffeeProducts: List<Product>,
  val additionalProducts: List<Product>?,
  val minimumCoffeeProductsAmount: Int
): Parcelable {

  /**
   * The coffee and additional products screens share this shape: a title and a products header.
   */
  @Parcelize
  class Screen(
    val title: String,
    val productsHeader: ProductsHeader
  ): Parcelable {

    companion object {
      fun fromJson(json: Json) = Screen(
        title = json["title"].stringValue,
        productsHeader = ProductsHeader.fromJson(json["products_header"])
      )
    }

  }

  @Parcelize
  class ResumeSections(
    val productsHeader: ProductsHeader
  ): Parcelable {

    companion object {
      fun fromJson(json: Json) = ResumeSections(
        productsHeader = ProductsHeader.fromJson(json["products_header"])
      )
    }

  }

  @Parcelize
  class ProductsHeader(
    val title: String,
    val description: String
  ): Parcelable {

    companion object {
      fun fromJson(json: Json) = ProductsHeader(
        title = json["title"].stringValue,
        description = json["description"].stringValue
      )
    }

  }

  /**
   * Intensity, volumes and family are read through the nullable accessors and may be null. The
   * other fields use the non-null ones.
   */
  @Parcelize
  class Product(
    val id: String,
    val title: String,
    val description: String,
    val image: String,
    val coffeeIntensityOf5: Int?,
    val coffeeVolumesOf3: List<Int>?,
    val family: String?
  ): Parcelable {

    companion object {
      fun fromJson(json: Json) = Product(
        id = json["id"].stringValue,
        title = json["title"].stringValue,
        description = json["description"].stringValue,
        image = json["image"].stringValue,
        coffeeIntensityOf5 = json["coffee_intensity_of_5"].int,
        coffeeVolumesOf3 = json["coffee_volumes_of_3"].array?.map { it.intValue },
        family = json["family"].string
      )
    }

  }

  companion object {
    /**
     * additional_products goes through takeIfExists and safe calls, so additionalProducts can end
     * up null. coffee_products is mapped straight into a non-null list.
     */
    fun fromJson(jsonElement: JsonElement) = Json.create(jsonElement).let { json ->
      CoffeeServiceInfo(
        landingUrl = json["landing_url"].stringValue,
        landingRequestActionLink = json["landing_request_action_link"].stringValue,
        coffeeProductsScreen = Screen.fromJson(json["coffee_products_screen"]),
        additionalProductsScreen = Screen.fromJson(json["additional_products_screen"]),
        resumeSections = ResumeSections.fromJson(json["resume_sections"]),
        coffeeProducts = json["coffee_products"].arrayValue.map { Product.fromJson(it) },
        additionalProducts = json["additional_products"].takeIfExists()?.arrayValue?.map { Product.fromJson(it) },
        minimumCoffeeProductsAmount = json["minimum_coffee_products_amount"].intValue
      )
    }
  }

}
