/*
 * Builds the last review screen of a coffee service request. It reads a resume object from the
 * fragment arguments and the inherited request state, then turns them into a flat adapter list: a
 * stepper, a header, an optional delivery address, the products, and a card with price breakdown
 * entries and a total. next() submits the request through the coffee service manager, guarded by
 * the rx task helper. On success it sends cached analytics data, shows a toast and finishes the
 * activity; errors go to the inherited handleError. container is lateinit, so
 * onLoadingStateChanged throws if it runs before container is assigned.
 */
package com.quanelio.app.coffeex.ui

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.quanelio.App
import com.quanelio.app.coffeex.CoffeeServiceRequestResume
import com.quanelio.core.analytics.Analytics
import com.quanelio.core.analytics.BundleData
import com.quanelio.core.delegate.ArgumentName
import com.quanelio.core.extension.dip
import com.quanelio.core.utils.hex
import com.quanelio.strings.L10n
import com.quanelio.ui.AquaToast
import com.quanelio.ui.Placeholders
import com.quanelio.ui.adapt.AdaptDividers
import com.quanelio.ui.adapt.ListSectionHeaderItem
import com.quanelio.ui.adaptui.EnabledDisabledFrame
import com.quanelio.ui.adaptui.Text
import com.quanelio.ui.assets.Colors
import io.noties.adapt.Item
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.adaptViewGroup
import io.noties.adapt.ui.background
import io.noties.adapt.ui.element.HStack
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.element.textSize
import io.noties.adapt.ui.item.ElementItem
import io.noties.adapt.ui.layoutFill
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.referenceView
import io.noties.adapt.ui.setItems
import io.noties.adapt.ui.shape.RoundedRectangle
import io.noties.adapt.ui.shape.Shape
import io.noties.adapt.wrapper.OnBindWrapper

class CoffeeServiceResumeFragment : BaseCoffeeServiceRequestFragment() {

