/*
 * Preview layout that supplies AdaptPreviewLayout with two sample CoffeeProductHeaderItem entries,
 * each built from a ProductsHeader title and subtitle pair.
 */
package com.quanelio.app.coffeex.ui

import android.content.Context
import android.util.AttributeSet

import com.quanelio.app.coffeex.CoffeeServiceInfo
import com.quanelio.ui.preview.AdaptPreviewLayout

import io.noties.adapt.Item
import io.noties.adapt.wrapper.IdWrapper

@Suppress("PackagePrivate")
private class __CoffeeProductHeaderItem(
    context: Context,
    attrs: AttributeSet
) : AdaptPreviewLayout(context, attrs) {
    /**
     * buildList keeps insertion order, so the preview shows the headers in the order they are
     * added.
     */
    override fun items(): List<Item<*>> = buildList {
        add(
            CoffeeProductHeaderItem(
                CoffeeServiceInfo.ProductsHeader(
                    "Selecciona tus c\u00e1psulas de caf\u00e9",
                    "Cada unidad contiene 16 c\u00e1psulas"
                )
            )
        )
        // Only this second header is wrapped with IdWrapper, which gives it the id 1.
        add(
            CoffeeProductHeaderItem(
                CoffeeServiceInfo.ProductsHeader(
                    "\u00bfNecesitas alg\u00fan complemento para tomar tu caf\u00e9?",
                    "Los complementos tienen el precio marcado"
                )
            )
                .wrap(IdWrapper.init(1L))
        )
    }
}
