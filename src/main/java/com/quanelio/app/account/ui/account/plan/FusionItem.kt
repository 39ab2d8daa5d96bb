/*
 * Renders a title, details text and a list of ContractProduct entries as one list item. body
 * creates a FusionItemView and stores it in Ref, and bind reads it from there to fill in the data.
 * The item id is a hash of products, title and details.
 */
package com.quanelio.app.account.ui.account.plan

import android.view.ViewGroup
import com.quanelio.App
import com.quanelio.app.account.ContractProduct
import io.noties.adapt.Item
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.element.Element
import io.noties.adapt.ui.item.ElementItem
import io.noties.adapt.ui.referenceView

class FusionItem(
    private val title: String?,
    private val details: String?,
    private val products: List<ContractProduct>?
) : ElementItem<FusionItem.Ref>(Item.hash(products, title, details), ::Ref) {

    class Ref {
        lateinit var view: FusionItemView
    }

    override fun bind(holder: Holder<Ref>) {
        holder.ref.view.run {
            // A null title becomes an empty string and null products become an empty list.
            setTitle(title.orEmpty(), null)
            setDescription(details)
            setProducts(App.component().imageLoader(), products.orEmpty())
        }
    }

    override fun ViewFactory<out ViewGroup.LayoutParams>.body(ref: Ref) {
        Element(::FusionItemView).referenceView(ref::view)
    }

}
