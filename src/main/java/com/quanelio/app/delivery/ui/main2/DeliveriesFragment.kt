/*
 * Loads deliveries info for the selected contract and rebuilds one Adapt list from it: regular
 * contracts go to bindRegularNew or bindRegularOld depending on regular.newDesign(), and trial
 * contracts go to bindTrial. Each fetch is started through rxTask() keyed by this fragment, so a
 * request that is already running makes new ones return early. Fetches run when the view is
 * created, on onUpdate, when the fragment is shown again, on the first resume after a pause, and
 * on trial install-date events. bind stores the result and clears cached history, which
 * showHistoryCalendar loads again on demand. Item callbacks open screens, show dialogs or start
 * further rx requests, and a seasonal modal may follow a bind.
 */
package com.quanelio.app.delivery.ui.main2

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.ImageView
import android.widget.TextView
import com.quanelio.App
import com.quanelio.R
import com.quanelio.app.account.AccountManager
import com.quanelio.app.account.HomeInfo
import com.quanelio.app.account.api.model.isViewDisabled
import com.quanelio.app.account.api.model.isViewVisible
import com.quanelio.app.account.db.Contract
import com.quanelio.app.account.ui.CustomerServiceItem
import com.quanelio.app.account.ui.account.contract.ContractSelectorDialog
import com.quanelio.app.coffeex.ui.CoffeeServiceLauncher
import com.quanelio.app.deeplink.Deeplink
import com.quanelio.app.delivery.DeliveriesInfo
import com.quanelio.app.delivery.DeliveryHistoryInfo
import com.quanelio.app.delivery.ui.main.DeliveryAddressItem
import com.quanelio.app.delivery.ui.main.DeliveryCalendarMonthItem
import com.quanelio.app.delivery.ui.main.DeliveryItem
import com.quanelio.app.delivery.ui.main2.factory.DeliveriesFragmentItemsFactory
import com.quanelio.app.main.MainFragment
import com.quanelio.app.main.MainNavigator
import com.quanelio.app.offers.ui.OffersActivity
import com.quanelio.app.trial.TrialChurnFragment
import com.quanelio.app.trial.TrialEvent
import com.quanelio.app.web.WebViewRequest
import com.quanelio.core.analytics.Analytics
import com.quanelio.core.analytics.BundleData
import com.quanelio.core.extension.getDip
import com.quanelio.core.time.DateFormats
import com.quanelio.core.utils.Callback1
import com.quanelio.core.utils.IntentUtils
import com.quanelio.core.utils.start
import com.quanelio.strings.L10n
import com.quanelio.ui.AquaToast
import com.quanelio.ui.adapt.AdaptDividers
import com.quanelio.ui.adapt.SpacerItem
import com.quanelio.ui.adaptui.divide
import com.quanelio.ui.assets.Colors
import com.quanelio.ui.dialog.AppDialog
import com.quanelio.ui.noties.items.HeaderNotiesItem
import com.quanelio.ui.widget.Label
import io.noties.adapt.Adapt
import io.noties.adapt.Item
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.element.ZStack
import io.noties.adapt.ui.item.ElementItem
import io.noties.adapt.ui.layoutFill
import io.noties.adapt.util.Edges
import io.noties.adapt.wrapper.PaddingWrapper
import io.noties.debug.Debug
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import org.threeten.bp.LocalDate

class DeliveriesFragment : MainFragment() {

    /**
     * Set only to true within this class, by onDemandDeliveryTitle when the regular info has no
     * urgent delivery. It stays true for the rest of this instance and is passed to the history
     * calendar and the history item builder.
     */
    internal var deliveryOndemandAsUrgent: Boolean = false

    @Inject
    lateinit var accountManager: AccountManager

    /**
     * Set in onPause and consumed in onResume, so only a resume that follows a pause refetches.
     * The first resume after creation does not fetch again, because onViewCreated has already done
     * so.
     */
    private var willFetchOnResume = false
    /**
     * Holds the trial install-date subscription from initTrialNotification, so that onDestroyView
     * can end it together with the view.
     */
    private var trialDisposable: Disposable? = null

    /**
     * Written by bind for new-design and trial layouts, and by the old calendar month listener. It
     * must be assigned before the first bind runs, or the access throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var appBarTitle: TextView
    /**
     * Every bind path ends in adapt.setItems, which replaces the whole list, so this must also be
     * assigned before any fetch result arrives.
     */
    internal lateinit var adapt: Adapt

    /**
     * The last bound result. showHistoryCalendar does nothing unless this is
     * DeliveriesInfo.Regular.
     */
    private var deliveriesInfo: DeliveriesInfo? = null
    /**
     * Cache for the history calendar. It is filled on the first successful history load and set
     * back to null by every bind, so the first calendar tap after a refetch loads history again.
     */
    private var deliveryHistoryInfo: DeliveryHistoryInfo? = null

    @Inject
    lateinit var account: AccountManager

    /**
     * Filled from the account manager in bind. The values "summer" and "autumn" pick the modal's
     * texts and image, and it is cleared to empty once the modal has been shown.
     */
    private var valorSummerAutumn = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Builds the root view in code with no XML inflation: a ZStack that fills the parent,
        // whose content comes from a closure given the view ref and this fragment.
        return ViewFactory.createView(inflater.context, this) { ref ->
            ZStack(DeliveriesFragmentOnCreateViewClosure1x1(ref, this@DeliveriesFragment)
            ).layoutFill()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loads data first, then hooks trial events, so a trial event can only trigger a refetch
        // once the initial fetch has been issued.
        fetch()

        initTrialNotification()
    }

    override fun onDestroyView() {
        // Disposed before super so the trial callback cannot call onUpdate on a view that is being
        // torn down. Setting it to null makes a repeated call a no-op.
        trialDisposable?.dispose()
        trialDisposable = null
        super.onDestroyView()
    }

    /**
     * Subscribes only when the customer is a trial customer at view creation time. Each
     * InstallDateChanged event goes through onUpdate and so calls fetch, which is skipped if a
     * fetch is already in progress.
     */
    private fun initTrialNotification() {
        val manager = App.component().trialManager()
        if (!manager.isTrialCustomer) {
            return
        }

        trialDisposable = manager.subscribe(TrialEvent.InstallDateChanged) {
            onUpdate()
        }
    }

