/*
 * Shows the addresses already stored in the summer-move state as selectable cards and lets the
 * user pick one or start adding a new address. onCreateView builds a full-size vertical stack
 * whose children come from a closure given this fragment and the factory reference. The adapt and
 * button fields must be assigned while that view is built, before any click reaches
 * onAddressItemClick or onNext. Only one card can be selected at a time, and the button is enabled
 * only while one is. onNext copies the chosen address into state and moves to the delivery option
 * screen.
 */
package com.quanelio.app.customersupport.ui.summermove

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.quanelio.app.customersupport.data.SummerMove
import com.quanelio.ui.adaptui.Text
import com.quanelio.ui.adaptui.roundCheck
import com.quanelio.ui.adaptui.styleSummerMoveSelectableCard
import com.quanelio.ui.adaptui.textFontStyle
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.font.FontStyle
import io.noties.adapt.Adapt
import io.noties.adapt.Item
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.elevation
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.referenceView
import io.noties.adapt.ui.element.HStack
import io.noties.adapt.ui.element.Image
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.element.textSize
import io.noties.adapt.ui.item.ElementItem
import io.noties.adapt.ui.shape.StatefulShape

class SummerMoveExistingAddressPickerFragment : BaseSummerMoveFragment() {

    companion object {
        fun create() = SummerMoveExistingAddressPickerFragment()
    }

    /**
     * Assigned while the view is built; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var adapt: Adapt

    /**
     * Its enabled flag is recomputed after every card click and is true only while some card is
     * selected.
     */
    internal lateinit var button: View

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ViewFactory.createView(inflater.context, this) { ref ->
            VStack(
                children = SummerMoveExistingAddressPickerFragmentOnCreateViewClosure1x1(
                    this@SummerMoveExistingAddressPickerFragment,
                    ref
                )
            ).layout(
                FILL,
                FILL
            )
        }
    }

    /**
     * A null summerMove or a null address list both give an empty list through orEmpty, so the
     * screen then shows no cards.
     */
    internal fun getAddressItems(): List<Item<*>> {
        return state.summerMove?.existingAddresses.orEmpty()
            .map {
                AddressItem(it, this::onAddressItemClick)
            }
    }

    /**
     * Single-choice toggle: with A selected, clicking B clears A and selects B, and clicking B
     * again leaves nothing selected. Every card is notified, even ones whose flag did not change.
     */
    internal fun onAddressItemClick(item: AddressItem) {

        // clear any existing
        // if already selected - de-select
        // else - select

        adapt.items().mapNotNull {
            it as? AddressItem
        }.forEach {
            if (it == item) {
                it.selected = !it.selected
            } else {
                it.selected = false
            }
            adapt.notifyItemChanged(it)
        }

        // True only if at least one AddressItem still has selected set after the loop above.
        button.isEnabled = adapt.items().mapNotNull {
            it as? AddressItem
        }.firstOrNull {
            it.selected
        } != null

    }

    internal fun onAddNewAddress() {
        show(SummerMoveEnterPostalCodeFragment.create())
    }

    internal fun onNext() {
        val selectedItem = adapt.items().mapNotNull {
            it as? AddressItem
        }.firstOrNull {
            it.selected
        }
        // With nothing selected the click does nothing and the screen stays put.
        if (selectedItem != null) {
            state.selectedCustomerExistingAddress = selectedItem.address
            // Clears any new address entered earlier, so state carries only the existing address.
            state.newAddress = null
            show(SummerMoveDeliveryOptionFragment.create())
        }
    }

    /**
     * The item id is hashed from address.id, so two addresses with the same id count as the same
     * item. Selection lives on the item instance, not in state.
     */
    internal class AddressItem(val address: SummerMove.ExistingAddress, val onClick: (AddressItem) -> Unit) : ElementItem<AddressItem.Ref>(
        Item.hash(address.id),
        { Ref() }
    ) {
        class Ref {
            lateinit var textView: TextView
        }

        var selected: Boolean = false

        override fun bind(holder: Holder<Ref>) {
            holder.ref.textView.text = address.address
            // The activated flag is how the selection reaches the card's stateful drawables.
            holder.itemView().isActivated = selected
            // The listener is set again on every bind and always reports this item instance.
            holder.itemView().setOnClickListener { onClick(this) }
        }

        override fun ViewFactory<out ViewGroup.LayoutParams>.body(ref: Ref) {
            HStack {
                Image(
                    StatefulShape.roundCheck()
                )
                Text()
                    .referenceView(ref::textView)
                    .layoutMargin(8)
                    .textColor(Colors.ocean)
                    .textSize(16)
                    .textFontStyle(FontStyle.MEDIUM)
            }
                .styleSummerMoveSelectableCard()
                .elevation(4)
        }
    }
}
