/*
 * Shows a single-choice list of access types for a move and unlocks the next step only when an
 * allowed option is picked. `getItems` builds three `EntryItem`s plus a hidden banner wrapper, and
 * the view built in `onCreateView` hosts them. Every tap goes to `onEntryItemClick`, which keeps
 * at most one entry selected, sets `button.isEnabled` and shows the banner only for a selected
 * disabled entry. `onNext` reads back the postal code stored by `create` and moves on.
 */
package com.quanelio.app.customersupport.ui.summermove

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.quanelio.app.customersupport.data.PostalCodeInfo
import com.quanelio.core.delegate.ArgumentName
import com.quanelio.core.utils.hex
import com.quanelio.strings.L10n
import com.quanelio.ui.adapt.wrapper.VisibilityWrapper
import com.quanelio.ui.adaptui.roundCheck
import com.quanelio.ui.adaptui.Text
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.extension.beginDelayedTransition
import io.noties.adapt.Adapt
import io.noties.adapt.Item
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.background
import io.noties.adapt.ui.element.HStack
import io.noties.adapt.ui.element.Image
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.element.ZStack
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.element.textSize
import io.noties.adapt.ui.item.ElementItem
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.referenceView
import io.noties.adapt.ui.shape.Rectangle
import io.noties.adapt.ui.shape.RoundedRectangle
import io.noties.adapt.ui.shape.StatefulShape

class SummerMoveAccessTypeFragment : BaseSummerMoveFragment() {

    companion object {

        private val ARG_POSTAL_CODE by ArgumentName

        /**
         * The postal code travels in the fragment arguments under `ARG_POSTAL_CODE`, so `onNext`
         * can still read it after the fragment is recreated.
         */
        fun create(postalCodeInfo: PostalCodeInfo): SummerMoveAccessTypeFragment {
            return SummerMoveAccessTypeFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_POSTAL_CODE, postalCodeInfo)
                }
            }
        }
    }

    /**
     * Both are `lateinit`, so they must be assigned before the first entry tap; reading them
     * earlier throws `UninitializedPropertyAccessException`.
     */
    internal lateinit var adapt: Adapt
    internal lateinit var button: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ViewFactory.createView(inflater.context, this) {
            VStack(children = SummerMoveAccessTypeFragmentOnCreateViewClosure1x1(this@SummerMoveAccessTypeFragment, it))
                .layout(FILL, FILL)
        }
    }

    /**
     * The banner must stay the last `VisibilityWrapper` in this list, because `onEntryItemClick`
     * finds it with `last()`. It starts hidden, and only the third entry has `enabled = false`.
     */
    internal fun getItems(): List<Item<*>> {
        return listOf(
            EntryItem(
                text = L10n.strings().summer_move_access_type_ground_floor(),
                enabled = true,
                onClicked = ::onEntryItemClick
            ),
            EntryItem(
                text = L10n.strings().summer_move_access_type_elevator(),
                enabled = true,
                onClicked = ::onEntryItemClick
            ),
            EntryItem(
                text = L10n.strings().summer_move_access_type_without_elevator(),
                enabled = false,
                onClicked = ::onEntryItemClick
            ),
            SummerMoveStopDeliveryBannerItem(
                L10n.strings().summer_move_access_type_not_available_message(),
                SummerMoveAccessTypeFragmentItemsClosure4(this)
            ).wrap(VisibilityWrapper.create(false))
        )
    }

    /**
     * Each item's id comes from `Item.hash(text)`. `selected` lives on the item itself and is
     * applied to the row on every `bind`.
     */
    private class EntryItem(
        val text: String,
        val enabled: Boolean,
        val onClicked: (EntryItem) -> Unit
    ) : ElementItem<EntryItem.Ref>(Item.hash(text), { Ref() }) {

        class Ref {
            lateinit var textView: TextView
        }

        var selected: Boolean = false

        override fun bind(holder: Holder<Ref>) {
            holder.ref.textView.text = text
            // The activated flag switches the row between the rounded tinted background and the
            // plain `Rectangle` defined in `background`.
            holder.itemView().isActivated = selected
            holder.itemView().setOnClickListener {
                onClicked(this)
            }
        }

        override fun ViewFactory<out ViewGroup.LayoutParams>.body(ref: Ref) {
            ZStack {
                HStack {
                    Image(StatefulShape.roundCheck())
                    Text()
                        .layoutMargin(leading = 8)
                        .referenceView(ref::textView)
                        .textSize(16)
                        .textColor(Colors.ocean)
                }
                    .background(background)
                    .padding(16)
                    .layoutMargin(horizontal = 16)
            }
        }

        // Because this is a getter, each read builds a new `StatefulShape` drawable.
        private val background: Drawable
            get() = StatefulShape.drawable {
                activated = RoundedRectangle(8) {
                    fill(hex("#F0FAFF"))
                }
                default = Rectangle()
            }
    }

    /**
     * The tapped entry flips its own selection and every other entry is cleared. For example, with
     * "elevator" selected, tapping "ground floor" selects it and clears "elevator". Tapping
     * "ground floor" again leaves nothing selected, which disables the button and hides the
     * banner.
     */
    private fun onEntryItemClick(item: EntryItem) {
        (view as? ViewGroup)?.also { it.beginDelayedTransition() }
        val allItems = adapt.items()
        val entryItems = allItems.filterIsInstance<EntryItem>()
        for (entryItem in entryItems) {
            if (entryItem == item) {
                entryItem.selected = !entryItem.selected
            } else {
                entryItem.selected = false
            }
            adapt.notifyItemChanged(entryItem)
        }

        val selectedEntry = entryItems.firstOrNull { it.selected }
        // The button is enabled only when some entry is selected and that entry's `enabled` is
        // true. Selecting the third entry keeps it disabled.
        button.isEnabled = selectedEntry?.enabled == true

        val showNotAvailableBanner = selectedEntry != null && selectedEntry.enabled.not()
        // `last()` throws `NoSuchElementException` if the adapter holds no `VisibilityWrapper`.
        val bannerWrapper = adapt.items().filterIsInstance<VisibilityWrapper>()
            .last()
        bannerWrapper.visible = showNotAvailableBanner
        adapt.notifyItemChanged(bannerWrapper)
    }

    internal fun onNext() {
        val postalCodeInfo = requireArguments().getParcelable<PostalCodeInfo>(ARG_POSTAL_CODE)
        // If the argument is missing, the hosting activity is finished instead of advancing.
        if (postalCodeInfo == null) {
            requireActivity().finish()
        } else {
            show(SummerMoveAddNewAddressFragment.create(postalCodeInfo))
        }
    }
}
