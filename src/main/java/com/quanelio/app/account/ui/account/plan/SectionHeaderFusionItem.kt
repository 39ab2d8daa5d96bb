/*
 * Builds a list item that shows a ServiceHeaderFusionView with an address and a header flag. Its
 * id is a hash of the address, so items with equal addresses share an id.
 */
package com.quanelio.app.account.ui.account.plan

import android.view.ViewGroup

import io.noties.adapt.Item
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.element.Element
import io.noties.adapt.ui.item.ElementItem
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.referenceView

class SectionHeaderFusionItem(
    address: String,
    showHeader: Boolean
) : ElementItem<SectionHeaderFusionItem.Ref>(
    Item.hash(address),
    { Ref() }
) {

    private val address = address
    private val showHeader = showHeader

    class Ref {
        lateinit var view: ServiceHeaderFusionView
    }

    // bind relies on body having already stored the view in ref; otherwise the lateinit read
    // throws.
    override fun bind(holder: ElementItem.Holder<Ref>) {
        val view = holder.ref.view
        view.setAddress(address)
        view.showHeader(showHeader)
    }

    override fun ViewFactory<ViewGroup.LayoutParams>.body(ref: Ref) {
        Element(::ServiceHeaderFusionView)
            .referenceView(ref::view)
            .padding(null, null, null, 16)
    }
}
