/*
 * Loads the current account's plan details and shows them as a list of Adapt items, with
 * addresses, plan or fusion-plan headers, price cards and VAT notes. fetch runs when the view is
 * created and again on every resume; a request already tracked by rxTask for this fragment makes
 * it return early, and the success and error results go to the closure consumers. bind turns the
 * list of ContractPlanDetails into items: per plan, an address header plus the output of
 * addPlanDetailsContainer, with all price blocks gathered and appended after every plan. Each
 * nested item class builds its view once through ViewFactory and fills it in bind; PricesItemList
 * nests PricesItem, which nests PriceItem, each level holding its own Adapt.
 */
package com.quanelio.app.account.ui.account.plan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.quanelio.App
import com.quanelio.R
import com.quanelio.app.account.ContractPlanDetails
import com.quanelio.app.account.ContractProduct
import com.quanelio.app.base.BaseFragment
import com.quanelio.app.web.WebViewRequest
import com.quanelio.core.analytics.Analytics
import com.quanelio.core.extension.dip
import com.quanelio.core.utils.PriceUtil
import com.quanelio.core.utils.StringUtils
import com.quanelio.strings.L10n
import com.quanelio.ui.adapt.ListSectionHeaderItem
import com.quanelio.ui.adapt.VerticalSpaceItem
import com.quanelio.ui.adaptui.textFontStyle
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.extension.takeIfTrue
import com.quanelio.ui.font.FontStyle
import com.quanelio.ui.widget.Label

import io.noties.adapt.Adapt
import io.noties.adapt.Item
import io.noties.adapt.ui.ViewElement
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.adaptViewGroup
import io.noties.adapt.ui.background
import io.noties.adapt.ui.layout
import io.noties.adapt.ui.minimumSize
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.reference
import io.noties.adapt.ui.referenceView
import io.noties.adapt.ui.element.Element
import io.noties.adapt.ui.element.HStack
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.element.View
import io.noties.adapt.ui.element.textColor
import io.noties.adapt.ui.element.textSize
import io.noties.adapt.ui.item.ElementItem
import io.noties.adapt.ui.item.ElementItemNoRef
import io.noties.adapt.ui.shape.Corners
import io.noties.adapt.ui.shape.Rectangle
import io.noties.adapt.ui.shape.Shape
import io.noties.adapt.ui.util.Gravity
import io.reactivex.functions.Consumer

import java.util.Objects
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

class PlanDetailsFragment : BaseFragment() {

    /**
     * Must be assigned before bind runs, because addPlanDetailsContainer writes to it for any plan
     * with a non-empty FAQ url; nothing here sets it back to hidden once shown.
     */
    lateinit var faq: View

    companion object {
        /**
         * Static factory for Java callers; it takes no arguments, so the fragment needs no Bundle.
         */
        @JvmStatic
        fun create(): PlanDetailsFragment = PlanDetailsFragment()
    }

