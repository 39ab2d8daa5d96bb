/*
 * Shows the user's Prime subscription as a list: a header card with action buttons, then sections
 * for the selected time slot, the price, the start date and the renewal or cancellation entry.
 * bind(prime) stores a Prime in the shared state, and bind() rebuilds every adapt item from that
 * state. fetch, doCancelSubscription and doReactivateSubscription each call the prime manager
 * through rxTask(). Each returns early while a task for this fragment is already tracked, so
 * overlapping requests are not started. The cancel and reactivate flows run only after a
 * confirmation dialog, then load the Prime info again through fetchCompletable.
 */
package com.quanelio.app.prime.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quanelio.App
import com.quanelio.app.prime.data.Prime
import com.quanelio.app.prime.data.PrimeTimeSlot
import com.quanelio.core.analytics.Analytics
import com.quanelio.core.time.DateFormats
import com.quanelio.strings.L10n
import com.quanelio.ui.AquaToast
import com.quanelio.ui.adapt.ListSectionHeaderItem
import com.quanelio.ui.dialog.AppDialog
import io.noties.adapt.Adapt
import io.noties.adapt.Item
import io.noties.adapt.ui.ViewFactory
import io.noties.adapt.ui.background
import io.noties.adapt.ui.layoutFill
import io.noties.adapt.ui.noClip
import io.noties.adapt.ui.padding
import io.noties.adapt.ui.element.VStack
import io.noties.adapt.ui.element.ZStack
import io.noties.adapt.ui.item.ElementItem
import io.noties.adapt.ui.shape.Rectangle
import io.noties.adapt.ui.shape.RoundedRectangle
import io.noties.adapt.ui.shape.Shape
import io.reactivex.Single

class PrimeFragment : BasePrimeFragment() {

    companion object {
        fun create(): PrimeFragment {
            return PrimeFragment()
        }
    }

    /**
     * Starts false and is only ever set to true, by onPause. After the first pause, every resume
     * or unhide triggers fetch().
     */
    private var willFetchOnResume = false

    /**
     * bind() reads this only after finding a non-null state.prime, so it must be assigned before
     * bind runs with a prime present.
     */
    internal lateinit var adapt: Adapt

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ViewFactory.createView(inflater.context, this) { ref ->
            VStack(children = PrimeFragmentOnCreateViewClosure1x1(this@PrimeFragment, ref)).layoutFill()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bind()
    }

    /**
     * The early return keeps repeated resume and unhide events from stacking primeInfo requests;
     * the result and error go to the two closure objects.
     */
    fun fetch() {
        val task = rxTask()
        if (task.containsTask(this)) {
            return
        }

        App.component()
            .primeManager()
            .primeInfo()
            .`as`(task.taskSingle(this))
            .subscribe(
                PrimeFragmentFetchClosure(this),
                PrimeFragmentFetchClosure2(this)
            )
    }

    /**
     * Saving the Prime in state lets later bind() calls and confirmSubscriptionReactivation work
     * from the same data.
     */
    fun bind(prime: Prime) {
        state.prime = prime
        bind()
    }

