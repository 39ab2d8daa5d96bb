/*
 * Shows the title and description of a products header as a padded vertical pair of text views in
 * an adapt list.
 */
package com.quanelio.app.coffeex.ui

import android.view.ViewGroup
import android.widget.TextView
import com.quanelio.app.coffeex.CoffeeServiceInfo
import com.quanelio.ui.assets.Colors
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.element.Text
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.element.textBold
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.element.textSize
import io.noties.adapt.ui.item.ElementItem
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.referenceView

/**
 * Every instance uses id 0L.
 */
class CoffeeProductHeaderItem(val header: CoffeeServiceInfo.ProductsHeader): ElementItem<CoffeeProductHeaderItem.Ref>(0L, ::Ref) {

  class Ref {
    lateinit var titleView: TextView
    lateinit var subtitleView: TextView
  }

  override fun bind(holder: ElementItem.Holder<Ref>) = holder.ref.run {
    titleView.text = header.title
    subtitleView.text = header.description
  }

  /**
   * referenceView stores each created TextView into the Ref's lateinit fields, which bind then
   * fills; binding a Ref before body has run would throw on the uninitialized fields.
   */
  override fun ViewFactory<ViewGroup.LayoutParams>.body(ref: Ref) {
    VStack {
      Text().textSize(18).textColor(Colors.grey_80).textBold().referenceView(ref::titleView)
      Text().textSize(16).textColor(Colors.concrete).layoutMargin(top = 4).referenceView(ref::subtitleView)
    }.padding(16)
  }

}
