/*
 * Lists the delivery options of the summer move held in shared state as selectable cards and
 * allows at most one to be chosen. onCreateView builds a vertical stack whose children come from a
 * builder that is given the fragment and its view reference. A card click runs onOptionClick,
 * which keeps the choice exclusive and enables button only while a card is selected. onNext then
 * stores the chosen option and opens the calendar screen.
 */
package com.quanelio.app.customersupport.ui.summermove

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.quanelio.App
import com.quanelio.app.customersupport.data.SummerMove
import com.quanelio.ui.adaptui.Text
import com.quanelio.ui.adaptui.styleSummerMoveSelectableCard
import com.quanelio.ui.adaptui.textFontStyle
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.font.FontStyle

import io.noties.adapt.Adapt
import io.noties.adapt.Item
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.elevation
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.layoutFill
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.linearLayoutGravity
import io.noties.adapt.ui.referenceView
import io.noties.adapt.ui.element.HStack
import io.noties.adapt.ui.element.Image
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.element.textSize
import io.noties.adapt.ui.item.ElementItem
import io.noties.adapt.ui.util.Gravity

class SummerMoveDeliveryOptionFragment : BaseSummerMoveFragment() {

    /**
     * Both fields are lateinit, so reading either before it is assigned throws
     * UninitializedPropertyAccessException; the click and next handlers depend on the built view.
     */
    internal lateinit var adapt: Adapt
    internal lateinit var button: View

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ViewFactory.createView(inflater.context, this) { ref ->
            VStack(
                children = SummerMoveDeliveryOptionFragmentOnCreateViewClosure1x1(
                    this@SummerMoveDeliveryOptionFragment,
                    ref
                )
            ).layoutFill()
        }
    }

    /**
     * Rebuilt on each read; with no summer move or no options it is empty.
     */
    internal val items: List<Item<*>>
        get() = state.summerMove?.options.orEmpty().map { OptionItem(it, this::onOptionClick) }

    private fun onOptionClick(item: OptionItem) {
        // Toggles the instances held by the adapter. Example with cards A, B and C, with A
        // selected: clicking B clears A and sets B; clicking B again leaves none selected.
        val optionItems = adapt.items().filterIsInstance(OptionItem::class.java)
        optionItems.forEach {
            if (it == item) {
                it.selected = !it.selected
            } else {
                it.selected = false
            }
            // Every option item is rebound, not just the ones whose flag changed.
            adapt.notifyItemChanged(it)
        }
        // In that example, button is enabled after the first click on B and disabled after the
        // second.
        button.isEnabled = optionItems.any { it.selected }
    }

    internal fun onNext() {
        val option =
            adapt.items().filterIsInstance(OptionItem::class.java).firstOrNull { it.selected }?.option
        // With nothing selected the tap does nothing; the option is stored in state before the
        // calendar screen is shown.
        if (option != null) {
            state.selectedDeliveryOption = option
            show(SummerMoveCalendarFragment.create())
        }
    }

    companion object {
        fun create(): SummerMoveDeliveryOptionFragment {
            return SummerMoveDeliveryOptionFragment()
        }
    }

    private class OptionItem(
        val option: SummerMove.Option,
        val onClick: (OptionItem) -> Unit
    ) : ElementItem<OptionItem.Ref>(Item.hash(option.id), ::Ref) {

        var selected: Boolean = false

        override fun bind(holder: ElementItem.Holder<Ref>) {
            val ref = holder.ref
            ref.titleView.text = option.title
            ref.descriptionView.text = option.description
            App.component().picasso().load(option.image).into(ref.imageView)

            // Selection shows only through the card's activated state; the listener is set again
            // on each bind so it hands this item back.
            holder.itemView().isActivated = selected
            holder.itemView().setOnClickListener { onClick(this) }
        }

        override fun ViewFactory<ViewGroup.LayoutParams>.body(ref: Ref) {
            HStack {
                Image().layout(64, 64).linearLayoutGravity(Gravity.top).referenceView(ref::imageView)
                VStack {
                    Text().textSize(16).textColor(Colors.ocean).textFontStyle(FontStyle.SEMI_BOLD)
                        .referenceView(ref::titleView)
                    Text().textSize(14).textColor(Colors.concrete).layoutMargin(top = 8)
                        .referenceView(ref::descriptionView)
                }.layoutMargin(leading = 8)
            }.styleSummerMoveSelectableCard().elevation(4)
        }

        class Ref {
            lateinit var imageView: ImageView
            lateinit var titleView: TextView
            lateinit var descriptionView: TextView
        }
    }
}