    fun bind() {
        // With no prime, nothing is rendered and adapt is left untouched.
        val prime = state.prime ?: return
        val items = ArrayList<Item<*>>()

        items += HeaderItem(prime, object : HeaderItem.Callbacks {
            override fun onChangeTimeSlot() {
                changeTimeSlot()
            }

            override fun cancelSubscription() {
                confirmSubscriptionCancellation()
            }

            override fun reactivateSubscription() {
                confirmSubscriptionReactivation()
            }
        })

        // selected time slot section

        val selectedTimeSlot = prime.timeSlots.firstOrNull(PrimeTimeSlot::selected)

        // Only the first slot flagged selected is shown, and the whole section is omitted when no
        // slot is selected.
        if (selectedTimeSlot != null) {
            items += ListSectionHeaderItem(
                L10n.strings().prime_resume_header_selected_slot()
            )
            items += PrimeTextItem.timeSlot(selectedTimeSlot)
        }

        // price

        items += ListSectionHeaderItem(
            L10n.strings().prime_resume_header_price()
        )
        items += PrimeTextItem.price(
            L10n.strings().prime_price_year(prime.priceFormatted)
        )

        // dates

        val dateFormatter = DateFormats.dateShort()

        // The `!!` uses below depend on this check. The explicit ids 3, 4 and 5 keep the start
        // date, cancellation text and end date entries distinct.
        if (prime.subscription?.dateStart != null) {
            items += ListSectionHeaderItem(
                L10n.strings().prime_resume_header_date_start()
            )
            items += PrimeTextItem(3L, prime.subscription!!.dateStart!!.format(dateFormatter))
        }
        if (prime.subscription?.dateEnd != null) {
            // the renovation header is inserted only when a renovation entry was added
            val indexBeforeDates = items.size
            // When renewal is cancelled, the cancellation description replaces the end date. If
            // renewalCancelled is true and the description is null, nothing is added, items.size
            // stays equal to indexBeforeDates, and no header appears.
            if (prime.subscription!!.renewalCancelled) {
                if (prime.subscription!!.cancellationDescription != null) {
                    items += PrimeTextItem(4L, prime.subscription!!.cancellationDescription!!)
                }
            } else {
                items += PrimeTextItem(5L, prime.subscription!!.dateEnd!!.format(dateFormatter))
            }
            if (indexBeforeDates != items.size) {
                // Inserting at the remembered index puts the header directly above the entry just
                // added, not at the end of the list.
                items.add(indexBeforeDates, ListSectionHeaderItem(
                    L10n.strings().prime_resume_header_date_renovation()
                ))
            }
        }

        // Each call replaces the whole list, so the sections always match the current Prime.
        adapt.setItems(items)
    }

    private fun changeTimeSlot() {
        showNext(PrimeTimeSlotsFragment.create())
    }

    private fun confirmSubscriptionCancellation() {
        AppDialog
            .builder(requireContext())
            .title(L10n.strings().prime_cancel_confirm_title())
            .addAction(
                AppDialog.ActionStyle.Cancel,
                L10n.strings().return_action(),
                null
            )
            .addAction(
                AppDialog.ActionStyle.Destructive,
                L10n.strings().prime_cancel_confirm_action_cancel()
            ) { doCancelSubscription() }
            .show()
    }

    /**
     * Same single-task guard as fetch; the analytics event fires only when a new cancellation
     * actually starts.
     */
    private fun doCancelSubscription() {
        val task = rxTask()
        if (task.containsTask(this)) {
            return
        }

        Analytics.event().primeCancelSubscription()

        // flatMap swaps the cancel result for a freshly fetched Prime, so the subscriber sees the
        // state after cancellation.
        App.component()
            .primeManager()
            .cancelSubscription()
            .doOnSuccess(PrimeFragmentDoCancelSubscriptionClosure(this))
            .flatMap { fetchCompletable() }
            .`as`(task.taskSingle(this))
            .subscribe({
                // A subscription cancelled without payment closes the host activity instead of
                // redrawing the screen.
                if (it.subscription?.subscriptionCancelledWithoutPayment == true) {
                    requireActivity().finish()
                } else {
                    bind(it)
                }
            }, PrimeFragmentDoCancelSubscriptionClosure4(this))
    }

    /**
     * Returns silently when detached. The dialog or toast is built inside runOnUiThread, whatever
     * thread calls this; a non-empty message gets a dialog, and an empty one gets the generic
     * success toast.
     */
    internal fun onSubscriptionCancelled(message: String) {
        val activity = activity ?: return

        activity.runOnUiThread {
            if (message.isNotEmpty()) {
                AppDialog
                    .builder(activity)
                    .title(L10n.strings().prime_title())
                    .message(message)
                    .addAction(AppDialog.ok(null))
                    .show()
            } else {
                AquaToast.success(
                    activity,
                    L10n.strings().prime_cancel_success_message()
                )
            }
        }
    }

    private fun confirmSubscriptionReactivation() {
        // No dialog is shown without a prime and an end date, since the confirmation message
        // embeds that date.
        val prime = state.prime ?: return
        val dateEnd = prime.subscription?.dateEnd ?: return

        val formatter = DateFormats.dateShort()

        AppDialog
            .builder(requireContext())
            .title(L10n.strings().prime_reactivate_confirm_title())
            .message(L10n.strings().prime_reactivate_confirm_message(dateEnd.format(formatter)))
            .addAction(
                AppDialog.ActionStyle.Cancel,
                L10n.strings().return_action(),
                null
            )
            .addAction(
                AppDialog.ActionStyle.Default,
                L10n.strings().accept()
            ) { doReactivateSubscription() }
            .show()
    }

