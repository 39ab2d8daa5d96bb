/*
 * Shows the delivery time slots of the Prime offer held in `state` and lets the user pick at most
 * one, enabling the action button only while a slot is picked. `onViewCreated` labels the button
 * and calls `bind`, which fills `adapt` with a header, one info row and one `TimeSlotItem` per
 * slot. Each item keeps its own `selected` flag, and a click flips it and re-checks the button.
 * `next` then reads the picked item. If a subscription already exists it sends the change through
 * `primeManager` and on success clears the back stack, otherwise it stores the slot in `state` and
 * opens `PrimeResumeFragment`.
 */
package com.quanelio.app.prime.ui

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.quanelio.App
import com.quanelio.R
import com.quanelio.app.prime.data.Prime
import com.quanelio.app.prime.data.PrimeTimeSlot
import com.quanelio.core.analytics.Analytics
import com.quanelio.strings.L10n
import com.quanelio.ui.AquaToast
import com.quanelio.ui.adapt.ListSectionHeaderItem
import com.quanelio.ui.adaptui.Text
import com.quanelio.ui.adaptui.textFontStyle
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.font.FontStyle
import io.noties.adapt.Adapt
import io.noties.adapt.Item
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.background
import io.noties.adapt.ui.clipChildren
import io.noties.adapt.ui.clipToPadding
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.layoutFill
import io.noties.adapt.ui.layoutMargin
import io.noties.adapt.ui.linearLayoutGravity
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.referenceView
import io.noties.adapt.ui.element.HStack
import io.noties.adapt.ui.element.Image
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.element.ZStack
import io.noties.adapt.ui.element.imageTint
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.element.textGravity
import io.noties.adapt.ui.element.textSize
import io.noties.adapt.ui.item.ElementItem
import io.noties.adapt.ui.item.ElementItemNoRef
import io.noties.adapt.ui.shape.RoundedRectangle
import io.noties.adapt.ui.shape.StatefulShape
import io.noties.adapt.ui.util.ColorStateListBuilder
import io.noties.adapt.ui.util.Gravity
import io.reactivex.functions.Action

class PrimeTimeSlotsFragment : BasePrimeFragment() {

    companion object {
        fun create(): PrimeTimeSlotsFragment = PrimeTimeSlotsFragment()
    }

    /**
     * Both are `lateinit`, so they must be assigned before `onViewCreated` runs, or reading them
     * throws `UninitializedPropertyAccessException`.
     */
    internal lateinit var button: TextView
    internal lateinit var adapt: Adapt

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ViewFactory.createView(inflater.context, this) { ref ->
            VStack(children = PrimeTimeSlotsFragmentOnCreateViewClosure1x1(this@PrimeTimeSlotsFragment, ref))
                    .layoutFill()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The label follows the same `hasExistingSubscription` test that `next` uses to choose
        // between updating at once and moving on to the resume screen.
        button.text = if (hasExistingSubscription) L10n.strings().action_continue() else L10n.strings().action_save()
        bind()
    }

    private fun bind() {
        // Without a `prime` in `state` there is nothing to list, so the hosting activity is
        // finished and `bind` returns before touching the adapter.
        val prime: Prime = state.prime ?: kotlin.run {
            requireActivity().finish()
            return
        }

        // The order is header, then exactly one info row, then the slots. `timeSlotItems` filters
        // by type, so the info rows never take part in selection.
        val timeSlots = mutableListOf<Item<*>>()
        timeSlots.add(ListSectionHeaderItem(L10n.strings().prime_time_section_header()))
        if (prime.hasApproximateDelivery) {
            timeSlots.add(ApproximateDeliveryItem())
        } else {
            timeSlots.add(DescriptionItem())
        }

        // toggles the clicked slot and deselects all others
        val onTimeSlotClicked: (TimeSlotItem) -> Unit = { clickedItem ->
            timeSlotItems().forEach { item ->
                if (item == clickedItem) {
                    // Clicking an already selected slot clears it, so the user can end with
                    // nothing selected. For example, with three slots, two clicks on the first
                    // leave all three false, and `checkSelection` then disables the button.
                    item.selected = !item.selected
                } else {
                    item.selected = false
                }
            }
            checkSelection()
            adapt.notifyAllItemsChanged()
        }

        // Item ids come from list positions, so the third slot gets id 2.
        prime.timeSlots.forEachIndexed { index, timeSlot ->
            timeSlots.add(TimeSlotItem(index.toLong(), timeSlot, onTimeSlotClicked))
        }

        // `setItems` replaces the whole list, so running `bind` again does not duplicate rows.
        adapt.setItems(timeSlots)

        // The first selection comes from each slot's own `selected` value, so the button can start
        // enabled when the data already marks a slot.
        checkSelection()
    }

    private fun timeSlotItems(): List<TimeSlotItem> {
        // Selection state lives only in the adapter's items, so it is read fresh from them on
        // every call.
        return adapt.items().filterIsInstance<TimeSlotItem>()
    }

    private fun checkSelection() {
        val selected = timeSlotItems().any { it.selected }
        button.isEnabled = selected
    }

    /**
     * Returns silently when nothing is selected, which `checkSelection` also signals by disabling
     * the button.
     */
    internal fun next() {
        val selectedTimeSlot = selectedTimeSlot() ?: return
        if (hasExistingSubscription) {
            updateExistingSubscription(selectedTimeSlot.slot)
        } else {
            state.selectedTimeSlot = selectedTimeSlot.slot
            showNext(PrimeResumeFragment.create())
        }
    }

