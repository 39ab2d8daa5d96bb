/*
 * Preview layout that renders one CoffeeServiceRequestAddressItem, built from a fixed sample
 * address string, by returning it from the items() override that AdaptPreviewLayout calls.
 */
package com.quanelio.app.coffeex.ui

import android.content.Context
import android.util.AttributeSet
import com.quanelio.app.account.db.Contract
import com.quanelio.ui.preview.AdaptPreviewLayout
import io.noties.adapt.Item

internal class __CoffeeServiceRequestAddressItem public constructor(
  context: Context,
  attrs: AttributeSet?
) : AdaptPreviewLayout(context, attrs) {
  override fun items(): MutableList<Item<*>> {
    return mutableListOf(
        CoffeeServiceRequestAddressItem("C/ Calle Ejemplo 1, 1ºA")
    )
  }

  private class CallbacksImpl(
    override var selectedContract: Contract
  ) : CoffeeServiceRequestAddressItem.Callbacks
}
