/*
 * Shows a list of courier instruction entries, built from a CourierInstructionsInfo passed in the
 * arguments, and can end the list with a card for the assigned courier. onCreateView reads the
 * info first, and getItems and getItemsTexts depend on it to build the rows. When nextView gets a
 * tapped ItemList, it refreshes every ItemList row. It then finds the InstructionsViews entry with
 * the same viewId and opens a matching fragment through show, which places it over the activity
 * content and adds it to the back stack.
 */
package com.quanelio.app.delivery.ui.courierInstructions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isGone
import androidx.fragment.app.Fragment

import com.quanelio.App
import com.quanelio.app.base.BaseFragment
import com.quanelio.app.delivery.CourierInfo
import com.quanelio.app.delivery.CourierInstructionsInfo
import com.quanelio.app.delivery.InstructionsMenu
import com.quanelio.app.delivery.InstructionsViews
import com.quanelio.app.delivery.ui.courierInstructions.schedule.ChooseScheduleCantPrimeFragment
import com.quanelio.app.delivery.ui.courierInstructions.schedule.ChooseScheduleCorporateFragment
import com.quanelio.app.delivery.ui.courierInstructions.schedule.ChooseScheduleNoPrimeFragment
import com.quanelio.app.delivery.ui.courierInstructions.schedule.ChooseSchedulePrimeFragment
import com.quanelio.app.delivery.ui.courierInstructions.simpleViews.CourierTitleAndTextView
import com.quanelio.app.delivery.ui.detail.normal.CourierDialog2
import com.quanelio.core.extension.getDip
import com.quanelio.strings.L10n
import com.quanelio.ui.FragmentAnimations
import com.quanelio.ui.Placeholders
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.extension.beginDelayedTransition

import io.noties.adapt.Adapt
import io.noties.adapt.Item
import io.noties.adapt.ui.background
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.element.ZStack
import io.noties.adapt.ui.item.ElementItem
import io.noties.debug.Debug

class CourierInstructionsListFragment : BaseFragment() {

    companion object {
        /**
         * The info is stored under the key "info", and onCreateView reads that same key back, so
         * both places must use the same string.
         */
        fun create(info: CourierInstructionsInfo): CourierInstructionsListFragment {
            val result = CourierInstructionsListFragment()
            val args = Bundle()
            args.putParcelable("info", info)
            result.arguments = args
            return result
        }
    }

    /**
     * Both adapters are lateinit, so nextView must not run before adapt has been assigned, because
     * it reads adapt.items().
     */
    internal lateinit var adapt: Adapt
    internal lateinit var adaptTexts: Adapt
    /**
     * This is set only in onCreateView; if reading the arguments fails, it stays unset and any
     * later use of info throws.
     */
    private lateinit var info: CourierInstructionsInfo

    internal fun getItemsTexts(): List<Item<*>> =
        listOf(
            CourierTitleAndTextView(
                L10n.strings().delivery_courier_instructions(),
                L10n.strings().delivery_courier_instructions_subtitle()
            ))

