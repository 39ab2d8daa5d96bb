/*
 * Shows the user's sustainability figures as one scrolling list. When the view is created, the
 * fragment injects its dependencies, sets up the RecyclerView and Adapt, and requests the
 * sustainability info from the account manager. On success, bind builds every row in display order
 * from that info and fixed localized strings. It then hands the rows to Adapt in one call. Errors
 * go to handleError. Row taps either open the savings description dialog or open a web view on a
 * URL carried in the same info.
 */
package com.quanelio.app.sustainability.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quanelio.App
import com.quanelio.R
import com.quanelio.app.account.AccountManager
import com.quanelio.app.account.SustainabilityInfo
import com.quanelio.app.base.BaseFragment
import com.quanelio.app.delivery.ui.main2.SlideData
import com.quanelio.app.delivery.ui.main2.SlideType
import com.quanelio.app.delivery.ui.main2.SlidesItem
import com.quanelio.app.web.WebViewRequest
import com.quanelio.strings.L10n
import com.quanelio.ui.adapt.SpacerItem
import com.quanelio.ui.utils.Dimens
import io.noties.adapt.Adapt
import io.noties.adapt.Item
import io.noties.adapt.recyclerview.AdaptRecyclerView
import io.reactivex.functions.Consumer
import javax.inject.Inject

class SustainabilityFragment : BaseFragment() {
	/**
	 * Filled by field injection in onViewCreated. fetch dereferences it with !!, so injection must
	 * run before fetch.
	 */
	@Inject
	@JvmField
	var accountManager: AccountManager? = null

	/**
	 * Assigned in onViewCreated before fetch starts, so bind can rely on it.
	 */
	private lateinit var adapt: Adapt

	companion object {
		fun newInstance(): SustainabilityFragment = SustainabilityFragment()
	}

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		// Inflate the layout for this fragment
		return inflater.inflate(R.layout.fragment_sustainability, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// Must come before fetch(), otherwise accountManager is still null and fetch throws.
		App.component().componentSustainability().inject(this)

		val recyclerView: RecyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)!!
		with(recyclerView) {
			layoutManager = LinearLayoutManager(requireContext())
			itemAnimator = DefaultItemAnimator()
			setHasFixedSize(false)
			// Keeps no pooled views for view type 1, so views of that type are created fresh
			// instead of being reused.
			recycledViewPool.setMaxRecycledViews(1, 0)
		}
		adapt = AdaptRecyclerView.init(recyclerView)