    /**
     * Receives the whole item list built by bind; each bind replaces the previous items rather
     * than appending.
     */
    lateinit var adapt: Adapt

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return ViewFactory.createView(inflater.context, this, PlanDetailsFragmentOnCreateViewClosure)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fetch()
        // savedInstanceState is null only on a fresh open, so the analytics event is not sent
        // again after a recreation such as a rotation.
        if (savedInstanceState == null) {
            Analytics.event().planDetailsOpened()
        }
    }

    override fun onResume() {
        super.onResume()
        // On first show, onViewCreated and onResume both call fetch; the containsTask guard keeps
        // the second call from starting a duplicate request.
        fetch()
    }

    private fun fetch() {
        // While the previous planDetails request is still registered for this fragment, a new one
        // is not started.
        if (rxTask().containsTask(this)) {
            return
        }
        // The as(taskSingle(this)) step registers the Single under this fragment, which is what
        // containsTask checks in the guard above.
        App.component()
            .accountManager()
            .planDetails()
            .`as`(rxTask().taskSingle(this))
            .subscribe(
                Consumer(PlanDetailsFragmentFetchClosure(this)),
                Consumer(PlanDetailsFragmentFetchClosure2(this))
            )
    }

    /**
     * Builds the flat list for the adapter. For two details A and B the order is: street header A
     * (showHeader true), A's container items, street header B (showHeader false), B's container
     * items, then A's prices with first=true and last=false, A's VAT if any, then B's prices with
     * first=false and last=true, B's VAT if any. An empty list sets an empty item list.
     */
    internal fun bind(details: List<ContractPlanDetails>) {
        val items = mutableListOf<Item<*>>()
        val prices = mutableListOf<Item<*>>()
        // Holds true only during the first iteration; it drives the street header's showHeader and
        // the price list's first flag, and is cleared at the end of each pass.
        val first = AtomicBoolean(true)
        details.forEach { currentPlanDetail ->
            val indexPlanDetails = details.indexOf(currentPlanDetail)
            val hasMoreThanOneService = details.size > 1
            // The id hashes a fresh random UUID, so this header's id differs on every bind, even
            // for unchanged data.
            items.add(
                SectionHeaderStreetItem(
                    address = currentPlanDetail.address(),
                    contractNumber = currentPlanDetail.contract.orEmpty(),
                    showHeader = first.get(),
                    moreThanOneServices = hasMoreThanOneService,
                    id = Objects.hash(UUID.randomUUID()).toLong()
                )
            )
            items.addAll(addPlanDetailsContainer(currentPlanDetail, indexPlanDetails))

            // Precondition: getIsMainContract must be non-null here, because of the !! in the
            // check below; the contract is read again on every iteration.
            val currentContract = App.component().accountManager().currentContract()
            val isMainContract = currentContract.getIsMainContract()
            val pricesNoDiscount = currentPlanDetail.prices()
            // True only for the final element, which makes PricesItemList leave out its trailing
            // divider.
            val last = details.indexOf(currentPlanDetail) == details.size - 1
            // Price blocks are added only when the plan has prices and the current contract is the
            // main one; the VAT note appears only together with them and only when the text is not
            // blank.
            if (!pricesNoDiscount.isNullOrEmpty() && isMainContract!!) {
                // The id combines the plan title and its price lists, so the same plan with the
                // same prices keeps a stable id across binds.
                prices.add(PricesItemList(Objects.hash(currentPlanDetail.title(), pricesNoDiscount).toLong(), pricesNoDiscount, first.get(), last))
                if (!currentPlanDetail.vat().isNullOrBlank()) {
                    prices.add(
                        VatItem(vat = currentPlanDetail.vat(), id = Objects.hash(currentPlanDetail.title(), currentPlanDetail.vat()).toLong())
                    )
                }
            }
            first.set(false)
        }
        // Prices are appended after all plan sections, so the price cards form one block at the
        // end rather than sitting under each plan.
        items.addAll(prices)
        adapt.setItems(items)
    }

    /**
     * Returns the items for one plan and, as a side effect, may show and wire the shared FAQ view;
     * when several plans have a url, the click listener of the last one processed wins.
     */
    private fun addPlanDetailsContainer(currentPlanDetail: ContractPlanDetails, indexPlanDetails: Int): List<Item<*>> {

        currentPlanDetail.faq()?.let { url ->
            if (url.isNotEmpty()) {
                faq.visibility = View.VISIBLE
                faq.setOnClickListener {
                    Analytics.event().contractDetailsFaq()
                    WebViewRequest.launch(requireActivity(), url)
                }
            }
        }

        val detailsFusion = mutableListOf<Item<*>>()
        val currentContract = App.component().accountManager().currentContract()
        val isMainContract = currentContract.getIsMainContract()
        val fusionPlans = currentPlanDetail.getFusionPlans()
        // Without fusion plans a single SectionHeaderItem is used, and its id is the plan's
        // position in the details list.
        if (fusionPlans.isNullOrEmpty()) {
            detailsFusion.add(
                SectionHeaderItem(
                    details = currentPlanDetail,
                    isMainContract = isMainContract!!,
                    onChangePlanClick = PlanDetailsFragmentAddPlanDetailsContainerClosure4(this),
                    id = indexPlanDetails.toLong()
                )
            )
        } else {
            // Each fusion plan adds three items: a street header (header text only for position
            // 0), a fusion item and a 12dip spacer. Two fusion plans give six items, plus the
            // trailing spacer for seven.
            fusionPlans.forEachIndexed { positionFusion, planDetails ->
                detailsFusion.add(
                    SectionHeaderStreetItem(
                        address = planDetails.address(),
                        contractNumber = currentPlanDetail.contract,
                        showHeader = positionFusion == 0,
                        moreThanOneServices = true,
                        id = Objects.hash(planDetails.address(), currentPlanDetail.title()).toLong()
                    )
                )
                detailsFusion.add(
                    SectionPlanFusionItem(
                        title = planDetails.serviceContracted(),
                        details = planDetails.description(),
                        products = planDetails.products()
                    )
                )
                // The spacer id depends only on the position, so the spacer at a given position
                // gets the same id in every plan.
                detailsFusion.add(VerticalSpaceItem(Objects.hash(positionFusion).toLong(), 12.dip))
            }
        }

        // A closing 12dip spacer follows every plan; its id comes from a random UUID, so it
        // changes on each bind.
        detailsFusion.add(VerticalSpaceItem(Objects.hash(UUID.randomUUID().toString()).toLong(), 12.dip))
        return detailsFusion
    }

    /**
     * Precondition: the host activity must be a PlanDetailsActivity, otherwise the cast throws
     * ClassCastException.
     */
    internal fun onChangePlanClick(planId: Int) {
        (requireActivity() as PlanDetailsActivity).showChangePlan(planId)
    }

    /**
     * By default the id hashes title and description; the fragment passes the plan's index in the
     * list instead.
     */
    internal class SectionHeaderItem(
        private val details: ContractPlanDetails,
        private val isMainContract: Boolean,
        val onChangePlanClick: (Int) -> Unit,
        id: Long = Item.hash(details.title(), details.description())
    ) : ElementItem<SectionHeaderItem.Ref>(id, PlanDetailsFragmentSectionHeaderItemClosure) {

        class Ref {
            lateinit var view: ServiceHeaderView
        }

        override fun ViewFactory<out ViewGroup.LayoutParams>.body(ref: Ref) {
            Element(PlanDetailsFragmentSectionHeaderItemBodyClosure)
                .referenceView(PlanDetailsFragmentSectionHeaderItemBodyClosure2(ref))
        }

        /**
         * The change-plan control is enabled only when the plan allows it and the contract is the
         * main one. The units row shows only when units are present, their text is non-empty and
         * not exactly "0 unidades".
         */
        override fun bind(holder: Holder<Ref>) {
            with(holder.ref.view) {
                setTitle(details.title(), null)
                setDescription(details.description())
                setProducts(App.component().imageLoader(), details.products())
                setUnits(details.units())
                setFrequency(details.frequency())
                setCanChangePlan(details.canChangePlan() && isMainContract)
                setVisibilityPlanUnitsContainer(
                    details.units() != null
                        && StringUtils.isNotEmpty(details.units().toString())
                        && details.units().toString() != "0 unidades"
                )
                // plan id of the first contracted service that allows a plan change
                val planId = App.component().accountManager().currentContract()
                    .servicesContracted
                    .firstOrNull { it.canChangePlan() == 1 }
                    ?.planId
                // planId stays null when no contracted service has canChangePlan equal to 1; the
                // closure receives that value unchanged.
                setOnChangePlanClick(View.OnClickListener(PlanDetailsFragmentSectionHeaderItemBindClosure1x1x1(planId, this@SectionHeaderItem)))
            }
        }
    }

    /**
     * The id hashes products, title and details together; bind turns a null title into an empty
     * string and null products into an empty list.
     */
    class SectionPlanFusionItem(
        private val title: String?,
        private val details: String?,
        private val products: List<ContractProduct>?
    ) : ElementItem<SectionPlanFusionItem.Ref>(Item.hash(products, title, details), PlanDetailsFragmentSectionPlanFusionItemClosure) {

        class Ref {
            lateinit var view: ServiceHeaderView
        }

        override fun ViewFactory<out ViewGroup.LayoutParams>.body(ref: Ref) {
            Element(PlanDetailsFragmentSectionPlanFusionItemBodyClosure)
                .referenceView(PlanDetailsFragmentSectionPlanFusionItemBodyClosure2(ref))
        }

        override fun bind(holder: Holder<Ref>) {
            with(holder.ref.view) {
                setTitle(title ?: "", null)
                setDescription(details)
                setProducts(App.component().imageLoader(), products ?: emptyList())
            }
        }
    }
    /**
     * By default the id is the hash of the address, but both callers in this fragment pass their
     * own id.
     */
    class SectionHeaderStreetItem(
        private val address: String,
        private val contractNumber: String,
        private val showHeader: Boolean,
        private val moreThanOneServices: Boolean,
        private val id: Long = Item.hash(address)
    ) : ElementItem<SectionHeaderStreetItem.Ref>(id, PlanDetailsFragmentSectionHeaderStreetItemClosure) {

        class Ref {
            lateinit var view: ServiceHeaderStreetView
        }

        override fun ViewFactory<out ViewGroup.LayoutParams>.body(ref: Ref) {
            Element(PlanDetailsFragmentSectionHeaderStreetItemBodyClosure)
                .referenceView(PlanDetailsFragmentSectionHeaderStreetItemBodyClosure2(ref))
                .padding(bottom = 12)
        }

        override fun bind(holder: Holder<Ref>) {
            // The localized label is lowercased and joined to the number, so a label "Contract
            // Number" and the number 123 give "contract number: 123".
            val contractString = L10n.strings().invoice_details_additional_info_delivery_contract_number()
                .lowercase() + ": " + contractNumber
            with(holder.ref.view) {
                setAddress(address)
                setContractNumber(contractString)
                showHeader(showHeader)
                setMoreThanOneServices(moreThanOneServices)
            }
        }
    }

    /**
     * The id is fixed at 0, so two FrequencyItems in one list would share the same id.
     */
    internal class FrequencyItem(val frequency: String) :
        ElementItem<FrequencyItem.Ref>(0L, PlanDetailsFragmentFrequencyItemClosure) {

        class Ref {
            lateinit var view: TextView
        }

        override fun ViewFactory<out ViewGroup.LayoutParams>.body(ref: Ref) {
            VStack(children = PlanDetailsFragmentFrequencyItemBodyClosure(ref))
                .background(Corners(8, 8, 8, 8, PlanDetailsFragmentFrequencyItemBodyClosure2))
                .padding(16)
        }

        override fun bind(holder: Holder<Ref>) {
            holder.ref.view.text = frequency
        }
    }

    /**
     * The id defaults to 0; bind passes a hash of the plan title and the VAT text.
     */
    internal class VatItem(val vat: String?, val id: Long = 0) :
        ElementItem<VatItem.Ref>(id, PlanDetailsFragmentVatItemClosure) {
        override fun ViewFactory<out ViewGroup.LayoutParams>.body(ref: Ref) {
            VStack(children = PlanDetailsFragmentVatItemBodyClosure(ref))
                .background(getBackground())
                .minimumSize(null, 24)
                .onView(PlanDetailsFragmentVatItemBodyClosure2)
        }

        private fun getBackground(): Shape = Rectangle(PlanDetailsFragmentVatItemBackgroundClosure)
        override fun bind(holder: Holder<Ref>) {
            holder.ref.view.text = vat
        }

        class Ref {
            lateinit var view: TextView
        }
    }

    /**
     * Draws a 17-unit-tall row whose background rectangle is 1 unit high, vertically centered and
     * inset 16 on each side, which gives a thin divider line.
     */
    private class PriceDividerItem(id: Long, val dividerColor: Int = R.color.divider_color) : ElementItemNoRef(id) {

        override fun ViewFactory<out ViewGroup.LayoutParams>.body() {
            View()
                .layout(FILL, 17)
                .background(Rectangle {
                    fill(Colors.get(dividerColor))
                    padding(16, null, 16, null)
                    size(null, 1, Gravity.center.vertical)
                })
        }
    }

    internal class PricesItem(
        id: Long,
        val prices: List<ContractPlanDetails.Price>
    ) : ElementItem<PricesItem.Ref>(id, PlanDetailsFragmentPricesItemClosure) {

        class Ref {
            lateinit var adapt: Adapt
        }

        override fun ViewFactory<out ViewGroup.LayoutParams>.body(ref: Ref) {
            VStack(children = PlanDetailsFragmentPricesItemBodyClosure)
                .adaptViewGroup()
                .reference(PlanDetailsFragmentPricesItemBodyClosure2(ref))
        }

        /**
         * Rebuilds the inner list on each bind; each PriceItem's id is its position, so ids repeat
         * across different PricesItems.
         */
        override fun bind(holder: Holder<Ref>) {
            with(holder.ref) {
                adapt.setItems(prices.mapIndexed { i, price -> PriceItem(i.toLong(), price) })
            }
        }

        internal class PriceItem(id: Long, val price: ContractPlanDetails.Price) :
            ElementItem<PriceItem.Ref>(id, PlanDetailsFragmentPricesItemPriceItemClosure) {

            class Ref {
                lateinit var text: ViewElement<Label, *>
                lateinit var value: ViewElement<Label, *>
            }

            override fun ViewFactory<out ViewGroup.LayoutParams>.body(ref: Ref) {
                HStack(children = PlanDetailsFragmentPricesItemPriceItemBodyClosure(ref))
                    .padding(horizontal = 16, vertical = 8)
            }

            override fun bind(holder: Holder<Ref>) {
                with(holder.ref) {
                    // Discounts use size 15 in concrete; other prices use size 17, in ocean when
                    // primary and in concrete otherwise. The font is medium whenever the price is
                    // primary, including a primary discount.
                    val size = if (price.isDiscount) 15 else 17
                    val color = if (price.isDiscount) {
                        Colors.concrete
                    } else {
                        if (price.isPrimary) Colors.ocean else Colors.concrete
                    }
                    val style = if (price.isPrimary) FontStyle.MEDIUM else FontStyle.REGULAR

                    text.textSize(size).textColor(color).view.text = price.title()
                    // The amount is passed through PriceUtil so that the euro symbol is added when
                    // it is missing.
                    value.textSize(size).textColor(color).textFontStyle(style).view.text = PriceUtil.addEuroCurrencySymbolIfMissing(price.amount())
                    // Both elements are rendered after all their size, color and font modifiers
                    // are set.
                    text.render()
                    value.render()
                }
            }
        }
    }

    /**
     * One card per plan that holds its price groups. For first=true, last=false and two groups,
     * bind sets: prices header, PricesItem 0, PricesItem 1, divider.
     */
    internal class PricesItemList(
        id: Long,
        val prices: List<List<ContractPlanDetails.Price>>,
        val first: Boolean = true,
        val last: Boolean = false
    ) : ElementItem<PricesItemList.Ref>(id, PlanDetailsFragmentPricesItemListClosure) {
        class Ref {
            lateinit var adapt: Adapt
        }

        override fun ViewFactory<out ViewGroup.LayoutParams>.body(ref: Ref) {
            HStack(children = PlanDetailsFragmentPricesItemListBodyClosure(ref))
                .background(Corners(8, 8, 8, 8, PlanDetailsFragmentPricesItemListBodyClosure2))
                .padding(0)
        }

        override fun bind(holder: Holder<Ref>) {
            with(holder.ref) {
                val headers = mutableListOf<Item<*>>()
                if (first) headers.add(ListSectionHeaderItem(L10n.strings().account_plan_prices_header()))
                headers.addAll(prices.mapIndexed { i, list -> PricesItem(i.toLong(), list) })
                // The divider separates this card from the next plan's prices, so the last plan
                // has none.
                if (!last) headers.add(PriceDividerItem(Objects.hash(prices).toLong()))
                adapt.setItems(headers)
            }
        }
    }

    /**
     * The id is fixed at 0, so a list can hold only one UnitsItem with a distinct id.
     */
    internal class UnitsItem(
        val units: String,
        val canChangePlan: Boolean,
        val onChangePlanClick: () -> Unit
    ) : ElementItem<UnitsItem.Ref>(0L, PlanDetailsFragmentUnitsItemClosure) {
        class Ref {
            lateinit var unitsView: TextView
            lateinit var changePlanView: TextView
        }

        override fun ViewFactory<out ViewGroup.LayoutParams>.body(ref: Ref) {
            HStack(children = PlanDetailsFragmentUnitsItemBodyClosure(ref))
                .background(Corners(8, 8, 8, 8, PlanDetailsFragmentUnitsItemBodyClosure2))
                .padding(16)
        }

        override fun bind(holder: Holder<Ref>) {
            with(holder.ref) {
                unitsView.text = units
                changePlanView.visibility = if (canChangePlan) View.VISIBLE else View.GONE
                // When canChangePlan is false, the listener is set to null as well as the view
                // being hidden, so the view is not clickable.
                changePlanView.setOnClickListener(canChangePlan.takeIfTrue()?.let {
                    View.OnClickListener { onChangePlanClick() }
                })
            }
        }
    }

    /**
     * Title text style: size 20, grey_80 color and medium font, usable on any Label element.
     */
    object Styles {
        fun <V, LP> ViewElement<V, LP>.textStyleTitle(): ViewElement<V, LP> where V : Label, LP : ViewGroup.LayoutParams =
            textSize(20)
                .textColor(Colors.grey_80)
                .textFontStyle(FontStyle.MEDIUM)
    }
}