    /**
     * Root frame of the screen, toggled by onLoadingStateChanged; lateinit, so reading it before
     * assignment throws UninitializedPropertyAccessException.
     */
    internal lateinit var container: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ViewFactory.createView(inflater.context) {

            EnabledDisabledFrame(
                children = CoffeeServiceResumeFragmentOnCreateViewClosure1x1(this@CoffeeServiceResumeFragment)
            )
                .layoutFill()
                .referenceView(CoffeeServiceResumeFragmentOnCreateViewClosure1x2(this@CoffeeServiceResumeFragment))
        }
    }

    override fun onLoadingStateChanged(loading: Boolean) {
        super.onLoadingStateChanged(loading)

        // Inverts the flag, so the frame is disabled for exactly as long as loading is true.
        container.isEnabled = loading.not()
    }

    internal fun items(): List<Item<*>> {
        // Any missing input (no resume argument, no state, or no info) yields an empty list
        // instead of an exception.
        val resume = requireArguments().getParcelable<CoffeeServiceRequestResume>(ARG_RESUME) ?: return emptyList()

        val state = state ?: return emptyList()
        val info = state.info ?: return emptyList()

        val items = mutableListOf<Item<*>>()

        items += CoffeeServiceStepperComponent(
            3,
            3,
            listOf(
                L10n.strings().coffe_stepper_first_capsules(),
                L10n.strings().coffe_stepper_second_extra(),
                L10n.strings().coffe_stepper_third_capsules(),
            )
        )

        items += CoffeeProductHeaderItem(info.resumeSections.productsHeader)

        // delivery address is shown only when there are multiple contracts
        if (App.component().accountManager().hasMultipleContracts()) {
            // With no selected contract, neither the address header nor the address row is added,
            // even when there are multiple contracts.
            state.selectedContract?.also { contract ->
                items += ListSectionHeaderItem(
                    L10n.strings().delivery_address()
                )
                items += AddressItem(contract.address())
            }
        }

        // products
        val productItems = resume.products.mapIndexed { index, product ->
            ProductItem(
                id = index.toLong(),
                product = product
            )
        }
        // Product ids come from list positions (0, 1, 2, …), so they are unique only within this
        // list.
        items += ListSectionHeaderItem(L10n.strings().products())
        items += productItems
        // The 4dp bottom margin is set on every bind; the safe cast leaves views whose layout
        // params are not margin params unchanged.
        items += ListSectionHeaderItem(L10n.strings().coffee_service_request_resume_breakdown())
            .wrap(OnBindWrapper.init { holder ->
                (holder.itemView().layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin = 4.dip
            })

        // break down
        val entriesAndTotal = mutableListOf<Item<*>>()
        // These items, the divider and the total form a separate list rendered inside EntriesCard,
        // not in the outer list.
        val entries = resume.breakDown.entries.mapIndexed { index, entry ->
            BreakDownEntryItem(
                id = index.toLong(),
                entry = entry
            )
        }
        entriesAndTotal.addAll(entries)
        // The 16dp top margin on the divider separates the entry rows from the total row below it.
        entriesAndTotal += AdaptDividers.contentDivider(1L).wrap(OnBindWrapper.init { holder ->
            (holder.itemView().layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = 16.dip
        })
        entriesAndTotal += BreakDownTotalItem(
            total = resume.breakDown.totalAmount
        )
        // The 16dp side margins are applied on each bind, which insets the card from the screen
        // edges.
        items += EntriesCard(entriesAndTotal)
            .wrap(OnBindWrapper.init { holder ->
                (holder.itemView().layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin = 16.dip
                (holder.itemView().layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin = 16.dip
            })

        return items
    }

    internal fun back() {
        // Going back is delegated to the activity's back handling rather than popping the fragment
        // here.
        requireActivity().onBackPressed()
    }

    internal fun next() {
        // Ignoring a second tap while a request is in flight prevents duplicate submissions; the
        // check relies on the same rxTask that tracks the Single below.
        val rxTask = rxTask()

        if (rxTask.containsTask(this)) {
            // already busy
            return
        }

        // createRequest is inherited. The Single is passed through rxTask.taskSingle(this), the
        // helper whose containsTask check guards this call.
        App.component().coffeeServiceManager()
            .request(createRequest())
            .`as`(rxTask.taskSingle(this))
            .subscribe(
                { success(it) },
                { handleError(it) }
            )
    }

    private fun success(message: String) {
        // If the fragment is already detached, activity is null and everything here is skipped,
        // including analytics.
        val activity = activity ?: return

        // send cached coffee event data
        App.component().accountManager().coffeeEventData?.also { data ->
            val event = Analytics.event()
            // This mutates the cached data object itself, setting its event name key before
            // sending.
            data.data[BundleData.EVENT_NAME.value] = BundleData.COFFEE_INFO_REQUEST_FINALLY.value
            event.sendEventData(data)
        }

        // An empty server message falls back to the localized default. For example, "" shows the
        // default text, while "Done" is shown as is.
        AquaToast.success(
            activity,
            message.takeIf { it.isNotEmpty() }
                ?: L10n.strings().coffee_service_request_resume_success_message()
        )

        // Finishing the activity closes the whole request flow, not only this fragment.
        activity.finish()
    }

    companion object {

        /**
         * Storing the resume in the arguments bundle lets the framework restore it when the
         * fragment is recreated, so items() can read it again.
         */
        fun create(resume: CoffeeServiceRequestResume): CoffeeServiceResumeFragment {

            return CoffeeServiceResumeFragment()
                .apply {
                    arguments = Bundle().apply {
                        putParcelable(ARG_RESUME, resume)
                    }
                }
        }

        private val ARG_RESUME by ArgumentName
    }

    /**
     * One row per product, with image, title, description and a price that may show a discount.
     */
    class ProductItem(
        id: Long,
        val product: CoffeeServiceRequestResume.Product
    ): ElementItem<ProductItem.Ref>(id, CoffeeServiceResumeFragmentProductItemClosure) {

        class Ref {

            lateinit var imageView: ImageView

            lateinit var titleView: TextView

            lateinit var descriptionView: TextView

            lateinit var priceView: TextView
        }

        override fun bind(holder: Holder<Ref>) {
            with(holder.ref) {
                App.component().imageLoader()
                    .load(product.image)
                    .placeholder(Placeholders.product(imageView.context))
                    .into(imageView)
                titleView.text = product.title
                descriptionView.text = product.description

                // Without a discount, the plain regular price is shown. With one, the spans cover
                // 0 until the builder length at that moment, so only the regular price is tinted
                // and struck through. The four non-breaking spaces and the discount price are
                // appended after that and stay unstyled. For example, "10" and "8" give a struck
                // "10", then the spaces, then "8". Non-breaking spaces keep the two prices from
                // wrapping apart.
                priceView.text = product.discountPrice
                    ?.let { discountPrice ->
                        SpannableStringBuilder()
                            .append(product.regularPrice)
                            .also { builder ->
                                builder.setSpan(
                                    ForegroundColorSpan(hex("#8C9BB4")),
                                    0,
                                    builder.length,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                builder.setSpan(
                                    StrikethroughSpan(),
                                    0,
                                    builder.length,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }
                            .append("\u00A0".repeat(4))
                            .append(discountPrice)
                    }
                    ?: product.regularPrice
            }
        }

        override fun ViewFactory<out ViewGroup.LayoutParams>.body(ref: Ref) {
            HStack(children = CoffeeServiceResumeFragmentProductItemBodyClosure(ref))
                .padding(16, 12)
        }
    }

    /**
     * One title and price line of the breakdown; ids are list positions within the card's inner
     * list.
     */
    class BreakDownEntryItem(
        id: Long,
        val entry: CoffeeServiceRequestResume.BreakDownEntry
    ): ElementItem<BreakDownEntryItem.Ref>(id, CoffeeServiceResumeFragmentBreakDownEntryItemClosure) {

        class Ref {

            lateinit var textView: TextView

            lateinit var priceView: TextView
        }

        override fun bind(holder: Holder<Ref>) {
            with(holder.ref) {
                textView.text = entry.title
                priceView.text = entry.price
            }
        }

        override fun ViewFactory<out ViewGroup.LayoutParams>.body(ref: Ref) {
            HStack(children = CoffeeServiceResumeFragmentBreakDownEntryItemBodyClosure(ref))
                // vertically tightly packed items
                .padding(16, 2)
        }
    }

    /**
     * Uses the fixed id 1L for every instance.
     */
    class BreakDownTotalItem(
        val total: String
    ): ElementItem<BreakDownTotalItem.Ref>(1L, CoffeeServiceResumeFragmentBreakDownTotalItemClosure) {

        class Ref {

            lateinit var textView: TextView
        }

        override fun bind(holder: Holder<Ref>) {
            with(holder.ref) {
                textView.text = total
            }
        }

        override fun ViewFactory<out ViewGroup.LayoutParams>.body(ref: Ref) {
            HStack(children = CoffeeServiceResumeFragmentBreakDownTotalItemBodyClosure(ref))
                .padding(16)
        }
    }

    /**
     * Hosts a nested list of items in its own view group, so the breakdown renders as one rounded
     * card in the outer list.
     */
    class EntriesCard(
        val items: List<Item<*>>,
        id: Long = 0L
    ): ElementItem<EntriesCard.Ref>(id, CoffeeServiceResumeFragmentEntriesCardClosure) {

        class Ref

        /**
         * Empty on purpose in effect: the nested items are set only in body, when the view is
         * created, not on each bind.
         */
        override fun bind(holder: Holder<Ref>) {

        }

        override fun ViewFactory<out ViewGroup.LayoutParams>.body(ref: Ref) {
            VStack(children = CoffeeServiceResumeFragmentEntriesCardBodyClosure)
                .layoutFill()
                .background(contentBackground)
                .padding(8)
                .adaptViewGroup()
                .setItems(items)
        }

        /**
         * The getter builds a new RoundedRectangle with radius 12 on each access.
         */
        private val contentBackground: Shape
            get() = RoundedRectangle(
                12,
                CoffeeServiceResumeFragmentEntriesCardContentBackgroundClosure
            )
    }

    /**
     * The id is derived from the address string, so equal addresses produce equal ids.
     */
    class AddressItem(
        val address: String
    ): ElementItem<AddressItem.Ref>(Item.hash(address), CoffeeServiceResumeFragmentAddressItemClosure) {

        class Ref {

            lateinit var textView: TextView
        }

        override fun bind(holder: Holder<Ref>) {
            with(holder.ref) {
                textView.text = address
            }
        }

        override fun ViewFactory<out ViewGroup.LayoutParams>.body(ref: Ref) {
            Text()
                .textColor(Colors.ocean)
                .textSize(16)
                .padding(horizontal = 16)
                .padding(bottom = 16)
                .referenceView(CoffeeServiceResumeFragmentAddressItemBodyClosure(ref))
        }
    }
}