    /**
     * Opens the delivery history calendar for regular contracts only. It uses cached history when
     * present; otherwise it loads history once and shows the dialog on success. Analytics is
     * logged before either path, so a tap that is dropped because a task is running is still
     * counted.
     */
    private fun showHistoryCalendar(deliveryOndemandAsUrgent: Boolean) {
        val regular = deliveriesInfo as? DeliveriesInfo.Regular ?: return

        Analytics.event().showDeliveriesCalendar()

        // Copied to a local val so the null check smart-casts. The field itself is a mutable var
        // that the smart cast cannot cover.
        val deliveryHistoryInfo = this.deliveryHistoryInfo
        if (deliveryHistoryInfo != null) {
            doShowHistory(regular, deliveryHistoryInfo, deliveryOndemandAsUrgent)
            return
        }

        val task = rxTask()

        // The same key (this) is used by fetch, doRequestService and the trial requests, so a tap
        // while any of them is running is ignored rather than queued.
        if (task.containsTask(this)) {
            return
        }

        App.component().deliveryManager()
            .deliveryHistory(true)
            .`as`(task.taskSingle(this))
            .subscribe({ result ->
                this.deliveryHistoryInfo = result
                // The result is cached before the dialog opens, so later taps reuse it until the
                // next bind clears the cache.
                doShowHistory(regular, result, deliveryOndemandAsUrgent)
            }, {
                handleError(it)
            })
    }

    private fun doShowHistory(
        regular: DeliveriesInfo.Regular,
        historyInfo: DeliveryHistoryInfo,
        deliveryOndemandAsUrgent: Boolean
    ) {
        // The dialog gets today, the next regular delivery date, the anticipated next date and the
        // past deliveries. Picking a delivery hands a closure holding it to the activity's start
        // extension; with no activity attached, the safe call does nothing.
        DeliveriesCalendarDialog
            .regular(
                requireContext(),
                LocalDate.now(),
                regular.deliveryDate(),
                historyInfo.anticipatedNextDeliveryDate(),
                historyInfo.deliveries(),
                deliveryOndemandAsUrgent
            ) { delivery ->

                activity?.start(DeliveriesFragmentDoShowHistoryClosure1x1(delivery))

            }
            .show()
    }

