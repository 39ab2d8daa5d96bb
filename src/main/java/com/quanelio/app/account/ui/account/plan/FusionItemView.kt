/*
 * Builds a white vertical card with 16dp padding that stacks a title, subtitle, description and
 * product list. The card uses the label factory and ProductsView of ServiceHeaderView, so it
 * follows that header's styling. The setters only push text or products into these child views,
 * and no other state is kept.
 */
package com.quanelio.app.account.ui.account.plan

import android.content.Context
import android.widget.LinearLayout
import com.quanelio.app.account.ContractProduct
import com.quanelio.core.extension.dip
import com.quanelio.core.image.ImageLoader
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.font.FontStyle

/**
 * One service of a merged (fusion) contract: what is contracted, its description and products.
 */
class FusionItemView(context: Context) : LinearLayout(context) {

    private val titleView = ServiceHeaderView.label(context, 18F, Colors.ocean, FontStyle.SEMI_BOLD)
    private val subtitleView = ServiceHeaderView.label(context, 14F, Colors.concrete, null)
    private val descriptionView = ServiceHeaderView.label(context, 16F, Colors.concrete, null)
    private val productsView = ServiceHeaderView.ProductsView(context)

    init {
        orientation = VERTICAL
        setBackgroundColor(Colors.white)
        setPadding(16.dip, 16.dip, 16.dip, 16.dip)
        addView(titleView)
        addView(subtitleView)
        addView(descriptionView)
        addView(productsView)
    }

    fun setTitle(title: String, subtitle: String?) {
        titleView.text = title
        subtitleView.text = subtitle
    }

    fun setDescription(description: String?) {
        descriptionView.text = description
    }

    /**
     * Unlike the header's setter, this one takes a non-null list; the products view hides itself
     * when the list is empty.
     */
    fun setProducts(imageLoader: ImageLoader, products: List<ContractProduct>) {
        productsView.setProducts(imageLoader, products)
    }
}