    /**
     * A null `prime` counts as having no subscription.
     */
    private val hasExistingSubscription: Boolean
        get() = state.prime?.hasSubscription == true

    private fun updateExistingSubscription(selectedTimeSlot: PrimeTimeSlot) {
        val task = rxTask()
        // Returns early while `rxTask` already reports a task for this fragment, before either the
        // analytics event or a second request is sent.
        if (task.containsTask(this)) {
            return
        }
        Analytics.event().primeChangeTimeSlot()
        val onError = PrimeTimeSlotsFragmentUpdateExistingSubscriptionClosure2(this)
        App.component().primeManager()
                .updateTimeSlot(selectedTimeSlot)
                .`as`(task.taskCompletable(this))
                .subscribe(
                        Action(::onExistingSubscriptionUpdated),
                        { onError(it) }
                )
    }

    private fun onExistingSubscriptionUpdated() {
        AquaToast.success(requireContext(), L10n.strings().prime_time_success())
        // A null name with `POP_BACK_STACK_INCLUSIVE` pops every entry on the parent's back stack,
        // not just this screen.
        parentFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    /**
     * The click handler keeps at most one item selected. If the data preselects several slots, the
     * earliest one in the list wins.
     */
    private fun selectedTimeSlot(): TimeSlotItem? {
        return adapt.items()
                .filterIsInstance<TimeSlotItem>()
                .firstOrNull { it.selected }
    }

    /**
     * A fixed warning banner with an icon and two texts, shown in place of `DescriptionItem` when
     * the offer has approximate delivery. The rounded background sits inside 16 of horizontal
     * padding, 8 on top and 16 below.
     */
    private class ApproximateDeliveryItem : ElementItemNoRef(0L) {
        override fun ViewFactory<ViewGroup.LayoutParams>.body() {
            ZStack {
                HStack {
                    Image(R.drawable.ic_warning_24)
                        .imageTint(Colors.warning)
                        .layout(WRAP, WRAP)
                        .linearLayoutGravity(Gravity.leading.top)

                    VStack {
                        Text(L10n.strings().prime_time_has_approximate_delivery_title())
                            .textSize(16)
                            .textColor(Colors[R.color.grey_80])
                            .textFontStyle(FontStyle.SEMI_BOLD)

                        Text(L10n.strings().prime_time_has_approximate_delivery_description_new())
                            .textSize(14)
                            .textColor(Colors[R.color.grey_80])
                            .layoutMargin(top = 8)
                    }
                            .layoutMargin(leading = 16)
                }
                        .background(
                                RoundedRectangle(9) {
                                    fill(Colors[R.color.background_prime_banner])
                                }
                        )
                        .padding(16)
            }
                    .padding(horizontal = 16)
                    .padding(top = 8, bottom = 16)
        }
    }

    /**
     * Plain explanatory text shown when delivery is not approximate.
     */
    private class DescriptionItem : ElementItemNoRef(0L) {
        override fun ViewFactory<ViewGroup.LayoutParams>.body() {
            Text(L10n.strings().prime_time_description())
                    .textSize(14)
                    .textColor(Colors.concrete)
                    .padding(horizontal = 16)
                    .padding(bottom = 20)
        }
    }

    /**
     * Wraps one `PrimeTimeSlot` with a mutable `selected` flag. The fragment changes that flag and
     * then calls `notifyAllItemsChanged`, so `bind` redraws every row.
     */
    class TimeSlotItem(
            id: Long,
            val slot: PrimeTimeSlot,
            val onClicked: (TimeSlotItem) -> Unit
    ) : ElementItem<TimeSlotItem.Ref>(id, { Ref() }) {

        class Ref {
            lateinit var text: TextView
        }

        // Each item builds its own background `Drawable`, so rows do not share one drawable
        // instance.
        private val slotBackground: Drawable = StatefulShape.drawable(PrimeTimeSlotsFragmentTimeSlotItemSlotBackgroundClosure)
        var selected: Boolean = slot.selected

        override fun bind(holder: ElementItem.Holder<Ref>) {
            val ref: Ref = holder.ref
            ref.text.text = slot.text
            // Selection is shown only through the view's activated state, which stateful drawables
            // and color state lists can key on.
            ref.text.isActivated = selected

            // The listener is set again on every bind, so a recycled view always reports the item
            // that is currently bound to it.
            ref.text.setOnClickListener { onClicked(this) }
        }

        override fun ViewFactory<ViewGroup.LayoutParams>.body(ref: Ref) {
            ZStack {
                Text()
                        .textSize(16)
                        .textFontStyle(FontStyle.MEDIUM)
                        .textGravity(Gravity.center.horizontal)
                        .textColor(ColorStateListBuilder.create(PrimeTimeSlotsFragmentTimeSlotItemBodyClosure1x1))
                        .padding(16)
                        .background(slotBackground)
                        .referenceView(PrimeTimeSlotsFragmentTimeSlotItemBodyClosure1x2(ref))
            }
                    .clipChildren(false)
                    .clipToPadding(false)
                    .padding(horizontal = 16, vertical = 4)
        }
    }

}