    internal fun getItems(): List<Item<*>> {
        // data is the same list as info.instructionsMenu, so the reordering below changes the menu
        // in place. For example, [schedule, bottle-collect, delivery-instructions] with the note
        // "Ring twice" becomes [delivery-instructions, schedule, bottle-collect]. Later calls
        // leave it there.
        val data = info.instructionsMenu
        // with a note present the delivery instructions entry is moved to the top
        if (info.note != null && info.note!!.isNotBlank()) {
            // Only the first match is moved; with no match, the order stays as it is.
            val found =
                info.instructionsMenu.find { it.viewId == "delivery-instructions" }
            if (found != null) {
                data.remove(found)
                data.add(0, found)
            }
        }
        val courier = info.courier
        // With a courier, the courier card is added after all the menu rows; without one, only
        // menu rows are returned. Each case gives the rows a different click closure.
        if(courier != null) {
            val couriers = CouriersItem(courier, CourierInstructionsListFragmentGetItemsCouriersItemClosure(this))
            return data
                .map {
                    ItemList(it, info.note, CourierInstructionsListFragmentGetItemsClosure1x1(this))
                }
                .plus(listOf(couriers))
        }
        return data.map {
            ItemList(it, info.note, CourierInstructionsListFragmentGetItemsClosure2x1(this))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        try {
            // The !! turns missing arguments into an exception, which the catch below handles.
            info = arguments?.getParcelable<CourierInstructionsInfo>("info")!!
        } catch (e: Exception) {
            Debug.e(e)
            // Execution goes on to build the view after this, even though info may still be unset.
            activity?.onBackPressed()
        }

        val root = ViewFactory.createView(inflater.context, this) { ref ->
            VStack(children = CourierInstructionsListFragmentOnCreateViewClosure1x1(ref, this@CourierInstructionsListFragment))
                .layout(FILL, FILL)
                .background(Colors.white)
        }
        return root
    }

    /**
     * Returns the first InstructionsViews whose viewId matches, or null.
     */
    private fun getView(viewID: String) = info.views.find { it.viewId == viewID }

    internal fun showCourierDialog() {
        CourierDialog2(requireContext(), info.courier).show()
    }

    internal fun nextView(item: ItemList) {

        (getView() as? ViewGroup)?.apply {
            beginDelayedTransition()
        }

        // Every ItemList row is notified so each one rebinds. Only the row equal to the tapped
        // item resolves a target view.
        val all = adapt.items().filterIsInstance<ItemList>()

        var getView:InstructionsViews? = null
        all.forEach {
            if (it == item) {
                getView = getView(it.view.viewId)
            }
            adapt.notifyItemChanged(it)
        }

        // If no view matches, or its viewId or schudleType is not listed, nothing opens. For
        // example, "delivery-schedule" with "prime" opens ChooseSchedulePrimeFragment.
        getView?.apply{
            when (viewId) {
                "no-delivery-need" -> {
                    show(ImageDescriptionCourierFragment.create(this))
                }
                "delivery-schedule" -> {
                    when (schudleType) {
                        "corporate" -> {
                            show(ChooseScheduleCorporateFragment.create(this))
                        }
                        "prime" -> {
                            show(ChooseSchedulePrimeFragment.create(this))
                        }
                        "cantPrime" -> {
                            show(ChooseScheduleCantPrimeFragment.create(this))
                        }
                        "noPrime" -> {
                            show(ChooseScheduleNoPrimeFragment.create(this))
                        }
                    }
                }
                "delivery-instructions" -> {
                    // The current note is passed in, so the editor opens with it filled in.
                    show(EditNoteFragment.create(this, info.note))
                }
                "bottle-collect" -> {
                    show(EmptyBottlesFragment.create(this))
                }
                "receive-products" -> {
                    show(ImageDescriptionCourierFragment.create(this))
                }
            }
        }

    }

    fun show(fragment: Fragment) {
        // Replaces android.R.id.content through the parent fragment manager and adds the change to
        // the back stack, so back returns here. commitAllowingStateLoss still commits after the
        // state has been saved, at the risk of losing the transaction on restore.
        FragmentAnimations.CONTENT_INOUT_POP.beginTransaction(parentFragmentManager)
            .replace(android.R.id.content, fragment)
            .addToBackStack(null)
            .commitAllowingStateLoss()
    }

    /**
     * A row card for the courier whose identity is hashed from info. Tapping the card runs
     * onClicked.
     */
    internal class CouriersItem(val info: CourierInfo, val onClicked: () -> Unit) :
        ElementItem<CouriersItem.Ref>(Item.hash(info), CourierInstructionsListFragmentCouriersItemClosure) {

        /**
         * Copied to the item view's isActivated on each bind.
         */
        var selected: Boolean = false

        override fun bind(holder: Holder<Ref>) {
            holder.ref.textView.text = info.displayName
            holder.itemView().isActivated = selected

            // Only the first courier entry is used. With no entry, no click listener is set. An
            // image count other than 1 or 2 leaves the image views unchanged.
            info.couriers.getOrNull(0)?.let { courier ->
                holder.ref.cellItem.setOnClickListener { onClicked() }
                if(courier.images.size == 2){

                    prepareTwoImages(holder)
                }else if(courier.images.size  == 1){
                    prepareOneImage(holder)
                }
            }
        }

        /**
         * A null or blank first image leaves the image view and the title untouched.
         */
        fun prepareOneImage(holder: Holder<Ref>){
            if(info.couriers[0].images[0]?.isNotBlank() == true){
                holder.ref.imageView.isGone = false
                holder.ref.titleTextView.text = L10n.strings().delivery_my_courier()
                App.component().imageLoader().load(info.couriers[0].images[0])
                    .placeholder(Placeholders.courier(holder.ref.imageView.context))
                    .circle(2.getDip(), Colors.white)
                    .centerCrop()
                    .into(holder.ref.imageView)
            }
        }

        /**
         * Each image is checked on its own. A valid second image switches the title to the plural
         * form, even if the first image was blank.
         */
        fun prepareTwoImages(holder: Holder<Ref>){
            if(info.couriers[0].images[0]?.isNotBlank() == true){
                holder.ref.imageView.isGone = false
                holder.ref.titleTextView.text = L10n.strings().delivery_my_courier()
                App.component().imageLoader().load(info.couriers[0].images[0])
                    .placeholder(Placeholders.courier(holder.ref.imageView.context))
                    .circle(2.getDip(), Colors.white)
                    .centerCrop()
                    .into(holder.ref.imageView)
            }
            // Index 1 is valid here because bind calls this only when there are exactly two
            // images.
            if(info.couriers[0].images[1]?.isNotBlank() == true){
                holder.ref.titleTextView.text = L10n.strings().delivery_my_couriers()
                holder.ref.secondImageView.isGone = false
                App.component().imageLoader().load(info.couriers[0].images[1])
                    .placeholder(Placeholders.courier(holder.ref.secondImageView.context))
                    .circle(2.getDip(), Colors.white)
                    .centerCrop()
                    .into(holder.ref.secondImageView)
            }
        }

        /**
         * The closure builds the card layout and fills the fields of ref.
         */
        override fun ViewFactory<out ViewGroup.LayoutParams>.body(
            ref: Ref
        ) {
            ZStack(
                CourierInstructionsListFragmentCouriersItemBodyClosure(ref, this@CouriersItem))
        }

        /**
         * These lateinit views are assigned while body builds the layout, so bind can read them
         * only after that.
         */
        class Ref {
            lateinit var imageView: ImageView
            lateinit var textView: TextView
            lateinit var cellItem: View
            lateinit var secondImageView: ImageView
            lateinit var titleTextView: TextView
        }
    }

    /**
     * A menu row whose identity is hashed from the InstructionsMenu entry. It shows the note only
     * on the delivery-instructions row.
     */
    internal class ItemList(
        val view: InstructionsMenu,
        val note: String?,
        val onClicked: (ItemList) -> Unit
    ) :
        ElementItem<ItemList.Ref>(Item.hash(view), CourierInstructionsListFragmentItemListClosure) {

        var selected: Boolean = false

        /**
         * The note view is hidden in the else branch, so a reused holder does not keep an old note
         * on another row.
         */
        override fun bind(holder: Holder<Ref>) {
            holder.ref.textView.text = view.title
            holder.itemView().isActivated = selected
            // The callback receives this item, so the receiver can tell which row was tapped.
            holder.itemView().setOnClickListener { onClicked(this) }
            if (note?.isNotBlank() == true && view.viewId == "delivery-instructions") {
                holder.ref.noteTextView.text = note
                holder.ref.noteTextView.isGone = false
            } else {
                holder.ref.noteTextView.isGone = true
            }
            // The icon is reloaded on every bind, with the product placeholder shown until it
            // arrives.
            App.component().imageLoader().load(view.icon)
                .placeholder(Placeholders.product(holder.ref.imageView.context))
                .centerCrop()
                .into(holder.ref.imageView)
        }

        override fun ViewFactory<out ViewGroup.LayoutParams>.body(
            ref: Ref
        ) {
            ZStack(
                CourierInstructionsListFragmentItemListBodyClosure(ref))
        }

        /**
         * Filled while body builds the row, before bind reads it.
         */
        class Ref {
            lateinit var imageView: ImageView
            lateinit var textView: TextView
            lateinit var noteTextView: TextView
        }
    }
}
