/*
 * Fills a RoundedRectangle with the ocean background color when invoked as a shape function.
 */
package com.quanelio.app.delivery.ui.main2

import com.quanelio.R
import com.quanelio.ui.assets.Colors
import io.noties.adapt.ui.shape.RoundedRectangle

internal object DeliveriesNewDesignDateHeaderItemBodyClosure1x2 : (RoundedRectangle) -> Unit {
  override fun invoke(shape: RoundedRectangle) {
    shape.fill(Colors.get(R.color.ocean_background))
  }
}
