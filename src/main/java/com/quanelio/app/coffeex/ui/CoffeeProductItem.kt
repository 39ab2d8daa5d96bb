/*
 * Builds one row of a coffee product list: an image, a title, a description, a volume and
 * intensity indicator, and an amount picker. body creates the views and stores them in a Ref. bind
 * fills that Ref from the product and connects the amount picker to the Callbacks, which hold the
 * chosen amount and its upper limit. The most recently bound Ref is kept so that changeMax can
 * change the limit later.
 */
package com.quanelio.app.coffeex.ui

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.quanelio.App
import com.quanelio.R
import com.quanelio.app.coffeex.CoffeeServiceInfo
import com.quanelio.app.delivery.ui.detail.adapt.CoffeeVolumeIntensity
import com.quanelio.app.delivery.ui.detail.adapt.CoffeeVolumeIntensityHolder
import com.quanelio.ui.Placeholders
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.widget.AmountView
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.element.HStack
import io.noties.adapt.ui.element.Image
import io.noties.adapt.ui.element.Text
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.element.textSize
import io.noties.adapt.ui.item.ElementItem
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.referenceView
import com.quanelio.ui.adaptui.AmountView as AmountViewElement

class CoffeeProductItem(
  id: Long,
  val product: CoffeeServiceInfo.Product,
  val callbacks: CoffeeProductItem.Callbacks
)
  : ElementItem<CoffeeProductItem.Ref>(id, { Ref() }) {

  // amount supplies the current value for a product and setAmount receives every change from the
  // picker. maxAvailable is read as the upper limit on each bind.
  interface Callbacks {
    fun setAmount(product: CoffeeServiceInfo.Product, amount: Int)
    fun amount(product: CoffeeServiceInfo.Product): Int
    val maxAvailable : Int
  }

  class Ref {
    lateinit var imageView: ImageView
    lateinit var titleView: TextView
    lateinit var descriptionView: TextView
    lateinit var amountView: AmountView
    val volumeIntensityHolder = CoffeeVolumeIntensityHolder()
  }

  // Null until the first bind, so changeMax does nothing before then. After that it points to the
  // views from the latest bind.
  var ref: Ref? = null

  fun changeMax(value: Int) {
    ref?.amountView?.setMinMax(0, value)
  }

  override fun bind(holder: Holder<Ref>) {

    val ref = holder.ref
    this.ref = ref

    App.component().imageLoader().load(product.image)
      .placeholder(Placeholders.product(ref.imageView.context))
      .into(ref.imageView)

    ref.titleView.text  = product.title
    ref.descriptionView.text = product.description

    ref.volumeIntensityHolder
      .bind(product.coffeeVolumesOf3,
        product.coffeeIntensityOf5,
        product.family)

    // The amount and its range are read from the callbacks on every bind, so a reused row shows
    // this product's values. The listener that is attached afterwards reports each change together
    // with this product.
    ref.amountView.setAmount(callbacks.amount(product))
    ref.amountView.setMinMax(0, callbacks.maxAvailable)

    ref.amountView.onAmountChangedListener {
      callbacks.setAmount(product, it)
    }

  }

  override fun ViewFactory<out ViewGroup.LayoutParams>.body(ref: Ref) {
    with (this) {
      HStack {

        Image()
          .layout(60, 60)
          .referenceView(ref::imageView)

        // Zero width with weight 1 lets the text column take all the space between the 60dip image
        // and the amount picker.
        VStack {

          Text()
            .textColor(Colors.grey_90)
            .textSize(16)
            .referenceView(ref::titleView)

          Text()
            .textColor(Colors.get(R.color.concrete))
            .textSize(14)
            .referenceView(ref::descriptionView)

          CoffeeVolumeIntensity(ref.volumeIntensityHolder)
            .layoutMargin(top = 8)

        }.layout(0, WRAP, 1F)
          .padding(leading = 12)

        AmountViewElement()
          .referenceView(ref::amountView)

      }.padding(16, 12)
    }
  }

}