		fetch()
	}

	@SuppressLint("CheckResult")
	private fun fetch() {
		// subscribe's return value is dropped, which is why the CheckResult lint warning is
		// suppressed. The first consumer handles success and the second handles errors.
		accountManager!!.sustainability()
			.`as`(rxTask().taskSingle(this))
			.subscribe(Consumer {
				// A null result binds nothing, and the list stays empty.
				it?.run {
					bind(it)
				}
			}, Consumer {
				handleError(it)
			})
	}

	/**
	 * Rows appear in the order they are appended. The list is rebuilt from scratch on each call
	 * and applied only at the end.
	 */
	private fun bind(sustainabilityInfo: SustainabilityInfo) {
		val items = mutableListOf<Item<*>>()
		// Main progress + max savings
		items += MainProgressSummaryItem(sustainabilityInfo, context()) {
			SavingsDescriptionDialog(context()).show()
		}
		// Provides us with a large bottle count data
		val bottleSavingsData = BottleSavingsData(
			sustainabilityInfo.summary.bottleEquivalency,
			R.drawable.bottle_savings
		)
		// Large bottle summary item, displays the total number of bottles saved by this user
		items += BottleSavingsItem(bottleSavingsData)
		// Spacer item (divider)
		items += SpacerItem(3, Dimens.toPixels(24))
		// Yearly summary
		items += AnnualSummaryItem(sustainabilityInfo)
		// Only show the average savings if we have data from the API
		sustainabilityInfo.savings?.run {
			// Spacer item (divider)
			items += SpacerItem(3, Dimens.toPixels(24))
			// plastic and co2 come from the non-null savings receiver. When savings is null, this
			// whole block is skipped, along with both spacers around it, so the annual summary is
			// followed directly by the calculate-savings row.
			val averageSavingsData = listOf(
				// Average savings plastic data wrapper
				AverageSavingData(
					image = R.drawable.ic_plastic_one_use,
					header = L10n.strings().average_savings_distribution(),
					title = L10n.strings().single_use_plastics(),
					savings = plastic,
					description = L10n.strings().savings_bottle_20()
				),
				// Average savings co2 data wrapper
				AverageSavingData(
					image = R.drawable.ic_co2_graph,
					header = null,
					title = L10n.strings().co2_emisions(),
					savings = co2,
					description = L10n.strings().average_savings_emisions_per_delivery()
				)
			)
			// Average savings for plastic & co2
			averageSavingsData.map { data ->
				AverageSavingsItem(
					data
				)
			}.run {
				// Here this is the mapped list of two AverageSavingsItem rows, and all of them are
				// appended.
				items += this
			}
			// Spacer item (divider)
			items += SpacerItem(3, Dimens.toPixels(24))
		}
		items += SimpleSmallItem(
			SimpleItemData(
				// "How to calculate savings" text
				icon = R.drawable.ic_calculate,
				text = L10n.strings().how_to_calculate_savings(),
				action = SimpleItemAction.OPEN_SAVING_DESCRIPTION
			)
		) { simpleAction ->
			when (simpleAction) {
				// Same dialog as in handleSimpleAction. Any other action is ignored.
				SimpleItemAction.OPEN_SAVING_DESCRIPTION -> SavingsDescriptionDialog(context()).show()
				else -> {
				}
			}
		}
		// Landing widget
		items += InfoCardItem {
			// Does nothing when urlLanding is null.
			sustainabilityInfo.urlLanding?.let { url ->
				WebViewRequest.launch(requireActivity(), url)
			}
		}

		// The five FAQ entries are passed together as a single FaqItem row, preceded by a spacer.
		listOf(
			FaqData(
				title = L10n.strings().faq_title_1(),
				description = L10n.strings().faq_description_1()
			),
			FaqData(
				title = L10n.strings().faq_title_2(),
				description = L10n.strings().faq_description_2()
			),
			FaqData(
				title = L10n.strings().faq_title_3(),
				description = L10n.strings().faq_description_3()
			),
			FaqData(
				title = L10n.strings().faq_title_4(),
				description = L10n.strings().faq_description_4()
			),
			FaqData(
				title = L10n.strings().faq_title_5(),
				description = L10n.strings().faq_description_5()
			)
		).run {
			val faqSize = Dimens.toPixels(24)
			items += SpacerItem(3, faqSize)
			items += FaqItem(
				context(),
				this
			)
		}
		items += GenericTopImageItem(
			slideData = SlideData(
				L10n.strings().carbon_neutral(),
				L10n.strings().carbon_neutral_description(),
				R.drawable.img_carbon_neutral
			)
		)
		items += SlidesItem(
			type = SlideType.HOW_WE_COMPENSATE,
			slides = listOf(
				SlideData(
					L10n.strings().how_we_compensate_title1(),
					L10n.strings().how_we_compensate_description1(),
					R.drawable.ic_plant
				),
				SlideData(
					L10n.strings().how_we_compensate_title2(),
					L10n.strings().how_we_compensate_description2(),
					R.drawable.ic_trees
				),
				SlideData(
					L10n.strings().how_we_compensate_title3(),
					L10n.strings().how_we_compensate_description3(),
					R.drawable.ic_world
				)
			),
			title = L10n.strings().how_we_compensate(),
			context = context(),
			disableNoties = false
		)
		// Each of the two slides becomes its own GenericItem row.
		listOf(
			SlideData(
				L10n.strings().certifications(),
				L10n.strings().certifications_descriptions(),
				R.drawable.certifications
			),
			SlideData(
				L10n.strings().sustainability_onu(),
				L10n.strings().sustainability_onu_description(),
				R.drawable.sustainability_onu
			)
		).map { generic ->
			GenericItem(
				slideData = generic
			)
		}.run {
			items += this
		}
		items += SimpleSmallItem(
			SimpleItemData(
				null,
				text = L10n.strings().find_out_how_we_contribute(),
				action = SimpleItemAction.OPEN_HOW_WE_CONTRIBUTE
			)
		) {
			// Passes the captured info along so the handler can read urlHowItWorks.
			handleSimpleAction(it, sustainabilityInfo)
		}
		// One call replaces all rows at once.
		adapt.setItems(items)
	}

	private fun handleSimpleAction(
		simpleAction: SimpleItemAction,
		sustainabilityInfo: SustainabilityInfo
	) {
		// Maps a tapped row's action to its effect. Actions with no branch do nothing.
		when (simpleAction) {
			SimpleItemAction.OPEN_SAVING_DESCRIPTION -> SavingsDescriptionDialog(context()).show()
			SimpleItemAction.OPEN_HOW_WE_CONTRIBUTE -> {
				// Opens a web view only if the info carries a URL. A null URL is a no-op.
				sustainabilityInfo.urlHowItWorks?.let { url ->
					WebViewRequest.launch(requireActivity(), url)
				}
			}
			else -> {
			}
		}
	}
}
