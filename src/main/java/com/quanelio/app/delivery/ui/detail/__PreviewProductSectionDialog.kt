/*
 * Builds a preview of ProductSectionDialog for PreviewLayout: one enabled product goes into a
 * named section, the dialog gets a no-op callback, and its view is created before
 * onViewCreated(false) runs on it.
 */
package com.quanelio.app.delivery.ui.detail

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.quanelio.app.delivery.Product
import com.quanelio.app.delivery.ProductSection
import com.quanelio.ui.preview.PreviewLayout

private class __PreviewProductSectionDialog(
    context: Context,
    attrs: AttributeSet
) : PreviewLayout(context, attrs) {

    override fun createView(context: Context): View {

        val product = Product()
        product.setId("1")
        product.setName("Whatever")
        product.setEnabled(true)

        val products = listOf(product)

        val section = ProductSection()
        section.setName("N\u00c1M\u00cb")
        section.setProducts(products)

        val dialog = ProductSectionDialog(
            context,
            section,
            true,
            { }
        )

        val view = dialog.createView()
        // Called after createView, so it acts on the view that was just built.
        dialog.onViewCreated(false)

        return view
    }

}
