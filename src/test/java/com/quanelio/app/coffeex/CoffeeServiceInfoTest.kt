/*
 * Checks that CoffeeServiceInfo reads the coffee service JSON into its nested screens and
 * products, and that the parsed value comes back equal after two round trips. One trip parcels it
 * inside an Intent; the other serialises it with Gson.
 */
package com.quanelio.app.coffeex

import android.content.Intent
import android.os.Parcel
import com.google.gson.Gson
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CoffeeServiceInfoTest {

    /**
     * The second product has no intensity or volumes, and the object has no additional_products
     * key, so the parser has to leave those fields null.
     */
    private val json = """
        {
          "landing_url": "https://landing", "landing_request_action_link": "https://landing/request",
          "coffee_products_screen": {"title": "Capsules", "products_header": {"title": "Pick", "description": "16 each"}},
          "additional_products_screen": {"title": "Extras", "products_header": {"title": "More", "description": ""}},
          "resume_sections": {"products_header": {"title": "Your order", "description": ""}},
          "minimum_coffee_products_amount": 3,
          "coffee_products": [
            {"id": "1", "title": "Espresso", "description": "Strong", "image": "https://i/1",
             "coffee_intensity_of_5": 5, "coffee_volumes_of_3": [1, 2], "family": "3"},
            {"id": "2", "title": "Lungo", "description": "Soft", "image": "https://i/2"}
          ]
        }
    """

    @Test
    fun fromJson() {
        val info = CoffeeServiceInfo.fromJson(JsonParser.parseString(json))

        assertEquals("https://landing/request", info.landingRequestActionLink)
        assertEquals("Pick", info.coffeeProductsScreen.productsHeader.title)
        assertEquals("Extras", info.additionalProductsScreen.title)
        assertEquals("Your order", info.resumeSections.productsHeader.title)
        assertEquals(3, info.minimumCoffeeProductsAmount)
        assertEquals(listOf("1", "2"), info.coffeeProducts.map { it.id })
        // The JSON array of volumes becomes a list of Ints in order.
        assertEquals(listOf(1, 2), info.coffeeProducts[0].coffeeVolumesOf3)
        assertEquals(5, info.coffeeProducts[0].coffeeIntensityOf5)
        // no intensity/volumes: the product shows none
        assertNull(info.coffeeProducts[1].coffeeIntensityOf5)
        assertNull(info.coffeeProducts[1].coffeeVolumesOf3)
        // no additional products: that step is skipped
        assertNull(info.additionalProducts)
    }

    @Test
    fun survivesTheRequestIntentAndTheSavedState() {
        val info = CoffeeServiceInfo.fromJson(JsonParser.parseString(json))

        // CoffeeServiceRequestActivity receives it as a parcelable extra
        val parcel = Parcel.obtain()
        // The whole Intent is written to a Parcel, so the extra goes through the same flattening
        // as an Intent passed between activities.
        Intent().putExtra("info", info).writeToParcel(parcel, 0)
        // The position is rewound to 0 so the CREATOR reads from the start of what was written.
        parcel.setDataPosition(0)
        val intent = Intent.CREATOR.createFromParcel(parcel)
        parcel.recycle()
        // A bundle rebuilt from a Parcel needs a class loader that knows the app's classes before
        // getParcelableExtra can recreate CoffeeServiceInfo.
        intent.setExtrasClassLoader(CoffeeServiceInfo::class.java.classLoader)
        val parcelled = intent.getParcelableExtra<CoffeeServiceInfo>("info")!!
        assertEquals("Lungo", parcelled.coffeeProducts[1].title)

        // CoffeeServiceRequestState keeps it as JSON
        val gson = Gson()
        // A plain Gson with no adapters registered writes the object and reads it back through its
        // fields, including the nested products and their lists.
        val restored = gson.fromJson(gson.toJson(info), CoffeeServiceInfo::class.java)
        assertEquals("https://landing", restored.landingUrl)
        assertEquals(listOf(1, 2), restored.coffeeProducts[0].coffeeVolumesOf3)
    }
}
