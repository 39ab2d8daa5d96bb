/*
 * Builds the white vertical card of a contracted service. From top to bottom it holds a title,
 * subtitle, description, a product list, a box with the units and frequency under fixed headers,
 * and a centered change-plan action. The views are created once: callers fill them through the
 * setters and toggle the units box and the change-plan action separately. The companion label
 * factory and the nested ProductsView are also used by the fusion and street views of this
 * package, so changes to their styling show up there too.
 */
package com.quanelio.app.account.ui.account.plan

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.quanelio.app.account.ContractProduct
import com.quanelio.core.extension.dip
import com.quanelio.core.image.ImageLoader
import com.quanelio.strings.L10n
import com.quanelio.ui.Placeholders
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.font.FontStyle
import com.quanelio.ui.widget.Label

/**
 * Header of a contracted service in the contract details: service title and description,
 * its products, the units and frequency of the plan and the change-plan action.
 */
class ServiceHeaderView(context: Context) : LinearLayout(context) {

    private val titleView = label(context, 20F, Colors.ocean, FontStyle.SEMI_BOLD)
    private val subtitleView = label(context, 14F, Colors.concrete, null)
    private val descriptionView = label(context, 16F, Colors.concrete, null)
    private val productsView = ProductsView(context)
    /**
     * This container groups both header labels with their values, so
     * setVisibilityPlanUnitsContainer hides all four rows at once.
     */
    private val unitsContainer = LinearLayout(context).apply { orientation = VERTICAL }
    private val unitsView = label(context, 16F, Colors.ocean, FontStyle.MEDIUM)
    private val frequencyView = label(context, 16F, Colors.ocean, FontStyle.MEDIUM)
    private val changePlanView = label(context, 16F, Colors.aqua, FontStyle.MEDIUM).apply {
        text = L10n.strings().change_plan()
        gravity = Gravity.CENTER
        setPadding(0, 12.dip, 0, 12.dip)
    }

    init {
        orientation = VERTICAL
        setBackgroundColor(Colors.white)
        setPadding(16.dip, 16.dip, 16.dip, 8.dip)

        addView(titleView)
        addView(subtitleView)
        addView(descriptionView)
        addView(productsView)

        // These header labels have fixed texts. The 16dp top padding separates the units block
        // from the products above it, and the 8dp one separates frequency from units.
        unitsContainer.addView(label(context, 14F, Colors.concrete, null).apply {
            text = L10n.strings().account_plan_units_header()
            setPadding(0, 16.dip, 0, 0)
        })
        unitsContainer.addView(unitsView)
        unitsContainer.addView(label(context, 14F, Colors.concrete, null).apply {
            text = L10n.strings().account_plan_frequency_header()
            setPadding(0, 8.dip, 0, 0)
        })
        unitsContainer.addView(frequencyView)
        addView(unitsContainer)

        addView(changePlanView)
    }

    fun setTitle(title: String, subtitle: String?) {
        titleView.text = title
        subtitleView.text = subtitle
    }

    fun setDescription(description: String?) {
        descriptionView.text = description
    }

    /**
     * A null list counts as empty, which hides the products view.
     */
    fun setProducts(imageLoader: ImageLoader, products: List<ContractProduct>?) {
        productsView.setProducts(imageLoader, products.orEmpty())
    }

    fun setUnits(units: String?) {
        unitsView.text = units
    }

    fun setFrequency(frequency: String?) {
        frequencyView.text = frequency
    }

    fun setVisibilityPlanUnitsContainer(visible: Boolean) {
        unitsContainer.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setCanChangePlan(canChangePlan: Boolean) {
        changePlanView.visibility = if (canChangePlan) View.VISIBLE else View.GONE
    }

    /**
     * Passing null clears the listener. Only setCanChangePlan controls whether the action is
     * visible.
     */
    fun setOnChangePlanClick(listener: OnClickListener?) {
        changePlanView.setOnClickListener(listener)
    }

    /** Products of a service: image and name of each, one per row */
    internal class ProductsView(context: Context) : LinearLayout(context) {

        init {
            orientation = VERTICAL
        }

        /**
         * Rebuilds every row on each call. The old rows are removed first so repeated calls do not
         * add duplicates, and an empty list leaves the view gone. Each product gets a 40dp image
         * loaded from its URL with a product placeholder, followed by its name padded 12dp to the
         * right.
         */
        fun setProducts(imageLoader: ImageLoader, products: List<ContractProduct>) {
            removeAllViews()
            visibility = if (products.isEmpty()) View.GONE else View.VISIBLE
            products.forEach { product ->
                val row = LinearLayout(context).apply {
                    orientation = HORIZONTAL
                    gravity = Gravity.CENTER_VERTICAL
                    setPadding(0, 8.dip, 0, 0)
                }
                val image = ImageView(context)
                row.addView(image, LayoutParams(40.dip, 40.dip))
                imageLoader.load(product.imageUrl())
                    .placeholder(Placeholders.product(context))
                    .centerInside()
                    .into(image)
                row.addView(label(context, 16F, Colors.ocean, null).apply {
                    text = product.name()
                    setPadding(12.dip, 0, 0, 0)
                })
                addView(row)
            }
        }
    }

    internal companion object {
        /**
         * Creates a styled label for the text rows of this view and its sibling views. A null font
         * style leaves the label's own default style in place.
         */
        fun label(context: Context, size: Float, color: Int, fontStyle: FontStyle?): Label =
            Label(context).apply {
                textSize = size
                setTextColor(color)
                setTextOrGone(true)
                if (fontStyle != null) setFontStyle(fontStyle)
            }
    }
}