    override fun onUpdate() {
        super.onUpdate()
        // Any update pushed through MainFragment results in a full refetch and rebind of the list.
        fetch()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hide and show transactions do not pass through onPause and onResume, so becoming visible
        // again is handled here with a refetch.
        if (!hidden) {
            fetch()
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before fetching, so later resumes without a new pause do not fetch
        // again.
        if (willFetchOnResume) {
            willFetchOnResume = false
            fetch()
        }
    }

    override fun onPause() {
        super.onPause()
        willFetchOnResume = true
    }

    /**
     * Loads deliveries info and passes it to bind; errors go to handleError. Because of the
     * containsTask check, overlapping triggers (for example onUpdate arriving during the initial
     * load) produce a single request.
     */
    private fun fetch() {
        val task = rxTask()
        if (task.containsTask(this)) {
            // skip, already in progress...
            return
        }

        App.component().deliveryManager()
            .deliveriesInfo()
            .`as`(rxTask().taskSingle(this))
            .subscribe({ result ->
                bind(result)
            }, {
                handleError(it)
            })
    }

    /**
     * Changes the selected contract on an io thread, then either hands this screen over to the
     * trial churn fragment or loads deliveries info for the new contract. Single.defer delays the
     * churn check until the contract change has completed, so it sees the new contract's state.
     * Because of the observeOn to the main thread before andThen, the deferred block runs on the
     * main thread, which the fragment transaction in checkIfTrialChurn needs.
     */
    internal fun changeContractAndFetch(contract: Contract) {
        val task = rxTask()

        App.component().accountManager()
            .changeContract(contract)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .andThen(Single.defer {
                // Single.never() means neither bind nor handleError runs after the fragment has
                // been replaced; the task stays open until its owner ends it.
                if (checkIfTrialChurn()) Single.never()
                else
                    App.component().deliveryManager()
                        .deliveriesInfo()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
            })
            .`as`(task.taskSingle(this))
            .subscribe({ result ->
                bind(result)
            }, {
                handleError(it)
            })
    }

    /**
     * Returns true only when the customer is a trial churn customer and this fragment is still
     * added. In that case this fragment is replaced in its own container (same id and tag) by a
     * delivery-type TrialChurnFragment. A churn customer whose fragment is detached gets false,
     * and the caller goes on to fetch.
     */
    private fun checkIfTrialChurn(): Boolean {
        if (App.component().trialManager().isTrialChurnCustomer) {
            val fragment = TrialChurnFragment.newInstance(TrialChurnFragment.Type.Delivery)
            if (isAdded) {
                // commitAllowingStateLoss lets the replacement go through even if the state has
                // already been saved, when a plain commit would throw.
                parentFragmentManager.beginTransaction().replace(id, fragment, tag)
                    .commitAllowingStateLoss()
                return true
            }
        }
        return false
    }

    /**
     * Entry point for every fetched result: it stores the info, picks a layout, pushes two
     * delivery flags into the account manager, logs analytics, and may open the seasonal modal.
     */
    private fun bind(deliveriesInfo: DeliveriesInfo) {
        this.deliveriesInfo = deliveriesInfo
        // Cleared because the history may belong to a previous contract or be stale;
        // showHistoryCalendar reloads it on the next tap.
        this.deliveryHistoryInfo = null

        if (deliveriesInfo.isRegular) {
            val regular = deliveriesInfo.asRegular

            // Only the new design sets a fixed title here; the old design's title is driven by the
            // calendar month item's listener.
            if (regular.newDesign()) {
                appBarTitle.setText(L10n.strings().bottom_bar_my_deliveries())
                bindRegularNew(regular)
            } else {
                bindRegularOld(regular)
            }

            // Both flags come from the freshly bound regular info, so the account manager reflects
            // the last fetch. Trial results leave them untouched.
            App.component().accountManager().setEmptyBottlesDelivery(deliveriesInfo.asRegular.emptyBottlesDelivery())
            App.component().accountManager().setHasUrgentDelivery(deliveriesInfo.asRegular.hasUrgentDelivery())

            val deliveryDate = regular.deliveryDate()

            // Analytics is sent only for contracts with a scheduled date; on-demand-only contracts
            // are not reported here.
            if (deliveryDate != null) {
                App.component().accountManager().run {
                    Analytics.event().deliveries(
                        selectedContractNumber(),
                        contractsCount(),
                        deliveryDate
                    )
                }
            }
        } else {
            appBarTitle.setText(L10n.strings().bottom_bar_my_deliveries())

            val trial = deliveriesInfo.asTrial
            bindTrial(trial)
        }

        // Read after every bind, but the modal opens at most once per fragment instance, because
        // summerAutumnModalShown is set after showing and this class never resets it.
        valorSummerAutumn = App.component().accountManager().valueShowPrePostSummerModal()

        if (valorSummerAutumn.isNotEmpty() && !summerAutumnModalShown) {
            showSummerAutumnModal()
        }
    }

    /**
     * Builds the new-design list in this order: optional contract selector, header, the delivery
     * action block, history, customer-service banner and previous delivery. When
     * deliveryStopMove() is true, urgent, more options, stop and prime are appended after the
     * action block instead of inside it. Example with deliveryStopMove() false, an urgent delivery
     * and urgent visible: header, urgent(true), scheduled, stop, prime, then the trailing items.
     */
    private fun bindRegularNew(regular: DeliveriesInfo.Regular) {
        val items = mutableListOf<Item<*>>()

        val deliveryAccountManager = App.component().accountManager()
        // The contract selector row is shown only when the account has more than one contract;
        // trial lists always show it.
        if (deliveryAccountManager.hasMultipleContracts()) {
            items.add(itemContract())
        }

        // History needs both server-side history and a visible calendar flag; the same value gates
        // the header's history button and the history item.
        val showHistory = regular.hasDeliveryHistory() &&
                regular.viewConfiguration().showCalendar.isViewVisible()
        val previousDelivery = regular.previousDelivery()

        val deliveryDate = regular.deliveryDate()
        // A scheduled date picks a date header, with the stop-move variant for the newer design;
        // no date means an on-demand-only header.
        if (deliveryDate != null) {
            val regularItem = if (regular.deliveryStopMove()) {
                DeliveriesNewDesignDateHeaderItem(
                    title = regular.deliveryTitle(),
                    date = deliveryDate,
                    description = regular.nextDeliveryDateStatus(),
                    scheduleText = regular.nextDeliveryDateScheduleText(),
                    isHistoryVisible = showHistory,
                    historyDisabled = regular.viewConfiguration().showCalendar.isViewDisabled(),
                    deliveryStopped = regular.stopDelivery()?.requested(),
                    callbacks = { showHistoryCalendar(deliveryOndemandAsUrgent) }
                )
            } else {
                DeliveriesDateHeaderItem(
                    regular.deliveryTitle(),
                    deliveryDate,
                    regular.nextDeliveryDateStatus(),
                    regular.nextDeliveryDateScheduleText(),
                    isHistoryVisible = showHistory,
                    historyDisabled = regular.viewConfiguration().showCalendar.isViewDisabled(),
                    deliveryStopped = regular.stopDelivery()?.requested()
                ) {
                    showHistoryCalendar(deliveryOndemandAsUrgent)
                }
            }
            items.add(regularItem)
        } else {
            items.add(
                DeliveriesOnDemandHeaderItem(
                    onDemandDeliveryTitle(regular, this@DeliveriesFragment),
                    hasHistory = showHistory,
                    historyDisabled = regular.viewConfiguration().showCalendar.isViewDisabled()
                ) {
                    showHistoryCalendar(deliveryOndemandAsUrgent)
                }
            )
        }

        /* items */
        val result = DeliveriesFragmentItemsFactory(activity, regular)

        // These slots are filled inside the branches below. In the stop-move design they are only
        // appended in the block after history is computed, which moves them below the main
        // delivery items.
        var stopDelivery: ElementItem<*>? = null
        var moreOptions: HeaderNotiesItem? = null
        var prime: ElementItem<*>? = null
        var urgent: ElementItem<*>? = null
        val customerServiceAvailableForSelectedContract = deliveryAccountManager.currentCustomerServiceAvailableForSelectedContract()
        // Treated as not finished when there is no customer service for the selected contract.
        val isContractFinished = (customerServiceAvailableForSelectedContract
            ?: null)?.contractFinished() ?: false
        // The same condition that chose the on-demand header: no scheduled date means the contract
        // only has on-demand deliveries.
        val contractMove = deliveryDate == null

        if (!isContractFinished) {
            if (contractMove) {
                // Subtitle choice: urgent requested and editable gives the "requested" subtitle,
                // urgent requested but not editable gives an empty string, and no urgent gives the
                // "request" subtitle.
                if (regular.viewConfiguration().showUrgentDelivery.isViewVisible()) {
                    items.add(result.buildOnDemandDeliveryItemUrgent(regular.hasUrgentDelivery(),
                        onDemandDeliveryTitle(
                            regular,
                            this
                        ),
                        if(regular.hasUrgentDelivery()){
                            if(regular.urgentDeliveryEditable()){
                                L10n.strings().delivery_on_demand_requested_subtitle()
                            } else {
                                ""
                            }
                        }else{
                            L10n.strings().delivery_on_demand_request_subtitle()
                        },
                        regular = regular
                    ))
                }
            } else {
                // The scheduled-delivery row comes in two visual variants; both open the activity
                // through a closure when tapped.
                val scheduledOrRegular = if (regular.deliveryStopMove()){
                    DeliveriesNewDesignScheduledDeliveryItem(
                        regular.deliveryTitle(),
                        regular.deliveryLabel(),
                        callbacks = {
                            activity?.start(DeliveriesFragmentBindRegularNewClosure2x1)
                        }
                    )
                } else{
                    DeliveriesScheduledDeliveryItem(
                        regular.deliveryTitle(),
                        regular.deliveryLabel(),
                        callbacks = {
                            activity?.start(DeliveriesFragmentBindRegularNewClosure3x1)
                        }
                    )
                }

                // Both default to false when stopDelivery() is null, because the safe call yields
                // null and null == true is false.
                val isAlreadyRequested = regular.stopDelivery()?.requested() == true
                val hasPendingInvoices = regular.stopDelivery()?.hasPendingInvoices() == true

                // The stop item is built only when the summer-move view is visible and stop
                // delivery is enabled; the two designs differ only in item class.
                if (regular.viewConfiguration().isEnabledSummerMove.isViewVisible() &&
                    regular.stopDelivery().enabled()
                ) {
                    if (regular.deliveryStopMove()) {
                        stopDelivery = DeliveriesNewDesignStopDeliveryItem(isAlreadyRequested) {
                            onRequestStopDelivery(isAlreadyRequested, hasPendingInvoices)
                        }
                    } else {
                        stopDelivery = DeliveriesStopDeliveryItem(isAlreadyRequested) {
                            onRequestStopDelivery(isAlreadyRequested, hasPendingInvoices)
                        }
                    }
                }

                // Prime needs a visible prime view and a prime object; isNew is true for customers
                // not yet subscribed.
                if (regular.viewConfiguration().showPrime.isViewVisible()) {
                    val primeVal = regular.prime()
                    prime = if (primeVal != null) {
                        if (regular.deliveryStopMove()) {
                            DeliveriesNewDesignPrimeDeliveryItem(
                                title = primeVal.title(),
                                message = primeVal.subtitle(),
                                isNew = !primeVal.subscribed(),
                                isDisabled = regular.viewConfiguration().showPrime.isViewDisabled(),
                                callbacks = {
                                    activity?.start(DeliveriesFragmentBindRegularNewClosure6x1x1)
                                }
                            )
                        } else {
                            DeliveriesPrimeDeliveryItem(
                                title = primeVal.title(),
                                message = primeVal.subtitle(),
                                isNew = !primeVal.subscribed(),
                                isDisabled = regular.viewConfiguration().showPrime.isViewDisabled(),
                                callbacks = {
                                    activity?.start(DeliveriesFragmentBindRegularNewClosure6x2x1)
                                }
                            )
                        }
                    } else {
                        null
                    }
                } else {
                    prime = null
                }

                // In this branch more options exist only in the stop-move design.
                moreOptions = if(regular.deliveryStopMove())  result.buildMoreOptionsTestDesign() else null

                // With an urgent delivery already requested, its item goes above the scheduled
                // row. When urgent is hidden, the non-stop-move layout adds only the more-options
                // and stop slots here.
                if (regular.hasUrgentDelivery()) {
                    if (regular.viewConfiguration().showUrgentDelivery.isViewVisible()) {
                        items.add(result.buildUrgentDelivery(true))
                        items.add(scheduledOrRegular)
                        /* more options */
                        if (!regular.deliveryStopMove()) {
                            moreOptions?.let { items.add(it) }
                            stopDelivery?.let { items.add(it) }
                            prime?.let { items.add(it) }
                        }

                    } else {
                        if (!regular.deliveryStopMove()) {
                            moreOptions?.let { items.add(it) }
                            stopDelivery?.let { items.add(it) }
                        }
                    }
                } else {
                    if (regular.viewConfiguration().showUrgentDelivery.isViewVisible()) {
                        // With no urgent delivery yet, the request item is built with the design
                        // flag. In the old design it goes last in this block; in the stop-move
                        // design it is appended later, before more options.
                        urgent = result.buildUrgentDelivery(false,
                            regular.deliveryStopMove())

                        items.add(scheduledOrRegular)
                        /* more options */
                        if (!regular.deliveryStopMove()) {
                            moreOptions?.let { items.add(it) }
                            stopDelivery?.let { items.add(it) }
                            prime?.let { items.add(it) }
                            items.add(urgent)
                        }

                    } else {
                        if (!regular.deliveryStopMove()) {
                            moreOptions?.let { items.add(it) }
                            stopDelivery?.let { items.add(it) }
                        }
                    }
                }
            }
        } else {
            // A finished contract replaces the whole action block with one on-demand item built
            // from the context.
            items.add(result.buildOnDemandDelivery(requireContext()))
        }

        val history =
            if (showHistory && regular.viewConfiguration().showDeliveryHistoric.isViewVisible()) {
                // The history item also needs showDeliveryHistoric visible, in addition to the
                // header's history condition.
                result.buildDeliveriesHistory(deliveryOndemandAsUrgent)
            } else {
                null
            }

        // Only the stop-move design reaches this block, so the design check inside the
        // reassignment below always yields a built item.
        if(regular.deliveryStopMove()){
            /* more options */
            urgent?.let { items.add(it) }
            // moreOptions is still null here when the contract is finished or has no scheduled
            // date, because only the scheduled branch assigns it; it is built at this point so the
            // stop-move design always shows it.
            if (moreOptions == null) {
                moreOptions = if(regular.deliveryStopMove())  result.buildMoreOptionsTestDesign() else null
            }
            moreOptions?.let { items.add(it) }

            stopDelivery?.let { items.add(it) }
            prime?.let { items.add(it) }
        }
        history?.let { items.add(it) }

        val customerServiceVal = deliveryAccountManager.currentCustomerServiceAvailableForSelectedContract()

        if (customerServiceVal != null) {
            if(regular.viewConfiguration().bannerCafe.isViewVisible()){
                // 16dp, converted to pixels, is used for three of the edges, with half of it (8dp)
                // as the second argument to Edges.init.
                val padding = getDip(16)
                items.add(
                    CustomerServiceItem(
                        customerServiceVal,
                        regular.viewConfiguration().showUrgentDelivery.isViewDisabled(),
                        Callback1<CustomerServiceItem> { item ->

                            Debug.e("request customer service:$item")

                            // Clicks are forwarded with the tapped item so doRequestService can
                            // refresh that same row later.
                            onServiceItemClick(item)
                        }
                    )
                        .wrap(PaddingWrapper.init(Edges.init(padding, padding / 2, padding, padding)))
                )
            }
        }

        // The previous delivery row is last and needs both a previous delivery and a visible flag;
        // deliveryDate may be null here.
        if (previousDelivery != null && regular.viewConfiguration().showLastDelivery.isViewVisible()) {
            items.add(
                result.buildPreviousDelivery(deliveryDate, previousDelivery)
            )
        }
        // setItems replaces the list as a whole, so every bind rebuilds all rows from scratch.
        adapt.setItems(items)
    }

    /**
     * Returns the "requested" or "request" on-demand title. The flag defaults to the regular
     * info's urgent state, and the "request" case also writes to the given fragment's field.
     */
    private fun onDemandDeliveryTitle(
        regular: DeliveriesInfo.Regular,
        fragment: DeliveriesFragment,
        hasUrgentDelivery: Boolean = regular.hasUrgentDelivery(),
    ): String {
        return if (hasUrgentDelivery) {
            L10n.strings().delivery_on_demand_requested_title()
        } else {
            // on demand urgent to proper 'fetch' for history
            fragment.deliveryOndemandAsUrgent = true
            L10n.strings().delivery_on_demand_request_title()
        }
    }

    /**
     * Opens the stop-delivery screen through a closure built with hasPendingInvoices; with no
     * activity attached nothing happens.
     */
    private fun onRequestStopDelivery(isAlreadyRequested: Boolean, hasPendingInvoices: Boolean) {
        activity?.start(DeliveriesFragmentOnRequestStopDeliveryClosure(hasPendingInvoices))
    }

    /**
     * Cancels a requested stop delivery; analytics is logged only after the in-progress check
     * passes. The success toast needs an attached context, and errors go to handleError.
     */
    private fun doCancel() {
        val task = rxTask()
        if (task.containsTask(this)) {
            return
        }

        Analytics.event().customerSupportStopDeliveryCancel()

        App.component().customerSupportManager().stopDeliveryCancel()
            .`as`(task.taskCompletable(this))
            .subscribe({
                context?.let {
                    AquaToast.success(it, L10n.strings().stop_delivery_cancel_success_message())
                }
            }, {
                handleError(it)
            })
    }

    /**
     * Three outcomes: an active campaign opens the offers screen, a service not yet requested goes
     * through the service launcher, and an already requested non-campaign service does nothing.
     */
    private fun onServiceItemClick(item: CustomerServiceItem) {
        val service = item.customerService

        if(service.isActiveCampaignCaramelo()){
            Analytics.event().coffeeDealOpen(
                BundleData.SOURCE_DELIVERY.value,
                service.id()
            )
            startActivity(OffersActivity.makeOfferIntent(requireActivity()))
        } else if (!service.requested()) {

            Analytics.event().coffeeInfoRequestFromHome()

            CoffeeServiceLauncher.launch(
                requireActivity(),
                item.customerService,
                BundleData.SOURCE_DELIVERY.value
            ) {
                // start customer service request...
                doRequestService(item)
            }
        }
    }

    /**
     * Finishes the old-design list: divides the given items with the closure's rule, puts the
     * address and calendar rows on top, and closes with a divider and a bottom spacer.
     */
    private fun bindRegularOldSet(
        fragment: DeliveriesFragment,
        regular: DeliveriesInfo.Regular,
        source: List<Item<*>>
    ) {
        // wrap bindings with calendar date item (move to top)
        val items = source.divide(
            DeliveriesFragmentBindRegularOldSetDividedItemsClosure
        ).toMutableList()
        // Both rows are inserted at index 0, so the address item inserted second ends up first and
        // the calendar month item second.
        items.add(0, fragment.oldCalendarMonthItem(regular))
        items.add(0, fragment.oldAddressItem())

        // The divider uses id 1L and the spacer uses 0L, keeping their ids apart from each other.
        items.add(AdaptDividers.divider(1L))
        items.add(itemBottomSpacer())

        fragment.adapt.setItems(items)
    }

    /**
     * Builds the old-design rows. With no date there is a single on-demand row. Otherwise the rows
     * are: requested urgent (if any), regular, prime (if any), urgent request (only when none is
     * requested) and history (if any).
     */
    private fun bindRegularOld(regular: DeliveriesInfo.Regular) {

        val items = mutableListOf<Item<*>>()

        if (regular.deliveryDate() == null) {

            // only on-demand delivery
            items.add(
                DeliveryItem(
                    if (regular.hasUrgentDelivery()) {
                        DeliveryItem.Type.OnDemandRequested
                    } else {
                        DeliveryItem.Type.OnDemand
                    },
                    if (regular.hasUrgentDelivery()) {
                        L10n.strings().delivery_on_demand_requested_title()
                    } else {
                        L10n.strings().delivery_on_demand_request_title()
                    },
                    if (regular.hasUrgentDelivery()) {
                        if (regular.urgentDeliveryEditable()) {
                            L10n.strings().delivery_on_demand_requested_subtitle()
                        } else {
                            ""
                        }
                    } else {
                        L10n.strings().delivery_on_demand_request_subtitle()
                    },
                    {
                        activity?.start(DeliveriesFragmentBindRegularOldCallbackClosure1x1)
                    }
                )
            )
        } else {

            if (regular.hasUrgentDelivery()) {
                items.add(
                    DeliveryItem(
                        DeliveryItem.Type.UrgentRequested,
                        regular.urgentDeliveryTitle(),
                        regular.urgentDeliveryLabel(),
                        {
                            // The urgent row only opens a screen when the urgent delivery can
                            // still be edited.
                            if (regular.urgentDeliveryEditable()) {
                                activity?.start(DeliveriesFragmentBindRegularOldClosure1x1)
                            } else {
                                // nothing to do, it's just info about urgent delivery
                            }
                        }
                    )
                )
            }

            // default (regular) delivery
            items.add(
                DeliveryItem(
                    DeliveryItem.Type.Regular,
                    regular.deliveryTitle(),
                    regular.deliveryLabel()
                ) {
                    activity?.start(DeliveriesFragmentBindRegularOldClosure2x1)
                }
            )

            // prime delivery
            regular.prime()?.let { prime ->
                items.add(
                    DeliveryItem(
                        if (prime.subscribed()) {
                            DeliveryItem.Type.PrimeActive
                        } else {
                            DeliveryItem.Type.PrimeNew
                        },
                        prime.title(),
                        prime.subtitle()
                    ) {
                        activity?.start(DeliveriesFragmentBindRegularOldClosure3x1)
                    }
                )
            }

            if (!regular.hasUrgentDelivery()) {
                items.add(
                    DeliveryItem(
                        DeliveryItem.Type.Urgent,
                        regular.urgentDeliveryTitle(),
                        regular.urgentDeliveryLabel()
                    ) {
                        activity?.start(DeliveriesFragmentBindRegularOldClosure4x1)
                    }
                )
            }

            if (regular.hasDeliveryHistory()) {
                items.add(
                    DeliveryItem(
                        DeliveryItem.Type.History,
                        regular.historyTitle(),
                        regular.historyLabel(),
                    ) {
                        activity?.start(DeliveriesFragmentBindRegularOldClosure5x1(this@DeliveriesFragment))
                    }
                )
            }
        }

        // The calendar month item receives the regular info, and the address item reads the
        // current contract directly.
        bindRegularOldSet(this, regular, items)
    }

    /**
     * Sends the service request and, on success, notifies the adapter of that item so its row
     * redraws with the new state; failures go to handleError. Concurrent tasks on the same key
     * make it return early.
     */
    private fun doRequestService(item: CustomerServiceItem) {
        val task = rxTask()
        if (task.containsTask(this)) {
            return
        }

        App.component().accountManager()
            .requestService(item.customerService)
            .`as`(task.taskCompletable(this))
            .subscribe({
                adapt.notifyItemChanged(item)
            }, {
                handleError(it)
            })
    }

    /**
     * Builds the trial list, always starting with the contract row. Before installation it shows
     * header, at most one action, then preparation slides; after installation it shows header plus
     * contact and urgent-water actions. Every path ends in adapt.setItems.
     */
    private fun bindTrial(trial: DeliveriesInfo.Trial) {

        val items = mutableListOf<Item<*>>()

        items.add(itemContract())

        if (!trial.installed()) {

            val info = trial.installInfo()
            if (info == null) {
                // Without install info the list is emptied, including the contract row added
                // above.
                adapt.setItems(listOf<Item<*>>())
                return
            }

            val changeInstallDateLabel = info.changeInstallDateLabel()
            val changeInstallDateUrl = info.changeInstallDateUrl()

            Debug.e("changeInstallDateLabel='$changeInstallDateLabel', changeInstallDateUrl='$changeInstallDateUrl'")

            /* header not installed */
            if (trial.viewConfiguration().trialHeader.isViewVisible()) {
                items.add(
                    DeliveriesTrialNotInstalledItem(
                        title = info.title(),
                        subtitle = info.subtitle(),
                        text = info.text()
                    )
                )
            }

            val canModifyInstallDate = info.canModifyInstallDate()

            // Only one action is shown, by priority: reschedule after absence, then installer
            // tracking (if visible), then change install date. The last needs a non-empty label,
            // permission to see or to modify, and a visible calendar.
            val action: DeliveriesTrialActionItem? = if (info.canRescheduleAfterAbsence()) {
                DeliveriesTrialActionItem(
                    icon = R.drawable.ic_today_24,
                    title = L10n.strings().trial_reschedule_after_absence(),
                    description = null,
                    // not requested
                    isUrgent = false,
                    isDisabled = false,
                    onClick = { trialContactServiceReschedule() }
                )
            } else if (info.canTrackInstaller() && trial.viewConfiguration().trialTrackInstall.isViewVisible()) {
                DeliveriesTrialActionItem(
                    icon = R.drawable.ic_local_shipping_24dp_white,
                    title = L10n.strings().delivery_trial_track_installer(),
                    description = L10n.strings().deliveries_trial_follow_installer_description(),
                    // not requested
                    isUrgent = false,
                    isDisabled = trial.viewConfiguration().trialTrackInstall.isViewDisabled(),
                    onClick = { trialActivateInstallerTracking() }
                )
            } else if (!changeInstallDateLabel.isNullOrEmpty() &&
                (info.canSeeModifyInstallDate() || canModifyInstallDate) &&
                trial.viewConfiguration().trialCalendar.isViewVisible()
            ) {
                // change installation date
                DeliveriesTrialActionItem(
                    icon = R.drawable.ic_calendar,
                    title = changeInstallDateLabel,
                    description = L10n.strings().choose_installation_date(),
                    // not requested
                    isUrgent = false,
                    enable = canModifyInstallDate,
                    isDisabled = trial.viewConfiguration().trialCalendar.isViewDisabled(),
                    onClick = DeliveriesFragmentBindTrialItemClosure3(
                        canModifyInstallDate,
                        changeInstallDateUrl,
                        this,
                        info
                    )
                )
            } else {
                null
            }

            if (action != null) {
                items.add(action)
            }

            // The preparation slides are skipped when rescheduling after an absence is offered.
            // They also need an attached context and a visible prepare-space view; disableNoties
            // follows the disabled flag.
            if(!info.canRescheduleAfterAbsence()){
                val slides = listOf(
                    SlideData(
                        L10n.strings().dispenser_find_place(),
                        L10n.strings().occupies_4040cm(),
                        R.drawable.dispenser_space
                    ),
                    SlideData(
                        L10n.strings().plug_or_extension(),
                        L10n.strings().dispenser_cable_reaches_most_rooms(),
                        R.drawable.outlet_near_by
                    ),
                    SlideData(
                        L10n.strings().request_shelf_place_bottles(),
                        L10n.strings().most_convenient_way_store(),
                        R.drawable.shelf
                    )
                )
                context?.let {
                    val slidesItem = SlidesItem(
                        type = SlideType.DELIVERY_TRIAL,
                        slides = slides,
                        title = L10n.strings().prepare_space(),
                        context = it,
                        disableNoties = trial.viewConfiguration().trialPrepareSpace.isViewDisabled()
                    )

                    if (trial.viewConfiguration().trialPrepareSpace.isViewVisible()) {
                        items.add(slidesItem)
                    }
                }
            }

        } else {

            // installed, agendamento, etc
            if (trial.viewConfiguration().trialHeader.isViewVisible()) {
                items.add(
                    DeliveriesTrialInstalledItem(
                        trial.startDate(),
                        trial.endDate()
                    )
                )
            }

            // A finished trial offers only the renew call; the contact and urgent-water rows apply
            // to trials still running.
            if (trial.hasTrialFinished()) {

                // customer that need to renew contract
                // 1 - 'call now to renew trial'

                if (trial.viewConfiguration().trialCallNow.isViewVisible()) {
                    trial.buttonContactService()?.let { contact ->
                        items.add(
                            DeliveriesTrialActionItem(
                                icon = R.drawable.ic_call_receive_24dp_white,
                                title = L10n.strings().trial_churn_delivery_button(),
                                description = L10n.strings().want_to_contract_service(),
                                isUrgent = false,
                                isDisabled = trial.viewConfiguration().trialCallNow.isViewDisabled()
                            ) {
                                // call now to renew...
                                trialContactService(trial, contact.dialog())
                            }
                        )
                    }
                }
            } else {
                // [trial ok]

                if (trial.viewConfiguration().trialCallNow.isViewVisible()){
                    // The contact row needs either call option and a contact button; its dialog
                    // decides what trialContactService shows.
                    if(trial.canCallService() || trial.canCallMe()) {
                        trial.buttonContactService()?.let { contactService ->
                            items.add(
                                DeliveriesTrialActionItem(
                                    icon = R.drawable.ic_call_receive_24dp_white,
                                    title = contactService.title(),
                                    description = contactService.subtitle(),
                                    isUrgent = false,
                                    isDisabled = trial.viewConfiguration().trialCallNow.isViewDisabled()
                                ) {
                                    // contact service...
                                    trialContactService(trial, contactService.dialog())
                                }
                            )
                        }
                    }
                }

                if (trial.viewConfiguration().trialUrgentDelivery.isViewVisible()){
                    if (trial.canRequestWater()) {
                        // The urgent-water row appears only when the button has a dialog, since
                        // trialNoWater requires a non-null dialog.
                        trial.buttonNoWater()?.let { noWater ->
                            val dialog = noWater.dialog()
                            if (dialog != null) {
                                items.add(
                                    DeliveriesTrialActionItem(
                                        icon = R.drawable.ic_urgent_delivery,
                                        title = noWater.title(),
                                        description = noWater.subtitle(),
                                        isUrgent = true,
                                        isDisabled = trial.viewConfiguration().trialUrgentDelivery.isViewDisabled()
                                    ) {
                                        trialNoWater(dialog)
                                    }
                                )
                            }
                        }
                    }
                }
            }
        }

        adapt.setItems(items)
    }

    /**
     * Action sheet with a call request and cancel; choosing the call sends the contact-service
     * request.
     */
    private fun trialContactServiceReschedule() {
        AppDialog.builder(requireContext())
            .style(AppDialog.Style.ActionSheet)
            .addAction(
                AppDialog.ActionStyle.Default,
                L10n.strings().customer_support_action_request_call(),
            ) {
                trialDoContactService()
            }
            .addAction(AppDialog.cancel(null))
            .show()
    }

    /**
     * Activates installer tracking and passes the Single's result to a closure started on the
     * activity. The start is skipped if the fragment was detached meanwhile.
     */
    private fun trialActivateInstallerTracking() {
        val task = rxTask()
        if (task.containsTask(this)) {
            return
        }

        App.component().trialManager().activateTrackingInstaller()
            .`as`(task.taskSingle(this))
            .subscribe({
                activity?.start(DeliveriesFragmentTrialActivateInstallerTrackingClosure1x1(it))
            }, {
                handleError(it)
            })
    }

    /**
     * Fire-and-forget contact request; success is only logged and failure goes to handleError.
     */
    private fun trialDoContactService() {
        val task = rxTask()
        if (task.containsTask(this)) {
            // already in progress
            return
        }

        App.component().trialManager().contactService()
            .`as`(task.taskCompletable(this))
            .subscribe({
                Debug.i("Success")
            }, {
                handleError(it)
            })
    }

    /**
     * Text dialogs become a call action sheet when a contact phone exists, or a plain text dialog
     * when it does not. Any other or missing dialog gives an action sheet built from contactInfo,
     * with up to two actions (call service, schedule call) plus cancel. It returns early when no
     * context is attached.
     */
    private fun trialContactService(trial: DeliveriesInfo.Trial, dialog: DeliveriesInfo.Trial.Dialog?) {

        val context = context ?: return

        Analytics.event().trialContactRequest()

        if(dialog != null && dialog.type() == DeliveriesInfo.Trial.DialogType.Text) {
            // if there is a contact phone, we will present a dialog with the content of phone,
            // otherwise it will show the alert normally...
            if(trial.contactPhone() != null){
                AppDialog.builder(context())
                    .style(AppDialog.Style.BlueActionSheet)
                    .title(L10n.strings().contact_customer_service())
                    .apply {
                        addAction(AppDialog.ActionStyle.Default, L10n.strings().customer_support_action_call_to(trial.contactPhone())) {
                            activity?.start(DeliveriesFragmentTrialContactServiceClosure1x1(trial))
                        }
                    }.show()
            }else{
                trialShowTextDialog(dialog)
            }
        } else {

            // contactInfo() is used without a null check here, so this path relies on trials
            // always carrying contact info.
            val info = trial.contactInfo()

            AppDialog.builder(context).style(AppDialog.Style.ActionSheet)
                .apply {
                    title(info.description())

                    Debug.e("trial.canCallMe()=${trial.canCallMe()}, trial.canCallService()=${trial.canCallService()}")

                    // Each action is added only when allowed, so the sheet can hold just the
                    // cancel action when neither option applies.
                    if (trial.canCallService()) {
                        addAction(
                            AppDialog.ActionStyle.Default,
                            info.contactServiceLabel()
                        ) {
                            Analytics.event().trialCallNow("Contract_request_trial")
                            activity?.start(DeliveriesFragmentTrialContactServiceClosure2x1(info))
                        }
                    }

                    if (trial.canCallMe()) {
                        addAction(
                            AppDialog.ActionStyle.Default,
                            info.scheduleCallLabel()
                        ) {
                            Analytics.event().trialScheduleCall("Contract_request_trial")
                            trialDoContactService()
                        }
                    }

                    addAction(AppDialog.cancel(null))
                }
                .show()
        }
    }

    /**
     * Text dialogs are informational only. Other types show a confirm dialog whose request action
     * calls trialDoRequestWater, with cancel added before request.
     */
    private fun trialNoWater(dialog: DeliveriesInfo.Trial.Dialog) {

        val context = context ?: return

        Analytics.event().trialUrgentDelivery()

        if (dialog.type() == DeliveriesInfo.Trial.DialogType.Text) {
            trialShowTextDialog(dialog)
        } else {
            AppDialog.builder(context)
                .title(dialog.title())
                .message(dialog.subtitle())
                .addAction(AppDialog.cancel(null))
                .addAction(AppDialog.ActionStyle.Default, L10n.strings().request()) {
                    trialDoRequestWater()
                }
                .show()
        }
    }

    /**
     * Shows title, subtitle and an OK action; nothing happens if the fragment is detached.
     */
    private fun trialShowTextDialog(dialog: DeliveriesInfo.Trial.Dialog) {
        val context = context ?: return
        AppDialog.builder(context)
            .title(dialog.title())
            .message(dialog.subtitle())
            .addAction(AppDialog.ok(null))
            .show()
    }

    /**
     * Analytics is sent only after the in-progress check, using the schedule-call event with an
     * urgent-delivery label; success is only logged.
     */
    private fun trialDoRequestWater() {
        val task = rxTask()
        if (task.containsTask(this)) {
            return
        }

        Analytics.event().trialScheduleCall("Urgent_delivery_trial")

        App.component().trialManager().requestWater()
            .`as`(task.taskCompletable(this))
            .subscribe({
                Debug.i("ok")
            }, {
                handleError(it)
            })
    }

    /**
     * Address row for the old design. The summer-move flag is an Int compared with 1, and tapping
     * opens the contract selector with the current contract preselected, whose selection closure
     * gets this fragment.
     */
    private fun oldAddressItem(): DeliveryAddressItem {
        val deliveryAccountManager = App.component().accountManager()
        val contract = deliveryAccountManager.currentContract()
        return DeliveryAddressItem(
            contract.address(),
            hasMultiple = deliveryAccountManager.hasMultipleContracts(),
            isSummerMoveAddress = contract.isSummerMoveAddress() == 1,
            onClick = {
                context?.let {
                    ContractSelectorDialog(
                        context = it,
                        selectedContractNumber = contract.contractNumber(),
                        onContractSelected = DeliveriesFragmentOldAddressItemClosure1x1(this@DeliveriesFragment)
                    ).show()
                }
            }
        )
    }

    /**
     * Each month shown by the calendar item rewrites the app bar title as month and year; tapping
     * the item opens a screen through the start closure.
     */
    private fun oldCalendarMonthItem(deliveriesInfo: DeliveriesInfo): DeliveryCalendarMonthItem {

        return DeliveryCalendarMonthItem(
            today = LocalDate.now(),
            deliveriesInfo = deliveriesInfo,
            onMonthChangedListener = {
                appBarTitle.setText(DateFormats.MonthWithYearSeparated.format(it))
            }
        ) {
            activity?.start(DeliveriesFragmentOldCalendarMonthItemClosure2x1)
        }
    }

    /**
     * Bottom spacer with id 0 and a height of 24dp in pixels, colored with the list background so
     * it blends with the list.
     */
    internal fun itemBottomSpacer(): SpacerItem = SpacerItem(0L, getDip(24), Colors.listBackground)

    /**
     * Contract row for both designs. Choosing a contract first reduces the list to that one row,
     * so stale deliveries are not shown while changeContractAndFetch loads data for the new
     * contract.
     */
    private fun itemContract(): Item<*> {
        val deliveryAccountManager = App.component().accountManager()
        val contract = deliveryAccountManager.currentContract()
        return DeliveriesContractItem(
            contract,
            hasMultipleContracts = deliveryAccountManager.hasMultipleContracts(),
            callback = { item ->
                adapt.setItems(listOf(item))
                changeContractAndFetch(item.currentContract)
            }
        )
    }

    companion object {

        @JvmStatic
        fun create(): DeliveriesFragment {
            // Plain factory with no arguments; all data is fetched after the view is created.
            return DeliveriesFragment()
        }
    }

    /**
     * Throws IllegalStateException when the host activity is null or is not a MainNavigator, so
     * callers must run only while the fragment is attached to one.
     */
    private fun navigator(): MainNavigator {
        val activity = activity
        if (activity !is MainNavigator) {
            throw IllegalStateException("Unexpected state, activity:$activity is not of type MainNavigator")
        }
        return activity
    }

    /**
     * Tries an app deeplink first, then any URL that URLUtil accepts. Internal links open in the
     * web view; external links try an outside app and fall back to the web view when
     * IntentUtils.launch returns false. Strings that are neither are ignored, and exceptions,
     * including the one from navigator(), are only logged.
     */
    private fun openNavigationLink(linkType: HomeInfo.LinkType, link: String) {

        try {

            val deeplink = Deeplink.parseLink(link)
            if (deeplink != null) {
                navigator().openDeeplink(deeplink)
            } else if (URLUtil.isValidUrl(link)) {

                val activity = requireActivity()

                if (HomeInfo.LinkType.Internal == linkType) {
                    Analytics.event().homeInternalNavigation()
                    openLinkInternal(activity, link)
                } else {
                    Analytics.event().homeExternalNavigation()
                    if (!openLinkExternal(activity, link)) {
                        openLinkInternal(activity, link)
                    }
                }
            }
        } catch (ex: Exception) {
            Debug.e("DeliveriesFragment:: Failed to open link: $link", ex)
        }
    }

    private fun openLinkInternal(activity: Activity, link: String) {
        try {
            WebViewRequest.launch(activity, link)
        } catch (ex: Exception) {
            Debug.e("DeliveriesFragment:: Failed to open internal link: $link", ex)
        }
    }

    /**
     * Returns whatever IntentUtils.launch reports, which openNavigationLink uses to decide on the
     * in-app fallback.
     */
    private fun openLinkExternal(activity: Activity, link: String): Boolean {
        val intent = IntentUtils.externalApplicationFor(link)
        return IntentUtils.launch(activity, intent)
    }


    /**
     * Keeps the seasonal modal to one display per fragment instance; bind checks it before opening
     * the modal again.
     */
    private var summerAutumnModalShown : Boolean = false

    /**
     * Builds a dialog from the modal_summer layout with a rounded background. The !! calls require
     * the layout to contain all five view ids, or they throw NullPointerException. Values other
     * than "summer" and "autumn" leave the layout's default title, message and image.
     */
    private fun showSummerAutumnModal(){
        val quaneLioAppDialogModal = Dialog(context()).apply {
            setContentView(R.layout.modal_summer)
            window?.setBackgroundDrawableResource(R.drawable.bg_dialog_pre_post_summer_rounded)
        }

        val summerImage = quaneLioAppDialogModal.findViewById<ImageView>(R.id.image_summer)!!
        val title = quaneLioAppDialogModal.findViewById<TextView>(R.id.title_summer)!!
        val subtitle = quaneLioAppDialogModal.findViewById<TextView>(R.id.message)!!
        val changePlanButtonAccept = quaneLioAppDialogModal.findViewById<Label>(R.id.buttonSummerPrimary)!!
        val changePlanButtonCancel = quaneLioAppDialogModal.findViewById<Label>(R.id.buttonSummerSecondary)!!

        // CTA changePlan buttons
        changePlanButtonAccept.text = getString(R.string.botton_summer_autumn)
        changePlanButtonCancel.text = getString(R.string.google_review_action_later)

        if (valorSummerAutumn == "summer") {
            title.text = getString(R.string.title_summer)
            subtitle.text = getString(R.string.subtitle_summer)
            summerImage.setImageResource(R.drawable.img_modal_summer)
        }
        if (valorSummerAutumn == "autumn") {
            title.text = getString(R.string.title_autumn)
            subtitle.text = getString(R.string.subtitle_autumn)
            summerImage.setImageResource(R.drawable.img_modal_autumn)
        }

        // Both buttons read valorSummerAutumn when clicked, not when the listener is set, and the
        // last lines of this method clear it.
        changePlanButtonAccept.setOnClickListener {
            clickSummerAutumnModal(quaneLioAppDialogModal, valorSummerAutumn, true)
        }
        changePlanButtonCancel.setOnClickListener {
            clickSummerAutumnModal(quaneLioAppDialogModal, valorSummerAutumn, false)
        }

        quaneLioAppDialogModal.show()

        Analytics.event().displayedChangePlanCTA()
        // Marked as shown and the value cleared after show(), so a later bind only opens the modal
        // again if the flag is reset.
        summerAutumnModalShown = true
        valorSummerAutumn = ""
    }

    /**
     * Maps the season to a tracking code and the button to "open" or "close", sends it, then logs
     * analytics and dismisses the dialog. Any value other than "summer" counts as post-summer: for
     * example "autumn" with cancel sends tracking("showPostSummerModal", "close").
     */
    private fun clickSummerAutumnModal(quaneLioAppDialogModal: Dialog, summerAutumn: String, isAccepted:Boolean){
        val clickButton = if(isAccepted) "open" else "close"
        val status = if(summerAutumn == "summer") "showPreSummerModal" else "showPostSummerModal"
        sendTracking(status, clickButton)

        if(isAccepted) {
            Analytics.event().openChangePlanCTA()
            // Passed as an internal link, so it first goes through deeplink parsing in
            // openNavigationLink before any URL handling.
            openNavigationLink(HomeInfo.LinkType.Internal, "quanelio://change_plan")
            quaneLioAppDialogModal.dismiss()
        }else {
            Analytics.event().cancelChangePlanCTA()
            quaneLioAppDialogModal.dismiss()
        }
    }

    /**
     * Subscribes on io with no disposable kept, so the request is not tied to the fragment's
     * lifecycle. Success is only logged, and errors go to the given closure.
     */
    private fun sendTracking(code: String, value: String) {
        App.component().customerSupportManager().tracking(code, value)
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .subscribe({
                Debug.i("Review data sent successfully")
            }, DeliveriesFragmentSendTrackingClosure2)
    }

}