    private fun doReactivateSubscription() {
        val task = rxTask()
        if (task.containsTask(this)) {
            return
        }

        Analytics.event().primeReactivate()

        App.component()
            .primeManager()
            .reactivateSubscription()
            .doOnComplete {
                // The toast goes through the view's post and is skipped if the view is already
                // gone. andThen starts the refetch only after reactivation completes.
                view?.post {
                    AquaToast.success(requireContext(), L10n.strings().prime_reactivate_success_message())
                }
            }
            .andThen(fetchCompletable())
            .`as`(task.taskSingle(this))
            .subscribe(
                PrimeFragmentDoReactivateSubscriptionClosure2(this),
                PrimeFragmentDoReactivateSubscriptionClosure3(this)
            )
    }

    /**
     * Single.defer calls primeInfo only when the chain subscribes, so the refetch request goes out
     * after the cancel or reactivate call, not while the chain is assembled.
     */
    private fun fetchCompletable(): Single<Prime> = Single.defer { App.component().primeManager().primeInfo() }

    /**
     * A fixed item id 0 is used for the single header card. Its Ref views must be assigned while
     * body builds the layout, before bind reads them.
     */
    class HeaderItem(
        val prime: Prime,
        val callbacks: Callbacks
    ) : ElementItem<HeaderItem.Ref>(0L, ::Ref) {

        class Ref {
            lateinit var changeTimeSlot: View
            lateinit var cancelSubscriptionContainer: View
            lateinit var cancelSubscriptionButton: View
            lateinit var reactivateContainer: View
            lateinit var reactivateButton: View
        }

        interface Callbacks {
            fun onChangeTimeSlot()
            fun cancelSubscription()
            fun reactivateSubscription()
        }

        override fun bind(holder: Holder<Ref>) {
            holder.ref.changeTimeSlot.setOnClickListener { callbacks.onChangeTimeSlot() }
            holder.ref.cancelSubscriptionButton.setOnClickListener { callbacks.cancelSubscription() }
            holder.ref.reactivateButton.setOnClickListener { callbacks.reactivateSubscription() }
            // The cancel and reactivate containers are set to opposite visibilities from the same
            // flag, so exactly one of them shows.
            holder.ref.cancelSubscriptionContainer.visibility = if (!subscriptionRenewalCancelled) View.VISIBLE else View.GONE
            holder.ref.reactivateContainer.visibility = if (!subscriptionRenewalCancelled) View.GONE else View.VISIBLE
        }

        internal val bottomDivider: Shape get() = Rectangle(PrimeFragmentHeaderItemBottomDividerClosure)

        /**
         * False when there is no subscription; otherwise it follows renewalCancelled.
         */
        internal val subscriptionRenewalCancelled: Boolean
            get() {
                val subscription = prime.subscription
                return subscription != null && true == subscription.renewalCancelled
            }

        override fun ViewFactory<out ViewGroup.LayoutParams>.body(ref: Ref) {
            // The rounded card with radius 9 sits inside a ZStack padded by 16, and noClip keeps
            // its drawing from being clipped to the bounds.
            ZStack {
                VStack(children = PrimeFragmentHeaderItemBodyClosure1x1(this@HeaderItem, ref))
                    .background(
                        RoundedRectangle(
                            9,
                            PrimeFragmentHeaderItemBodyClosure1x2
                        )
                    )
            }.padding(16).noClip()
        }
    }

    /**
     * Only the transition to visible can trigger a refetch.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden == false) {
            checkIfShouldFetch()
        }
    }

    override fun onResume() {
        super.onResume()
        checkIfShouldFetch()
    }

    override fun onPause() {
        super.onPause()
        willFetchOnResume = true
    }

    /**
     * Before the first pause this does nothing, so the first display uses whatever prime the state
     * already holds.
     */
    private fun checkIfShouldFetch() {
        if (willFetchOnResume) {
            fetch()
        }
    }
}
